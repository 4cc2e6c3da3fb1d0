/*
 * Non-instantiable holder of static helpers that start a StringBuilder from a string or join two
 * strings.
 */
package app.util;

/**
 * String building helpers for the clipboard export.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
