/*
 * Applies CSS declarations from a DeclarationBlock to a LineFormat: font size, family, border,
 * background color and text decoration. applyToNode uses the node's block style and then the top
 * style-stack span to set underline mode and flag 80. applyToRun uses a run's block, always with a
 * paragraph present and a forced weight, and resets decoration only in mode 2. The font resolver
 * passed in is used to resolve the family name.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;
import app.codec.MathUtil;
import app.codec.StringUtil;

public final class TextStyleApplier extends StyleApplierBase {
    public FontEnvironment fontResolver;

    public TextStyleApplier(FontEnvironment fontResolver) {
        this.fontResolver = fontResolver;
    }

    @Override
    public final void applyToNode(LineFormat lineFormat, StyleContext styleContext) {
        ParagraphContext paragraph = styleContext.getNodeStyle().paragraph;
        boolean enabled = false;
        // True only when a paragraph context exists and its element's tag name is exactly "p";
        // otherwise the Times New Roman default below is applied.
        boolean isParagraph = paragraph != null && "p".equals(paragraph.element.getTagName());
        applyFontStyle(lineFormat, styleContext.getBlockStyle(), isParagraph, false, true);
        ItemSpan span = styleContext.styleStack.peek();
        // startOffset 2 selects text mode 1 and any other nonzero value selects 0; zero leaves the
        // mode set by applyFontStyle unchanged.
        if (span.startOffset != 0) {
            lineFormat.setTextMode(span.startOffset == 2 ? 1 : 0);
        }
        if (span.endOffset != 0) {
            // endOffset works the same way for flag 80: 2 sets it, any other nonzero value clears
            // it, and 0 leaves it as is.
            if (span.endOffset == 2) {
                enabled = true;
            }
            lineFormat.setFlag(80, enabled);
        }
    }

    public final void applyFontStyle(LineFormat lineFormat, DeclarationBlock styledBlock, boolean hasParagraph, boolean forceWeight, boolean resetDecoration) {
        double size;
        CssDeclaration declaration = styledBlock.declarations.getEntry("font-size");
        // A font size that does not convert to points gives NaN and is skipped; a valid size sets
        // both the font size and the line height to the same value.
        if (declaration != null && !MathUtil.isNaN(size = LengthConverter.toPoints(declaration.value))) {
            lineFormat.setFontSize(size);
            lineFormat.setLineHeight(size);
        }
        // Without a paragraph, property 235 gets Times New Roman, even when a family is resolved
        // below.
        if (!hasParagraph) {
            BitArrays.checkNotNull("Times New Roman", "value");
            lineFormat.properties.set(235, new FontReference("Times New Roman"));
        }
        String resolveFontFamily = styledBlock.resolveFontFamily(this.fontResolver);
        // A resolved family is written to both properties 230 and 240. Weight code 3 goes to
        // property 400 only when forceWeight is set, which only applyToRun does.
        if (StringUtil.hasText(resolveFontFamily)) {
            BitArrays.checkNotNull(resolveFontFamily, "value");
            lineFormat.properties.set(230, new FontReference(resolveFontFamily));
            BitArrays.checkNotNull(resolveFontFamily, "value");
            lineFormat.properties.set(240, new FontReference(resolveFontFamily));
            if (forceWeight) {
                lineFormat.properties.set(400, 3);
            }
        }
        // Border data comes from the block for edge 3 and is copied only if it is defined.
        BorderEdge borderEdge = BorderEdge.fromStyle(styledBlock, 3);
        if (borderEdge.isDefined()) {
            borderEdge.applyTo(lineFormat.getBorderEdge());
        }
        Color2 color2 = null;
        boolean hasColor = false;
        CssDeclaration declaration2 = styledBlock.declarations.getEntry("background-color");
        if (declaration2 != null) {
            declaration2.value.getCount();
            // Only the first value of background-color is read, and only a kind-2 value, read as a
            // ColorValue, changes the fill.
            CssValue resolved = declaration2.value.getFirst();
            if (resolved.kind == 2) {
                color2 = ((ColorValue) resolved).color;
                hasColor = true;
            }
        }
        LayoutSettings cellStyle = lineFormat.getCellStyle();
        if (hasColor) {
            // checkMutable runs before each write; the pattern is set to 0 before the fill color
            // is stored.
            cellStyle.checkMutable();
            cellStyle.pattern = 0;
            cellStyle.checkMutable();
            cellStyle.fillColor = color2;
        }
        CssDeclaration declaration3 = styledBlock.declarations.getEntry("text-decoration");
        if (declaration3 != null) {
            TextDecorationValue valueList = null;
            // A text-decoration value of any other class is ignored.
            if (declaration3.value instanceof TextDecorationValue) {
                valueList = (TextDecorationValue) declaration3.value;
            }
            if (valueList != null) {
                // A non-empty decoration only adds: line-through sets flag 80 and underline sets
                // text mode 1, and neither clears the other.
                if (!valueList.isEmptyPseudo()) {
                    if (valueList.hasFlag(CssValue.LINE_THROUGH)) {
                        lineFormat.setFlag(80, true);
                    }
                    if (valueList.hasFlag(CssValue.UNDERLINE)) {
                        lineFormat.setTextMode(1);
                        return;
                    }
                    return;
                }
                // An empty decoration clears flags 80 and 300, text mode and property 310, but
                // only when resetDecoration is set.
                if (resetDecoration) {
                    lineFormat.setFlag(80, false);
                    lineFormat.setTextMode(0);
                    lineFormat.setFlag(300, false);
                    lineFormat.properties.set(310, 0);
                }
            }
        }
    }

    @Override
    public final void applyToRun(LineFormat lineFormat, int mode, DeclarationBlock styledBlock) {
        // A run always counts as inside a paragraph, so the Times New Roman default never applies
        // here; decoration is reset only in mode 2.
        applyFontStyle(lineFormat, styledBlock, true, true, mode == 2);
    }
}
