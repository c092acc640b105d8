/*
 * Lays out an operator with two scripts and an operand. addChild sends children of layout type 24
 * to denominator, type 25 to numerator, and any other type to fraction. When isStacked holds, body
 * stacks numerator over denominator and sits between the operator box limitBox and fraction;
 * otherwise body stacks numerator, limitBox and denominator. layoutChildren sizes the operand and
 * scripts, draws the operator as a glyph or as text, and then sets body's spacing, padding,
 * alignment and center before the base layout runs.
 */
package app.layout;

import app.codec.Matrix2;
import app.codec.FontCatalog;
import app.codec.BrushValue;
import app.codec.Flag;
import app.layout.codec.CompiledGlyph;
import app.codec.GlyphPaths;
import app.codec.MathUtil;
import app.codec.PageStyle;
import app.codec.Rectangle;

public final class FractionLayout extends LayoutNode3 {
    /**
     * In stacked layout, an operand whose first text starts with one of these drops body's
     * trailing padding to zero.
     */
    public static char[] OPERATOR_CHARS = { '(', ')', ',', '.', ':', ';', '?', '[', '\\', ']', '{', '}' };
    public LayoutNode3 numerator;
    public LayoutNode3 denominator;
    public VerticalStack body;
    public LayoutNode3 limitBox;
    public MathSymbol symbol;
    public float gapTop;
    public float gapBottom;
    public LayoutNode3 fraction;

    public FractionLayout(RunContext context, MathTreeNode element) {
        super(context, element);
        symbol = (MathSymbol) element.layoutNode;
        body = new VerticalStack(context, element);
        numerator = new LayoutNode3(context, element);
        denominator = new LayoutNode3(context, element);
        limitBox = new LayoutNode3(context, element);
        fraction = new LayoutNode3(context, element);
        gapTop = LayoutUtil.topGap(getLayoutBox());
        gapBottom = LayoutUtil.bottomGap(getLayoutBox());
        // isStacked is read only here for ordering, so a later change to the symbol property does
        // not rearrange the children.
        if (isStacked()) {
            body.addChild(numerator);
            body.addChild(denominator);
            super.addChild(limitBox);
            super.addChild(body);
            super.addChild(fraction);
        } else {
            body.addChild(numerator);
            body.addChild(limitBox);
            body.addChild(denominator);
            super.addChild(body);
            super.addChild(fraction);
        }
    }

    public final void layoutChildren(LayoutNode3 frame) {
        for (LayoutNode3 layout : frame.children) {
            layout.layout();
            // Outside autoFlush, each child is shifted by gapBottom and a pixel-rounded gapTop
            // after its own layout; the frame is laid out only after all its children.
            if (!context.autoFlush) layout.translate(gapBottom, roundToPixel(gapTop));
        }
        frame.layout();
    }

    public final void layoutLimitText(TextFormat format) {
        limitBox.addChild(new MathTextElement(context, Character.toString(symbol.getChar()), format));
        if (!context.autoFlush) addSpacer(limitBox, getLayoutBox().getGap(), getLayoutBox().size / 2.0f);

        limitBox.layout();
        // For characters 8719 and 8721 the box is padded by 2% of font size and its center lowered
        // by that inset; at 20pt a 30-high box gets centerOffset 14.6.
        if (symbol.getChar() == 8719 || symbol.getChar() == 8721) {
            float inset = props.getFontSize() * 0.0200f;
            LayoutUtil.setPadding(limitBox, 0, 0, 0, inset);
            limitBox.centerOffset = limitBox.bounds.height / 2.0f - inset;
        }
    }

    public final void layoutSymbolGlyph(float fontSize) {
        char ch = symbol.getChar();
        // Maps operator characters to font codes that the font's glyph id table turns into an
        // index.
        PageStyle style = new PageStyle();
        style.put(0x220F, 0x0DD1, false);
        style.put(0x2211, 0x0DCD, false);
        style.put(0x2210, 0x1221, false);
        style.put(0x222B, 0x0DB1, false);
        style.put(0x222C, 0x0DB5, false);
        style.put(0x222D, 0x0DB8, false);
        style.put(0x222E, 0x0DBB, false);
        style.put(0x222F, 0x0DBE, false);
        style.put(0x2230, 0x0DC1, false);
        style.put(0x22C0, 0x1225, false);
        style.put(0x22C1, 0x1227, false);
        style.put(0x22C2, 0x1229, false);
        style.put(0x22C3, 0x122B, false);

        int code = style.get(ch);
        // Without the math font or a usable glyph, the operator is drawn as text.
        if (((FontCatalog) context.fetchFontMetrics()).find("Cambria Math", 0) == null || PageStyle.isMissing(code)) {
            TextFormat format = props.copy();
            // The text fallback doubles fontSize into the indent, so 11.5 becomes 23.
            format.setIndent((int) (fontSize * 2));
            layoutLimitText(format);
            return;
        }

        int index = getFont().glyphIds.lookup(code);
        CompiledGlyph glyph = getFont().decodeGlyphs(new ErrorListener(getRenderSettings())).get(index);
        Flag shape = GlyphPaths.create(glyph, fontSize);
        shape.fill = new BrushValue(getTextColor());

        Rectangle bounds = getStyleContext().measure(shape);
        // The outline is moved so its bounds start at the origin plus a gap of 2.5% of font size
        // for large operators (1.25% otherwise), and the box width adds 9% or 5.5%; at 20pt a
        // large operator gets 0.5 and 1.8.
        float contentGap = (isLargeOperator() ? 0.0250f : 0.0125f) * props.getFontSize();
        Matrix2 matrix = new Matrix2();
        matrix.translate(-bounds.left + contentGap, -bounds.top);
        shape.transform(matrix);

        float unitSize = (isLargeOperator() ? 0.0900f : 0.0550f) * props.getFontSize();
        limitBox.bounds = new Rectangle(0, 0, bounds.width + unitSize, bounds.height);
        limitBox.graphics.add(shape);
        // Bounds and graphics are already set by hand, so the box is marked as not needing layout.
        limitBox.needsLayout = false;
    }

    public final boolean isLargeOperator() {
        // Characters 0x222B through 0x2230 get the wider gaps and the 3, 1, 2 alignment.
        return symbol.getChar() >= 0x222B && symbol.getChar() <= 0x2230;
    }

    public final boolean hasScriptedBase() {
        return isEmptyElement() || LayoutUtil.isInlineScript(this);
    }

    public final boolean isStacked() {
        switch ((int) symbol.getProperty(0x3C96)) {
            case 0: return true;
            case -1: return isLargeOperator() || hasScriptedBase();
            default: return hasScriptedBase();
        }
    }

    @Override
    public final void layoutChildren() {
        int alignment;
        // fraction goes first because the operator size chosen below depends on its height.
        fraction.layout();
        if (context.autoFlush && !isStacked()) {
            LayoutUtil.offsetBy(fraction, 0, -props.getFontSize() * 0.100f);
        }

        layoutChildren(numerator);
        if (!symbol.isInline() && !isStacked()) {
            LayoutUtil.setPadding(numerator, 0.0f, 0.0f, 0.0f, props.getFontSize() * 0.1300f);
        }

        if (!isStacked() && !symbol.isTextStyle() && !context.autoFlush) {
            addSpacer(denominator, getLayoutBox().size, getLayoutBox().size / 2.0f);
        }

        layoutChildren(denominator);
        if (!symbol.isTextStyle() && !isStacked()) {
            LayoutUtil.nudge(denominator, 0, props.getFontSize() * 0.0200f);
        }
        
        if (!context.autoFlush) {
            float fontSize;
            // Text is drawn for a scripted non-display symbol. A glyph at minSize is drawn when
            // the symbol is not display style or the operand is short. Otherwise the glyph is half
            // the operand height, never below minSize, so height 40 with minSize 12 gives 20.
            if (!symbol.isDisplayStyle() || !isEmptyElement() && fraction.bounds.height < getLayoutBox().getThreshold()) {
                if (hasScriptedBase() && !symbol.isDisplayStyle()) {
                    TextFormat format = resolveFontProps();
                    layoutLimitText(format);
                } else {
                    fontSize = getLayoutBox().minSize;
                    layoutSymbolGlyph(fontSize);
                }
            } else {
                fontSize = Math.max(fraction.bounds.height * 0.5F, getLayoutBox().minSize);
                layoutSymbolGlyph(fontSize);
            }
        } else {
            // In autoFlush the operator is always text, with the math font set as all four fonts.
            // Display-style symbols double their indent, except large operators and 8719 or 8721
            // when not stacked.
            TextFormat format = props.copy();
            format.setPrimaryFont("Cambria Math");
            format.setSecondaryFont("Cambria Math");
            format.setEastAsiaFont("Cambria Math");
            format.setComplexFont("Cambria Math");

            boolean isInlineScript = (symbol.getChar() == 8719 || symbol.getChar() == 8721) && !isStacked();
            if (!isInlineScript && !isLargeOperator() && symbol.isDisplayStyle()) {
                format.setIndent(format.getIndent() * 2);
            }

            layoutLimitText(format);
        }

        if (isStacked()) {
            float emptyGap;
            // margin is the operator height left after the numerator's part below its center, the
            // denominator's part above its center and an overlap. At 20pt with heights 30 and 10,
            // numerator center 6 and denominator center 4, it is 30 - 4 - 4 - 0.6 = 21.4, and it
            // becomes spacing only when positive.
            float overlap = (isEmptyElement() ? 0.04F : 0.03F) * props.getFontSize();
            float margin = limitBox.bounds.height - (numerator.bounds.height - numerator.getCenterOffset()) - denominator.getCenterOffset() - overlap;
            // Empty small non-display operators override the margin: 0 for inline text-style
            // symbols, else the height the scripts leave free, at least 7.5% of font size, or 9%
            // when none is free.
            if (isEmptyElement() && !isLargeOperator() && !symbol.isDisplayStyle()) {
                if (symbol.isInline() && symbol.isTextStyle()) {
                    margin = 0.0f;
                } else {
                    emptyGap = limitBox.bounds.height + props.getFontSize() * 0.0100f - denominator.bounds.height - numerator.bounds.height;
                    margin = emptyGap > 0.0f ? Math.max(emptyGap, props.getFontSize() * 0.0750f) : props.getFontSize() * 0.0900f;
                }
            }

            if (margin > 0.0f) body.spacing = margin;
            for (LayoutNode3 node : body.children) {
                ((ColumnLayout) node).alignment = 2;
            }

            body.layout();
            emptyGap = (isEmptyElement() ? 0.01F : 0.0850f) * props.getFontSize();
            // When true, body gets no trailing padding; this holds for inline symbols, inline
            // scripts, or when spacing minus emptyGap is below the operand height.
            boolean preserveTrailingSpace = !(symbol.isInline() ||
                    LayoutUtil.isInlineScript(this) ||
                    body.spacing - emptyGap < fraction.bounds.height);

            // A leading operator character in the fraction also suppresses the gap.
            if (!preserveTrailingSpace && fraction.children.size() != 0 && fraction.children.get(0).children.size() != 0) {
                Object first = fraction.children.get(0).children.get(0);
                MathTextElement text = first instanceof MathTextElement ? (MathTextElement) first : null;

                if (text != null && text.text.length() > 0) {
                    preserveTrailingSpace = app.codec.ArrayUtil.containsChar(OPERATOR_CHARS, text.text.charAt(0));
                }
            }

            float numeratorGap = preserveTrailingSpace ? 0.0f : 0.09F;
            emptyGap = props.getFontSize() * numeratorGap;

            if (isLargeOperator() && !context.autoFlush) {
                // Outside autoFlush, large operators offset the denominator by -20% of font size
                // (-10% with a scripted base). The padding shrinks only by the denominator's extra
                // width, capped at that gap: at 20pt, gap 4 and widths 10 and 7 take off 3.
                float gap = (!hasScriptedBase() ? 0.2F : 0.1F) * props.getFontSize();
                LayoutUtil.offsetBy(denominator, -gap, 0.0f);
                emptyGap -= Math.min(gap, Math.max(denominator.bounds.width - numerator.bounds.width, 0.0f));
            }

            LayoutUtil.setPadding(body, 0.0f, 0.0f, emptyGap, 0.0f);
            // For empty small non-display operators with spacing set, the center is instead the
            // operator's center when inline, or the larger of numerator height and operator
            // center; with spacing unset it is half of body's height.
            body.centerOffset = numerator.getCenterOffset() + limitBox.getCenterOffset();
            if (isEmptyElement() && !isLargeOperator() && !symbol.isDisplayStyle()) {
                body.centerOffset = !MathUtil.isUnset(body.spacing) ? 
                    (symbol.isInline() ? limitBox.getCenterOffset() : 
                     Math.max(numerator.bounds.height, limitBox.getCenterOffset())) :
                    (body.bounds.height / 2.0f);
            }
        } else {
            // Large operators give numerator, operator and denominator alignments 3, 1 and 2;
            // others use 1 throughout.
            for (int i = 0; i < body.children.size(); i++) {
                if (isLargeOperator()) {
                    if (i == 0) alignment = 3;
                    else if (i == 1) alignment = 1;
                    else alignment = 2;
                } else {
                    alignment = 1;
                }

                ((ColumnLayout) body.children.get(i)).alignment = alignment;
            }

            body.layout();
            float gap = (symbol.isInline() ? 0.075f : 0.09f) * props.getFontSize();
            LayoutUtil.setPadding(body, 0.0f, 0.0f, gap, 0.0f);
            // The center falls at the middle of the operator box, below the numerator's full
            // height.
            body.centerOffset = numerator.bounds.height + limitBox.bounds.height / 2.0f;
        }

        super.layoutChildren();
    }

    @Override
    public final void beforeLayout() {
        if (index == 0) return;
        // The nudge is 10% of font size for stacked unscripted operators, else 9.5%, and it is
        // halved when canMoveSibling(true) is false; at 20pt that gives 2, 1.9, 1 or 0.95.
        float gap = (isStacked() && !hasScriptedBase() ? 0.100f : 0.095f) * (canMoveSibling(true) ? 1 : 0.5f);
        gap *= props.getFontSize();
        LayoutUtil.nudge(this, gap, 0);
    }

    @Override
    public final void arrangeChildren() {
        super.arrangeChildren();
        if (parent.element.getLayoutType() == 0) {
            LayoutUtil.finalizeNode(this);
        }
    }

    @Override
    public final void addChild(LayoutNode3 child) {
        switch (child.element.getLayoutType()) {
            case 24:
                denominator.addChild(child);
                break;
            case 25:
                numerator.addChild(child);
                break;
            default:
                fraction.addChild(child);
                break;
        }
    }

    @Override
    public final void afterChildrenLayout() {
        LayoutUtil.finishLayout(this);
    }
}
