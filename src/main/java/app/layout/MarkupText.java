package app.layout;

/**
 * A run of text among a markup element's (Item) child nodes. It has content (isBlock, as Item's
 * hasTextChild counts it) when the text is not empty, and counts as text (isInline) when it holds
 * more than white space: Item.canMerge takes a content child that is not isInline for blank text
 * (firstTextBlank, lastTextBlank), and TableBuilder passes over an empty one before a row.
 */
public class MarkupText extends Expression {
    public String text;

    public MarkupText(String text) {
        this.text = text;
    }

    /** The text escaped as Item.appendTo escapes attribute values, with '<' and '>' for element content. */
    @Override
    public void appendTo(StringBuilder sb, MarkupContext context) {
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            switch (c) {
                case 160:
                    sb.append("&#xa0;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                default:
                    sb.append(c);
            }
        }
    }

    /** Only elements (script, style) are refused. */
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
