package app.layout;

/**
 * The paragraph properties a SymbolMap keeps beside its borders and shading; SymbolMap.copyProperties
 * copies them so the copy can change without affecting the original. No caller reads a property of
 * it yet; its properties come when the files that use them land.
 */
public class ParagraphProps implements Cloneable {
    public ParagraphProps copy() {
        try {
            return (ParagraphProps) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
