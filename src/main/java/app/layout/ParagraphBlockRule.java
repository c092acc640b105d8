package app.layout;

import app.codec.DefaultRange;

/**
 * The last rule of ConverterHolder's converters (ParagraphRule is the "paragraph" family style, not a NodeSpec): the
 * strong emphasis spans of a paragraph line, "**a**" or "__a__" (CommonMark 6.2), each counted, as LinkReferenceRule
 * counts a line's links. Kind code and size are this file's choice (no caller shows them).
 */
public final class ParagraphBlockRule extends NodeSpec {
    public DefaultRange pattern = new DefaultRange("(\\*\\*|__)\\S(.*?\\S)?\\1", 0);

    @Override
    public boolean matches(CellSpec spec) {
        int found = this.pattern.findAll(spec.title).size();
        this.kind += found;
        return found > 0;
    }

    @Override
    public int getKindCode() {
        return 7;
    }

    @Override
    public int getSize() {
        return 6;
    }
}
