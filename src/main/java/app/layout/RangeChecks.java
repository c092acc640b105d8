package app.layout;

/** Checks on the ranges fields keep (FieldResult.isRangeValid). */
public final class RangeChecks {
    private RangeChecks() {
    }

    /** A range is valid while it is present and still attached to its document. */
    public static boolean isValid(ReaderContext range) {
        return range != null && !range.isDetached();
    }
}
