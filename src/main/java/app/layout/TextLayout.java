/*
 * Lays out SVG text and tspan nodes as positioned text elements. layoutText walks a node's
 * children, turning each text child into a run via addTextRun and recursing into tspan children.
 * The pen position (currentX, currentY) carries from run to run and across the recursion, and each
 * run is added both to the context's document source and to chunks. After the children, layoutText
 * shifts the trailing runs in chunks for text-anchor and then calls finishText. chunks is cleared
 * only when a text element finishes, so runs from nested tspans stay available to the enclosing
 * element's anchoring.
 */
package app.layout;

import app.codec.Color2;
import app.codec.ColorConverter;
import app.codec.ContentTypeTable;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.FontMetricsCache;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.MessageFormatter;
import app.codec.Rectangle;
import app.codec.StringUtil;
import app.codec.TextElement;
import app.util.BitmapUtils;
import app.util.calc.TextMathUtils;
import java.util.ArrayList;
import java.util.Iterator;

public final class TextLayout
{
    /**
     * The switches below use these indices: 0 is the first entry, tref is 1, tspan 2, middle 6,
     * central 7, mathematical 8, hanging 9 and end 13. a, altGlyph, textPath and the remaining
     * words have no case of their own.
     */
    public static final ContentTypeTable TEXT_ELEMENTS = new ContentTypeTable("",
            "tref", "tspan", "a", "altGlyph", "textPath", "middle",
            "central", "mathematical", "hanging",
            "alphabetic", "ideographic", "text-top", "end", "start");
    /**
     * Holds the runs emitted since the last text element finished, in emission order; the anchor
     * pass walks the list from its end.
     */
    public ArrayList<RunEntry> chunks;
    public ShapeContext context;
    /**
     * Pen position in pixels: each run is placed here and then advances currentX.
     */
    public float currentX;
    public float currentY;

    public TextLayout(ShapeContext ctx)
    {
        this.chunks = new ArrayList<RunEntry>();
        this.context = ctx;
    }

    /**
     * A node counts as positioned only through a positive x or dx; zero or negative values do not
     * count. A tspan whose x equals its parent's x, for example both 10 with dx 0, is not
     * positioned.
     */
    public final boolean isPositioned(SvgNode node)
    {
        if (node == null)
        {
            return false;
        }

        float x = SvgStyleParser.resolveLengthPx(this.context, node, "x", 0.0F);
        float dx = SvgStyleParser.resolveLengthPx(this.context, node, "dx", 0.0F);

        if ("tspan".equals(node.tagName))
        {
            float parentX = 0.0F;

            if (node.getParentElement() != null)
            {
                parentX = SvgStyleParser.resolveLengthPx(this.context, node.getParentElement(), "x", 0.0F);
            }

            return x > 0.0F && !MathUtil.nearlyEquals(x, parentX) || dx > 0.0F;
        }
        else
        {
            return x > 0.0F || dx > 0.0F;
        }
    }

    public final void layoutText(SvgNode node)
    {
        // Stays true only when the matrix holds a quarter-turn angle, in which case the bounds
        // height is used instead of the width as the extent for anchoring.
        boolean quarterTurn = true;
        this.context.setTextMode(true);
        String clipPathRef = node.transform.getAttribute("clip-path");
        // A missing or empty clip-path reference sets the shared source's clip to null, clearing
        // any clip left from before.
        Flag clipPath = StringUtil.hasText(clipPathRef) ? this.context.resolveFlag(clipPathRef) : null;
        this.context.getSource().clip = clipPath;
        Matrix2 transform = SvgStyleParser.parseTransform(this.context, node, "transform", null);

        // An identity matrix is not stored, but any parsed transform, identity or not, resets the
        // pen to the origin below.
        if (transform != null && !transform.isIdentity())
        {
            this.context.getSource().matrix = transform;
        }

        float anchorShift = 0.0F;

        if (transform != null)
        {
            this.currentX = 0.0F;
            this.currentY = 0.0F;
        }

        // x and y default to the current pen, so a span without coordinates continues where the
        // last run ended. For example, a pen at 50 with dx 5 and no x moves the pen to 55.
        float x = SvgStyleParser.resolveLengthPx(this.context, node, "x", this.currentX);
        float y = SvgStyleParser.resolveLengthPx(this.context, node, "y", this.currentY);
        float dx = SvgStyleParser.resolveLengthPx(this.context, node, "dx", 0.0F);
        float dy = SvgStyleParser.resolveLengthPx(this.context, node, "dy", 0.0F);
        this.currentX = x + dx;
        this.currentY = y + dy;

        for (SvgNode child : node.children)
        {
            int elementIndex = TEXT_ELEMENTS.indexOf(child.tagName);
            // Bit 2 is kept only when font-style is italic, bold adds 1, underline 4 and
            // line-through 8; bold italic underline therefore gives 7.
            int fontStyle = 2;

            switch (elementIndex)
            {
                case 0:
                    String text = MessageFormatter.normalizeWhitespace(child.text, MessageFormatter.WHITESPACE_MODE);
                    CssDeclaration fontSizeProperty = child.transform.getEntry("font-size");
                    // Font size defaults to 12 when the child declares none.
                    double fontSize = 12.0D;

                    if (fontSizeProperty != null)
                    {
                        fontSize = SvgStyleParser.resolveLength(this.context, child, "font-size", 12.0D);
                    }

                    FontProvider fontProvider = this.context.fontProvider;
                    String fontFamily = child.transform.getFontFamily(fontProvider);
                    float fontSizePx = (float)fontSize;

                    if (!StringUtil.equalsIgnoreCase(child.transform.getString("font-style"), "italic"))
                    {
                        fontStyle = 0;
                    }

                    CssDeclaration fontWeight = child.transform.getEntry("font-weight");

                    if (fontWeight != null)
                    {
                        fontWeight.value.getCount();
                        CssValue weight = fontWeight.value.getFirst();
                        int kind = weight.kind;

                        // A kind 0 weight is bold when it matches bold or bolder; a kind 3 weight
                        // is bold from 600 up, so 700 is bold and 500 is not.
                        if (kind != 0 ? kind == 3 && weight.getNumericValue() >= 600.0D : weight.matchesValue(CssValue.BOLD) || weight.matchesValue(CssValue.BOLDER))
                        {
                            fontStyle |= 1;
                        }
                    }

                    CssDeclaration decoration = child.transform.getEntry("text-decoration");

                    if (decoration != null)
                    {
                        if (decoration.value.hasFlag(CssValue.UNDERLINE))
                        {
                            fontStyle |= 4;
                        }

                        if (decoration.value.hasFlag(CssValue.LINE_THROUGH))
                        {
                            fontStyle |= 8;
                        }
                    }

                    FontMetricsCache metrics = fontProvider.getFontMetrics(fontFamily, fontSizePx, fontStyle);
                    // The run is a boundary when its parent element is positioned, and a boundary
                    // run stops the anchor shift from reaching the runs before it.
                    this.addTextRun(child, text, metrics, this.isPositioned(child.getParentElement()));

                    // Checks the child itself when its parent is a text element, and otherwise
                    // checks the parent. If that node has a previous sibling, a single space run
                    // follows, and it is never a boundary.
                    if (("text".equals(child.getParentElement().tagName) ? child : child.getParentElement()).previousSibling != null)
                    {
                        this.addTextRun(child, " ", metrics, false);
                    }

                    break;

                // tref children produce nothing.
                case 1:
                    break;

                // tspan recurses with the same pen and chunks, so its runs continue the same line.
                case 2:
                    this.layoutText(child);
                    break;

                // Every other name, including a and textPath, is only logged as unsupported, and
                // its content is not laid out.
                default:
                    this.context.log(1, MessageFormatter.format("'{0}' element is not supported.", child.tagName));
                    break;
            }
        }

        node.getParentElement();
        anchorBlock:
        {
            // No anchoring is done for a node without a parent or for tref.
            if (node.getParentElement() != null && !"tref".equals(node.tagName))
            {
                if ("text".equals(node.tagName))
                {
                    boolean hasTspan = false;
                    Iterator<SvgNode> iterator = node.children.iterator();

                    while (iterator.hasNext())
                    {
                        if ("tspan".equals(iterator.next().tagName))
                        {
                            hasTspan = true;
                            break;
                        }
                    }

                    // A text element with any tspan child leaves anchoring to those tspans, each
                    // of which ran this block during its own recursion.
                    if (hasTspan)
                    {
                        break anchorBlock;
                    }
                }

                String anchor = node.transform.getString("text-anchor");

                // An unpositioned tspan that has a following sibling uses its parent's text-anchor
                // instead of its own.
                if ("tspan".equals(node.tagName) && !this.isPositioned(node) && node.getNextSibling() != null)
                {
                    anchor = node.getParentElement().transform.getString("text-anchor");
                }

                if (!MessageFormatter.isEmpty(anchor))
                {
                    DocumentSource source = this.context.getSource();

                    if (this.context.getSource().matrix != null)
                    {
                        float[] values = source.matrix.getElements();

                        if (values != null)
                        {
                            // The fourth matrix element is read as an angle: a value near 90 or
                            // 270 keeps quarterTurn, and any other value clears it.
                            float rotation = values[3];
                            float absRotation = Math.abs(rotation);

                            if (!MathUtil.nearlyEquals(90.0F, absRotation) && !MathUtil.nearlyEquals(270.0F, absRotation))
                            {
                                // Angles other than 0, 180 or 360 are undone on a duplicate of the
                                // source before measuring, so the shared source keeps its matrix;
                                // for example, an angle of 30 is measured with the duplicate
                                // rotated by -30.
                                if (!MathUtil.isZero(absRotation) && !MathUtil.nearlyEquals(180.0F, absRotation) && !MathUtil.nearlyEquals(360.0F, absRotation))
                                {
                                    source = this.context.getSource().duplicate();
                                    source.matrix.rotate(-rotation);
                                }

                                quarterTurn = false;
                            }
                        }
                        else
                        {
                            quarterTurn = false;
                        }
                    }
                    else
                    {
                        quarterTurn = false;
                    }

                    Rectangle bounds = TextMathUtils.createRequestFromId(source);
                    float extent;

                    if (quarterTurn)
                    {
                        extent = bounds.height;
                    }
                    else
                    {
                        extent = bounds.width;
                    }

                    int anchorIndex = TEXT_ELEMENTS.indexOf(anchor);

                    // middle shifts by half the extent and end by the whole extent, while start or
                    // any other value leaves the shift at 0. With an extent of 40, middle gives
                    // 20.
                    if (anchorIndex != 6)
                    {
                        if (anchorIndex == 13)
                        {
                            anchorShift = extent;
                        }
                    }
                    else
                    {
                        anchorShift = extent / 2.0F;
                    }

                    if (!MathUtil.isZero(anchorShift))
                    {
                        if (this.chunks.size() != 0)
                        {
                            // Runs are matched on the value GeometryUtil.getX reads from the last
                            // run's position. The walk stops at the first run whose value differs,
                            // or right after shifting a boundary run.
                            float lineCoordinate = GeometryUtil.getX(TextMathUtils.getElementAtForwardOffset(this.chunks, -1).element.position);
                            int index = this.chunks.size();

                            // move the trailing runs on the same line back by the anchor offset
                            while (--index >= 0)
                            {
                                TextElement element = this.chunks.get(index).element;

                                if (!MathUtil.nearlyEquals(GeometryUtil.getX(element.position), lineCoordinate))
                                {
                                    break;
                                }

                                element.position = GeometryUtil.packPosition(Float.intBitsToFloat((int)element.position) - anchorShift, GeometryUtil.getX(element.position));

                                if (this.chunks.get(index).boundary)
                                {
                                    break;
                                }
                            }
                        }

                        // The pen moves back by the same amount, so text that follows stays in
                        // line with the shifted runs; for example, a pen at 140 with a shift of 20
                        // becomes 120.
                        this.currentX -= anchorShift;
                    }
                }
            }
        }

        this.context.finishText();

        // Only a finished text element clears chunks; after a tspan, its runs stay for the
        // enclosing text.
        if ("text".equals(node.tagName))
        {
            this.chunks.clear();
        }
    }

    /**
     * Places one run at the pen, shifted by baseline-shift and dominant-baseline, registers it
     * with the document source and chunks, and advances currentX.
     */
    public final void addTextRun(SvgNode node, String text, FontMetricsCache metrics, boolean boundary)
    {
        SvgNode baselineNode = node;
        float baselineShift = 0.0F;
        CssDeclaration shiftProperty = node.transform.getEntry("baseline-shift");

        if (shiftProperty != null)
        {
            // Declarations of kind 3 or 4 are resolved as lengths. Otherwise the value is matched
            // against sub and super, and a kind 5 value is scaled as number / 100 × size, so 50
            // with size 20 gives 10.
            if (!shiftProperty.hasKind(4) && !shiftProperty.hasKind(3))
            {
                if (shiftProperty.value.getFirst().matchesValue(CssValue.SUB))
                {
                    // sub yields a negative shift, which moves the run down because the shift is
                    // subtracted from y below.
                    baselineShift = -(metrics.size - metrics.getDescent() / 2.0F - metrics.font.glyphOffset(metrics.font.alphabeticOffset, metrics.getLeading()));
                }
                else if (shiftProperty.value.getFirst().matchesValue(CssValue.SUPER))
                {
                    baselineShift = metrics.getDescent() / 2.0F + metrics.size - metrics.font.glyphOffset(metrics.font.hangingOffset, metrics.size);
                }
                else if (shiftProperty.hasKind(5))
                {
                    baselineShift = (float)node.transform.getNumber("baseline-shift") / 100.0F * metrics.size;
                }
            }
            else
            {
                baselineShift = (float)SvgStyleParser.resolveLength(this.context, node, "baseline-shift", 0.0D);
            }
        }

        float dominantShift = 0.0F;
        CssDeclaration dominantProperty = node.transform.getEntry("dominant-baseline");
        String dominantBaseline;

        // The node's own dominant-baseline comes first. Otherwise it is taken from a text or tspan
        // parent that declares one, then, for a blank node, from a text grandparent; if none
        // applies, there is no dominant shift.
        if (dominantProperty != null)
        {
            dominantBaseline = baselineNode.transform.getString("dominant-baseline");
        }
        else
        {
            if (node.getParentElement() != null && ("tspan".equals(node.getParentElement().tagName) || "text".equals(node.getParentElement().tagName)) && node.getParentElement().transform.getEntry("dominant-baseline") != null)
            {
                baselineNode = baselineNode.getParentElement();
                dominantBaseline = baselineNode.transform.getString("dominant-baseline");
            }
            else if (node.isBlank() && node.getParentElement() != null && node.getParentElement().getParentElement() != null && "text".equals(node.getParentElement().getParentElement().tagName))
            {
                baselineNode = node.getParentElement();
                baselineNode = baselineNode.getParentElement();
                dominantBaseline = baselineNode.transform.getString("dominant-baseline");
            }
            else
            {
                dominantBaseline = "";
            }
        }

        if (StringUtil.hasText(dominantBaseline))
        {
            switch (TEXT_ELEMENTS.indexOf(dominantBaseline))
            {
                case 6:
                    // For middle, size 20 with descent 4 gives -(10 - 4) = -6.
                    dominantShift = -(metrics.size / 2.0F - metrics.getDescent());
                    break;

                case 7:
                    dominantShift = -(metrics.getTotalHeight() / 2.0F - metrics.getDescent());
                    break;

                case 8:
                    // For mathematical, size 20 gives -10.
                    dominantShift = -metrics.size / 2.0F;
                    break;

                case 9:
                    // For hanging, the shift is -size + descent, so size 20 with descent 4 gives
                    // -16.
                    dominantShift = -metrics.size + metrics.getDescent();
                    break;

                default:
                    break;
            }
        }

        float totalShift = baselineShift + dominantShift;
        // The total shift is subtracted from y, so a positive shift raises the run: a pen y of 100
        // with a total shift of 5 places it at 95.
        long position = GeometryUtil.packPosition(this.currentX, this.currentY - totalShift);
        Color2 color = Color2.DEFAULT;

        if (node.transform.getEntry("fill") != null)
        {
            String fill = node.transform.getAttribute("fill");

            if (StringUtil.hasText(fill) && !"none".equals(fill))
            {
                color = ColorConverter.parse(fill);
            }
        }

        // fill-opacity applies only to an opaque color and only for values from 0 up to but not
        // including 1; 0.5 gives an alpha of (int) 127.5 = 127.
        if (color.isOpaque())
        {
            double opacity = SvgStyleParser.resolveOpacity(node, "fill-opacity");

            if (opacity >= 0.0D && opacity < 1.0D)
            {
                color = new Color2((int)(opacity * 255.0D), color);
            }
        }

        String direction = node.transform.getString("direction");
        boolean rightToLeft = StringUtil.equalsIgnoreCase(direction, "rtl");
        float width = metrics.measureString(text);
        float height = metrics.getTotalHeight();
        long size = BitmapUtils.packFloatPair(width, height);
        TextElement element = new TextElement(metrics, color, Color2.NO_COLOR, position, text, size, 0.0F, rightToLeft);
        this.context.getSource().addElement(element);
        RunEntry entry = new RunEntry(element, boundary);
        BitmapUtils.addItem(this.chunks, entry);
        // The pen advances by the float held in the low 32 bits of the packed size.
        this.currentX += Float.intBitsToFloat((int)size);
    }
}
