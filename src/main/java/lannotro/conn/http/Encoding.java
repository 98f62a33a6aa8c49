/*
 * Charset choices for requests; toString yields the charset name, such as "UTF-8".
 */
package lannotro.conn.http;

public enum Encoding {
    UTF8("UTF-8");

    Encoding(String charsetName) {
        this.charsetName = charsetName;
    }

    @Override
    public final String toString() {
        return charsetName;
    }

    private final String charsetName;
}
