/*
 * Static helpers for null and blank checks on strings, hex encoding of byte arrays, and lenient
 * integer parsing.
 */
package lannotro.utils;

import lannotro.log.LogUtil;

/**
 * Utility methods about {@link String}.
 * 
 */
public final class Strings {
    
    public static final String toHex(byte[] bytes) {
        return bytesToHex(bytes);
    }
    
    public static final boolean isNull(String str) {
        return str == null;
    }
    
    public static final String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a signed byte to 0..255, and single digits are zero-padded,
            // so -1 gives ff and 10 gives 0a.
            String str = Integer.toHexString(0xFF & bytes[i]);
            if (str.length() < 2) {
                sb.append(0);
            }
            sb.append(str);
        }
        return sb.toString();
    }
    
    public static final boolean isEmpty(String str) {
        return str == null || (str.length() == 0);
    }
    
    /**
     * Only space characters are removed, so a string of tabs is not blank, and null is not blank
     * either.
     */
    public static final boolean isBlank(String str) {
        return str != null && "".equals(removeSpaces(str));
    }
    
    public static final boolean isNullLiteral(String str) {
        return str != null && "null".equalsIgnoreCase(removeSpaces(str));
    }
    
    public static final String removeSpaces(String str) {
        return str == null ? null : str.replaceAll(" ", "");
    }
    
    /**
     * Rejects null, strings made only of spaces, and any casing of null padded with spaces, e.g. "
     * NuLl ".
     */
    public static final boolean isValid(String str) {
        return !isNull(str) && !isBlank(str) && !isNullLiteral(str);
    }

    public static final int parseIntOrZero(String value) {
        try {
            // Null or unparsable input such as 12a is logged and becomes 0, which cannot be told
            // apart from a real 0.
            return Integer.parseInt(value);
        } catch (Exception e) {
            LogUtil.logThrowable("Strings", e);
        }
        return 0;
    }
}
