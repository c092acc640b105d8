package app.layout;

/**
 * The margins of a paragraph box: CssStyleBuilder sets the spacing before and after as top and
 * bottom and the start and end indents as left and right, swaps the sides for right-to-left
 * paragraphs and writes them as margin-* declarations (the margin twin of
 * PaddingStyle).
 * Waits with the group on the excludes list: its base BoxSides names TextMathUtils.
 */
public final class SectionBuilder extends BoxSides {

    public SectionBuilder() {
        super("margin-");
    }

    public SectionBuilder(SectionBuilder obj) {
        super(obj);
    }

    @Override
    public final Object createCopy() {
        // Copies through the copy constructor.
        return new SectionBuilder(this);
    }
}
