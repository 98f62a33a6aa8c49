/*
 * Enum of charsets whose toString yields the Java charset name, e.g. UTF8 gives "UTF-8".
 */
package unnamed;

public enum Encoding {
	UTF8("UTF-8");

	private final String charsetName;

	Encoding(String charsetName) {
		this.charsetName = charsetName;
	}

	public final String toString() {
		return charsetName;
	}
}
