/*
 * Paragraph data holder whose DoubleSprm cache is created from the context model on the first
 * getCache call and reused afterwards.
 */
package app.layout;

public final class OutlineParagraph extends ParagraphBase {
    public int index;
    public DoubleSprm cache;
    public LayoutInfo layout;
    public String outlineLevel;
    public String parentName;
    public String styleName;
    public String title;

    public final DoubleSprm getCache() {
        if (this.cache == null) {
            this.cache = new DoubleSprm(getContext().getModel());
        }
        return this.cache;
    }

    public OutlineParagraph(ParentContext parentContext) {
        super(parentContext);
    }
}
