/*
 * Builds random strings from a 64-character alphabet and builds user agent strings.
 */
package lannotro.conn.http;

import lannotro.utils.Strings;

import java.util.Random;

/**
 * http 工具类
 */
public class Utils {
    private static final char[] ALPHABET = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public static String randomString() {
        StringBuilder builder = new StringBuilder();
        // The generator is seeded with the current time, so two calls within the same millisecond
        // return the same string.
        Random random = new Random(System.currentTimeMillis());
        // nextInt(11) gives 0 to 10, so the length falls between 30 and 40 inclusive.
        int len = 30 + random.nextInt(11);
        for (int i = 0; i < len; i++) {
            builder.append(ALPHABET[random.nextInt(ALPHABET.length)]);
        }
        return builder.toString();
    }

    public static final String createUserAgent(final String aid) {
        String uid = "none";
        if (Strings.isValid(aid)) {
            uid = aid;
        }
        // An invalid aid gives "com.lannotro_none_1.0"; "AbC" gives "com.lannotro_abc_1.0".
        return "com.lannotro_" + uid.toLowerCase() + "_" + "1.0";
    }
}
