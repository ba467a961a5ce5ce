// Stand-in for a shared library helper (not served here): a StringBuilder that starts with the given text.
package androidx.activity.result;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }
}
