package strings;

/** Starts the StringBuilder that AdDataCallback appends its log line to. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
