// Stand-in: missing class named by SelectionWrapper.applyChange (FlagSet flags = FlagConstants.DEFAULT; the local is never read); no file gives the default flags, so DEFAULT is a set with every flag off.
package app.layout;

public final class FlagConstants {
    private FlagConstants() {
    }

    // Stand-in: the default flag set (no file gives its flags; every flag is off).
    public static final FlagSet DEFAULT = new FlagSet();
}
