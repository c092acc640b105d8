package app.layout;

/**
 * A run of markup among an element's child nodes that is written as given, not escaped (e.g. the
 * "&amp;#xa0;" padding ListItemRenderer appends). Like MarkupText it has content (isBlock) when
 * not empty and counts as text (isInline) when it holds more than white space. The flag is kept
 * as given: no caller shows what it means.
 */
public class RawText extends Expression {
    public String text;
    public boolean flag;

    public RawText(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void appendTo(StringBuilder sb, MarkupContext context) {
        sb.append(text);
    }

    @Override
    public boolean canMerge(boolean first, boolean second) {
        return true;
    }

    @Override
    public boolean isInline() {
        return !text.trim().isEmpty();
    }

    @Override
    public boolean isBlock() {
        return !text.isEmpty();
    }
}
