/*
 * Placeholder inline run with no content. It always reports empty, non-last, left-to-right and not
 * deleted, hidden, bold or space, and returns null for start and end; isEnabled comes from its
 * public field. getFont, getText, measure, getProperties, getName and getLength throw
 * IllegalStateException, so none of them may be called on it.
 */
package app.layout;

public final class EmptyRun implements InlineRun {
    public boolean enabled;

    @Override
    public final DigitRange getFont() {
        throw new IllegalStateException();
    }

    @Override
    public final EndField getEnd() {
        return null;
    }

    @Override
    public final String getText() {
        throw new IllegalStateException();
    }

    @Override
    public final TemplateField getStart() {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean isLast() {
        return false;
    }

    @Override
    public final int measure(ElementContext context, RtfElement docContext) {
        throw new IllegalStateException();
    }

    /**
     * Builds a new DigitRange on each call, while getFont throws.
     */
    @Override
    public final DigitRange createFont() {
        return new DigitRange();
    }

    @Override
    public final boolean isRtl() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean isDeleted() {
        return false;
    }

    @Override
    public final boolean isHidden() {
        return false;
    }

    @Override
    public final BookmarkRange getProperties() {
        throw new IllegalStateException();
    }

    @Override
    public final boolean isBold() {
        return false;
    }

    @Override
    public final boolean isSpace() {
        return false;
    }

    @Override
    public final String getName() {
        throw new IllegalStateException();
    }

    @Override
    public final int getLength() {
        throw new IllegalStateException();
    }
}
