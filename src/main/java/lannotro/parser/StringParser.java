/*
 * Turns a byte array into a String, using the charset field when it is set and the platform
 * default otherwise; null input gives null.
 */
package lannotro.parser;

import java.nio.charset.Charset;

public class StringParser {

    private Charset charset;

    public String decode(byte[] data) {
        if (data == null) {
            return null;

        } else {
            return charset == null ? new String(data) : new String(data, charset);
        }

    }
}
