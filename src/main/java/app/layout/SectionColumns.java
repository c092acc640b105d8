// Stand-in: a section's text columns (ParagraphPart.canMergeWith asks for the first to tell a column break); no file keeps them, so NONE has no first column and no part counts as after a column break.
package app.layout;

public final class SectionColumns {
    public static final SectionColumns NONE = new SectionColumns();

    public Object getFirst() {
        return null;
    }
}
