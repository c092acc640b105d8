package app.layout;

/**
 * A size a declaration block gives for a property (DeclarationBlock.getSizeValue): its number, and whether the
 * property is set; without an entry the size is 0 and not set.
 */
public final class CssSizeValue {
    public final double size;
    public final boolean isSet;

    public CssSizeValue(double size, boolean isSet) {
        this.size = size;
        this.isSet = isSet;
    }
}
