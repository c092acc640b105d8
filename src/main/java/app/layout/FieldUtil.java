package app.layout;

/** Tests on the field characters (FieldRun) as the walkers over field code and result take them. */
public final class FieldUtil {
    private FieldUtil() {
    }

    /** The field is locked, so an update leaves its result as it is (ExpressionWalker then reads the result). */
    public static boolean isUpdateLocked(FieldRun run) {
        return run.locked;
    }

    // Stand-in: which field types are hidden markers (ExpressionWalker) no file shows.
    public static boolean isHiddenType(int fieldType) { return false; }

    // Stand-in: which field codes nest the fields after them in an update (ExpressionWalker) no file shows; none does.
    public static boolean isNestingCode(String code) { return false; }
}
