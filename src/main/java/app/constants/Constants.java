package app.constants;

/**
 * The app's shared constants (the log tag the screens read before they hand a file on).
 */
public final class Constants {
    public static final String TAG = "DocumentReader";

    private Constants() {
    }
}
