package app.alarm.util;

public final class Strings {
    /**
     * Appends both parts to the given, presized builder and returns the joined text.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
