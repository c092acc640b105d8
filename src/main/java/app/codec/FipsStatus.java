package app.codec;

/** Whether only approved algorithms and key sizes may be used: the system property app.crypto.approved_only. */
public final class FipsStatus {
    private FipsStatus() {
    }

    public static boolean isApprovedMode() {
        return Boolean.getBoolean("app.crypto.approved_only");
    }
}
