/*
 * Measures string width in display columns, counting ASCII characters as one column and every
 * other character as two, and uses that width to shorten a string to a column budget, ending it
 * with "..." and a caller-supplied tail.
 */
package com.zenravio.snacks.util;

public class StringUtil
{
    public static int getDisplayLength(String s)
    {
        int width = 0;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c >= 0 && c <= 127)
            {
                width++;
            }
            else
            {
                width += 2;
            }
        }
        return width;
    }

    public static String ellipsize(String s, String tail, int maxLength)
    {
        if (maxLength < 5)
        {
            return "";
        }

        // Columns left for the text once the tail's width is reserved.
        int length = maxLength - getDisplayLength(tail);
        int width = 0;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c >= 0 && c <= 127)
            {
                width++;
            }
            else
            {
                width += 2;
            }

            // Cuts once the running width exceeds the budget minus 3, which is the width of "...", unless the whole string fits.
            if (width > length - 3 && getDisplayLength(s) > length)
            {
                // Example: s "abcdefgh", empty tail and maxLength 6 give length 6; the running
                // width first exceeds 3 at i 3, so the result is "abc...", six columns wide.
                return s.substring(0, i) + "..." + tail;
            }
        }

        return s + tail;
    }
}
