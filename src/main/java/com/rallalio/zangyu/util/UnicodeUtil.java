package com.rallalio.zangyu.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnicodeUtil {
    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * Turns each \\uXXXX escape into its character and leaves all other text as it is.
     */
    public static String decode(String text) {
        Matcher matcher = ESCAPE.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
