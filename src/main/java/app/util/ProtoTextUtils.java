package app.util;

/**
 * Small string helpers used to build the app's diagnostic texts.
 */
public class ProtoTextUtils {
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String concatIntQuietly(String text, int value) {
        return text + value;
    }

    public static String concatStringQuietly(String text, String value) {
        return text + value;
    }
}
