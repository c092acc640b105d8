/*
 * Lays out one run of math text as a leaf layout node. arrangeChildren first rewrites comma
 * spacing, sometimes borrowing characters from following text elements and removing their spaces.
 * For Cambria Math it then remaps characters through a per family and style table, built once and
 * cached. It then splits the text at operator characters, adding spacing from the neighbouring
 * characters. Each piece is measured by createTextRun, which lays it out in a scratch document
 * held by the run context, and placed by appendGlyph, which advances currentX. Finally the bounds
 * are set, and under some owner layout types the glyph outlines are measured so the node can be
 * shifted and padded.
 */
package app.layout;

import app.codec.Color2;
import app.codec.CharUtil;
import app.codec.CodePointIterator;
import app.codec.DocumentSource;
import app.layout.codec.cffGlyphProcessor;
import app.codec.GeometryUtil;
import app.layout.codec.CompiledGlyph;
import app.codec.FontInfo;
import app.codec.GlyphPaths;
import app.codec.IndexSet;
import app.codec.LruCache;
import app.codec.Matrix2;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.PageStyle;
import app.codec.Rectangle;
import app.codec.RegexMatch;
import app.codec.DefaultRange;
import app.codec.Flag;
import app.codec.StringUtil;

import java.util.ArrayList;

public class MathTextElement extends LayoutNode3
{
    /**
     * Owner layout type sequences, read outermost first, which endsWithPattern compares with the
     * innermost end of the owner chain; B is also passed to containsType with a sibling's depth.
     */
    public static int[] NoPrefixPatternA;
    public static int[] NoPrefixPatternB;
    public static int[] NoPrefixPatternC;
    public static int[] NoPrefixPatternD;
    public static int[] NoPrefixPatternE;
    public static int[] NoPrefixPatternF;
    public static int[] NoPrefixPatternG;
    public static int[] NoPrefixPatternH;
    public static int[] NoPrefixPatternI;
    /**
     * Largest absolute glyph top and bottom extents from the outline pass in arrangeChildren; they
     * only grow through Math.max and stay zero unless that pass runs.
     */
    public float maxAscent;
    public float maxDescent;
    /**
     * Rewritten in place by arrangeChildren, and also by a preceding element's arrangeChildren,
     * which removes every space from this text when it borrows its leading characters.
     */
    public String text;
    /**
     * The previous sibling.
     */
    public LayoutNode3 cachedPrevSibling;
    /**
     * The previous text element (null if there is none).
     */
    public MathTextElement cachedPrevTextElement;
    /**
     * The next text element (null if there is none).
     */
    public MathTextElement cachedNextTextElement;
    /**
     * The text element current x position.
     */
    public float currentX;
    /**
     * The height of the highest glyph in the text element.
     */
    public float maxGlyphHeight;
    /**
     * The width of a space character.
     */
    public float spaceWidth;
    /**
     * The flag determines whether an extra space is added before each glyph run of the current text element.
     */
    public boolean spaceBeforeNext;
    /**
     * A single comma, used to replace each comma plus two spaces when commas are collapsed.
     */
    public static String COMMA_STRING;
    /**
     * The math font style.
     */
    public int fontStyle;
    /**
     * The font family
     */
    public int fontFamily;
    /**
     * When set, the Cambria Math character mapping is skipped.
     */
    public boolean plainFlag;
    /**
     * When set, the Cambria Math character mapping is skipped.
     */
    public boolean italicFlag;


    /**
     * When findOwnerElement(21) finds an owner, the vertical extent is rebuilt from the measured
     * glyph extents; for example box ascent 10, maxAscent 8 and maxDescent 3 give y 2 and height
     * 11.
     */
    @Override
    public final Rectangle getLayoutBounds()
    {
        if( findOwnerElement(21)!=null )
            return new Rectangle(this.bounds.x, this.getLayoutBox().getAscent() - maxAscent, this.bounds.width, maxAscent + maxDescent);
        return this.bounds;
    }

    /**
     * The casts require properties 730, 720, 710 and 700 of the paragraph format to hold Integer,
     * Integer, Boolean and Boolean values.
     */
    public MathTextElement(RunContext context, String text, TextFormat paragraphFormat)
    {
        super(context, null, paragraphFormat, true );
        this.text = text;
        fontStyle = (Integer)paragraphFormat.getProperty(730);
        fontFamily = (Integer)paragraphFormat.getProperty(720);
        plainFlag = (Boolean)paragraphFormat.getProperty(710);
        italicFlag = (Boolean)paragraphFormat.getProperty(700);
    }

    /**
     * Places a glyph run at the current position and advances the position.
     */
    public final void appendGlyph(final String text, final DocumentSource documentSource, final Rectangle textBounds)
    {
        // Created on first use so that a run built without a transform can still be positioned.
        if (documentSource.transform == null)
            documentSource.transform = new Matrix2();
        // currentX first grows by one space width when spaceBeforeNext is set, and the run is then
        // moved so its bounds' left edge sits at currentX. For example currentX 10, space 3 and
        // bounds x 1 give a shift of 12. Vertically the top goes to zero, lowered by baseline
        // offset minus ascent for fonts with alternate metrics.
        documentSource.transform.translate((this.currentX += (this.spaceBeforeNext ? this.spaceWidth : 0.0f)) - textBounds.x, -textBounds.y + (this.getLayoutBox().font.hasAlternateMetrics ? this.baselineOffset() - this.getLayoutBox().getAscent() : 0.0f));
        // The advance is the bounds width, except at zooms other than 100, where the measured
        // string is scaled instead; for example 20 at 150 percent gives 30.
        float n = textBounds.width;
        if (this.props.getZoomPercent() != 100)
            n = this.getLayoutBox().measureString(text) * this.props.getZoomPercent() / 100.0f;
        this.currentX += n;
        // Height tracks the font size here, not the run's own bounds.
        this.maxGlyphHeight = Math.max(this.maxGlyphHeight, this.getLayoutBox().size);
        this.graphics.add(documentSource);
    }

    /**
     * Converts the ascent of whichever metrics set is active (alternate or primary) into a glyph
     * offset at the current font size.
     */
    public final float baselineOffset()
    {
        final FontInfo a = this.getLayoutBox().font;
        return a.glyphOffset((a.hasAlternateMetrics ? a.alternate : a.primary).ascent, this.getLayoutBox().size);
    }

    @Override
    public final boolean isBoxed() {
        return false;
    }

    @Override
    public final void addChild(final LayoutNode3 layoutNode3) {
        throw new UnsupportedOperationException("Text element cannot have children.");
    }

    @Override
    public void arrangeChildren()
    {
        // Works on a local copy that is stored back only after all the comma rules have run.
        String text = this.text;
        // Literal properties bypass every comma rewrite.
        if (!this.props.isLiteral())
        {
            // b is whether an owner of type 10 exists, and b2 is whether the parent uses compact
            // layout.
            boolean b = this.findOwnerElement(10) != null;
            final LayoutNode3 parent = this.parent;
            final boolean b2 = parent != null && parent.isCompactLayout();
            // A prefix or suffix owner, or both b and b2 together, collapse each comma plus two
            // spaces to a bare comma.
            if (this.hasPrefixFlag() || this.hasSuffixFlag() || (b && b2))
            {
                text = this.doubleCommaPattern.replaceAll(text, MathTextElement.COMMA_STRING);
            }
            else if (!b && !b2)
            {
                if (this.hasPrefixFlag() || this.hasSuffixFlag())
                    text = this.doubleCommaPattern.replaceAll(text, MathTextElement.COMMA_STRING);
                // n is the last comma (44 is the code of ','), stepped back three when the text
                // ends with ",  ," so that it points at the earlier comma; n2 is the length from
                // there to the end. For example "a,  " gives n 1 and n2 3.
                final int n = text.lastIndexOf(44) - (text.endsWith(",  ,") ? 3 : 0);
                final int n2 = text.length() - n;
                // b3 marks a parent element of layout type 0.
                final boolean b3 = this.parent.element.getLayoutType() == 0;
                // Only tails shorter than five characters are handled; a four-character tail also
                // needs commaSpacingEndPattern to match and b3 to hold.
                if (n >= 0 && n2 < 5 && (n2 != 4 || (this.commaSpacingEndPattern.matches(text) && b3)))
                {
                    // n3 equals the text length, so the substring is the whole tail.
                    int n3 = n + n2;
                    String s = text.substring(n, n3);
                    final String[] array = new String[4];
                    final MathTextElement[] array2 = new MathTextElement[4];
                    // i is how many characters are still needed to make a five-character window
                    // from the comma. They are taken from up to four following text elements, at
                    // most i from each. For example tail ",  " needs 2, and neighbours "x" then
                    // "yz" give the window ",  xy".
                    int i = 5 - n2;
                    int n4 = 0;
                    MathTextElement mathTextElement = this.nextTextElement();
                    while (i > 0 && n4 < i && mathTextElement != null)
                    {
                        final int min = Math.min(mathTextElement.text.length(), i);
                        array[n4] = mathTextElement.text.substring(0, 0 + min);
                        array2[n4] = mathTextElement;
                        s = MessageFormatter.concat(s, array[n4]);
                        i -= min;
                        mathTextElement = mathTextElement.nextTextElement();
                        ++n4;
                    }
                    // g and b5 test the joined window; b4 holds when the grandparent is a
                    // ColumnLayout.
                    final boolean g = this.commaSpacingEndPattern.matches(s);
                    final boolean b4 = this.parent != null && this.parent.parent != null && this.parent.parent instanceof ColumnLayout;
                    final boolean b5 = b4 && s.endsWith(",  ");
                    // The tail is rewritten only when the window holds a comma, two whitespace
                    // characters and a non-whitespace character, or in the column case b5.
                    if (this.commaSpacingPattern.matches(s) || b5)
                    {
                        // The tail becomes a comma plus nine spaces when b3 and g both hold. In
                        // the column case it does so when the parent isn't the grandparent's last
                        // child and an owner of type 9 exists. Otherwise the tail keeps its
                        // characters minus Constants.SPACE; for example ",  " becomes ",".
                        text = MessageFormatter.concat(text.substring(0, 0 + n), (!b3 || !g) ? (b5 ? ((b4 && this.parent.index < this.parent.parent.children.size() - 1 && this.findOwnerElement(9) != null) ? ",         " : text.substring(n, n3).replace(Constants.SPACE, "")) : ",         ") : text.substring(n, n3).replace(Constants.SPACE, ""));
                        // Each neighbour that supplied characters loses every space in its whole
                        // text, not only the borrowed ones.
                        for (int j = 0; j < 4; ++j)
                        {
                            if (!MessageFormatter.isEmpty(array[j]))
                                array2[j].text = MessageFormatter.remove(array2[j].text, ' ');
                        }
                    }
                }
                // Then each remaining match of comma, two whitespace and non-whitespace is widened
                // to a comma plus nine spaces; String.replace changes every copy of the matched
                // text.
                for (final RegexMatch match : this.commaSpacingPattern.findAll(text))
                {
                    final String c = match.getText();
                    text = text.replace(c, c.replace(",  ", ",         "));
                }
            }
        }
        this.text = text;
        // Character mapping runs only for Cambria Math and only when neither plainFlag nor
        // italicFlag is set.
        if ("Cambria Math".equals(this.getLayoutBox().font.name) && !this.plainFlag && !this.italicFlag)
        {
            final StringBuilder sb = new StringBuilder();
            for (int l = 0; l < this.text.length(); ++l)
            {
                final char char1 = this.text.charAt(l);
                // The key packs the family above the low byte and the style in it; for example
                // family 2 and style 1 give 513.
                final int n5 = this.fontFamily << 8 | this.fontStyle;
                // The check before locking keeps the cached path free of locking, and the recheck
                // inside the lock stops two threads from each building a table for the same key.
                if (BaseAnalysisDataManager.mappingCache.get(n5) == null)
                {
                    // 如果没有字体映射数据，那么就创建
                    synchronized (BaseAnalysisDataManager.mappingLock)
                    {
                        if (BaseAnalysisDataManager.mappingCache.get(n5) == null)
                        {
                            final PageStyle mapping = new PageStyle();
                            // The five offsets shift lowercase and uppercase Latin, lowercase and
                            // uppercase Greek, and digits, each mapping a character to itself plus
                            // its offset.
                            final int[] c2 = BaseAnalysisDataManager.offsetTable.get(n5);
                            for (char n6 = 'a'; n6 <= 'z'; ++n6)
                            {
                                mapping.put(n6, n6 + c2[0], false);
                            }
                            for (char n7 = 'A'; n7 <= 'Z'; ++n7)
                            {
                                mapping.put(n7, n7 + c2[1], false);
                            }
                            for (char n8 = '\u03b1'; n8 <= '\u03c9'; ++n8)
                            {
                                mapping.put(n8, n8 + c2[2], false);
                            }
                            for (char n9 = '\u0391'; n9 <= '\u03a9'; ++n9)
                            {
                                mapping.put(n9, n9 + c2[3], false);
                            }
                            for (char n10 = '0'; n10 <= '9'; ++n10)
                            {
                                mapping.put(n10, n10 + c2[4], false);
                            }
                            // The layers are merged into the table in this order: the base
                            // mappings for the key, then the style-dependent letters, then the
                            // symbol substitutions.
                            BaseAnalysisDataManager.copyMappings(BaseAnalysisDataManager.baseMappings.get(n5), mapping);
                            final PageStyle doubleStruckMapping = new PageStyle();
                            int n11;
                            // The style picks the base added to the four targets below; styles
                            // other than 1 to 3 use 0, leaving the targets at 100, 101, 105 and
                            // 106.
                            switch (this.fontStyle)
                            {
                                case 1:
                                {
                                    n11 = 119737;
                                    break;
                                }
                                case 2:
                                {
                                    n11 = 119789;
                                    break;
                                }
                                case 3:
                                {
                                    n11 = 119841;
                                    break;
                                }
                                default:
                                {
                                    n11 = 0;
                                    break;
                                }
                            }
                            doubleStruckMapping.put(8518, 100 + n11, false);
                            doubleStruckMapping.put(8519, 101 + n11, false);
                            doubleStruckMapping.put(8520, 105 + n11, false);
                            doubleStruckMapping.put(8521, 106 + n11, false);
                            int n12;
                            // Same selection for the single entry 8517, with its own set of bases.
                            switch (this.fontStyle)
                            {
                                case 1:
                                {
                                    n12 = 119743;
                                    break;
                                }
                                case 2:
                                {
                                    n12 = 119795;
                                    break;
                                }
                                case 3:
                                {
                                    n12 = 119847;
                                    break;
                                }
                                default:
                                {
                                    n12 = 0;
                                    break;
                                }
                            }
                            doubleStruckMapping.put(8517, n12 + 68, false);
                            BaseAnalysisDataManager.copyMappings(doubleStruckMapping, mapping);
                            final PageStyle symbolMapping = new PageStyle();
                            symbolMapping.put(45, 8722, false);
                            symbolMapping.put(42, 8727, false);
                            symbolMapping.put(8289, 32, false);
                            symbolMapping.put(39, 8242, false);
                            BaseAnalysisDataManager.copyMappings(symbolMapping, mapping);
                            // Stored only once complete, and then reused by every later element
                            // with the same key.
                            BaseAnalysisDataManager.mappingCache.put(n5, mapping, false);
                        }
                    }
                }
                final int b6 = BaseAnalysisDataManager.mappingCache.get(n5).get(char1);
                // Characters without an entry are kept unchanged.
                if (PageStyle.isMissing(b6))
                {
                    sb.append(MessageFormatter.repeat(char1, 1));
                }
                else
                {
                    sb.append(CharUtil.fromCodePoint(b6));
                }
            }
            this.text = sb.toString();
        }
        // The space width feeds the operator spacing below and spaceBeforeNext.
        this.spaceWidth = this.getLayoutBox().advanceOf(32);
        // Inside a prefix or suffix owner, operators are neither split out nor spaced, and only
        // the prime gets special placement.
        final boolean b7 = this.hasPrefixFlag() || this.hasSuffixFlag();
        final StringBuilder sb2 = new StringBuilder();
        for (int n13 = 0; n13 < this.text.length(); ++n13)
        {
            final char char2 = this.text.charAt(n13);
            if (BaseAnalysisDataManager.isOperator(char2) && !b7)
            {
                // Pending ordinary text is placed as its own run before the operator, so spacing
                // can sit between them.
                if (sb2.length() > 0)
                {
                    this.appendText(sb2.toString());
                    sb2.delete(0, sb2.length());
                }
                // At index 0, when the previous sibling's depth is in pattern B, only half a space
                // is added instead of the usual addSpacingAt rules.
                if (n13 == 0 && this.prevSibling() != null && LayoutNode3.containsType(this.prevSibling().getDepth(), MathTextElement.NoPrefixPatternB))
                    this.currentX += this.spaceWidth / 2.0f;
                else
                    this.addSpacingAt(n13);
                this.appendText(Character.toString(char2));
                // After the last character of an element with no following text element, add a
                // full space, or half a space when the next sibling's depth is in pattern B.
                if (n13 == this.text.length() - 1 && this.nextTextElement() == null)
                    this.currentX += ((this.nextSibling() != null && LayoutNode3.containsType(this.nextSibling().getDepth(), MathTextElement.NoPrefixPatternB)) ? (this.spaceWidth / 2.0f) : this.spaceWidth);
            }
            else if (char2 == '\u2032' && b7)
            {
                if (sb2.length() > 0)
                {
                    this.appendText(sb2.toString());
                    sb2.delete(0, sb2.length());
                }
                final String string = Character.toString('\u2032');
                final DocumentSource textRun = this.createTextRun(string);
                final Rectangle t0 = this.getStyleContext().getBounds(textRun);
                Rectangle rectangle;
                // Direct property 400 equal to 1 builds the box from the font size, and the
                // document's setting 390 decides whether it is vertical. For example, horizontal
                // with bounds y 5, height 10 and size 12 gives x minus 2.4, y 5, width 12, height
                // 9. Otherwise the same bounds give y 2.5 and height 7.5.
                if (this.props.hasDirectProperty(400) && (Integer)this.props.getDirectProperty(400) == 1)
                {
                    // Falls back to the parent's element when this node has none.
                    final DocumentNode document = (this.element == null) ? this.parent.element : this.element;
                    boolean b8 = false;
                    if (document != null)
                    {
                        final int direction = (Integer)document.getDocument().settings.attributes.get(390);
                        b8 = LayoutUtil.isVertical(direction) || LayoutUtil.isVerticalRotated(direction);
                    }
                    final float c3 = this.getLayoutBox().size;
                    final float n14 = b8 ? (t0.y - 0.15f * t0.height) : t0.y;
                    final float n15 = b8 ? (t0.x - 0.2f * t0.height) : (t0.x - 0.2f * c3);
                    final float n16 = b8 ? (t0.height * 1.2f) : (t0.height * 0.9f);
                    rectangle = new Rectangle(n15, n14, c3, n16);
                }
                else
                {
                    rectangle = new Rectangle(t0.x, t0.y - 0.25f * t0.height, t0.width, t0.height * 0.75f);
                }
                // The prime's own box height feeds maxGlyphHeight before appendGlyph adds the font
                // size.
                this.maxGlyphHeight = Math.max(this.maxGlyphHeight, rectangle.height);
                this.appendGlyph(string, textRun, rectangle);
            }
            else
            {
                // addSpacingAt advances currentX now, while the character is only buffered, so the
                // space lands before the whole pending run when it is placed.
                if (!b7)
                    this.addSpacingAt(n13);
                sb2.append(char2);
            }
        }
        // Only the final run's trailing space becomes a no-break space; runs flushed before
        // operators keep theirs.
        if (sb2.length() != 0 && sb2.charAt(sb2.length() - 1) == ' ')
        {
            sb2.delete(sb2.length() - 1, sb2.length());
            sb2.append('\u00a0');
        }
        this.appendText(sb2.toString());
        // The width is the total advance currentX, and the height is the largest of font sizes and
        // prime boxes.
        this.bounds = new Rectangle(this.bounds.x, this.bounds.y, this.currentX, this.maxGlyphHeight);
        this.centerOffset = this.baselineOffset() / 2.0f;
        // The owner-chain measuring and repositioning are skipped when the context auto-flushes.
        if (!this.context.autoFlush)
        {
            final IndexSet set = new IndexSet();
            MathTreeNode document2 = (this.element == null) ? this.parent.element : this.element;
            if (document2 != null)
                set.add(document2.getLayoutType());
            // The layout types are gathered from the owner outward, for as long as each parent's
            // node type is 33.
            while (document2 != null && document2.getParentNode() != null && document2.getParentNode().getNodeType() == 33)
            {
                document2 = (MathTreeNode)document2.getParentNode();
                set.add(document2.getLayoutType());
            }
            // The types are collected innermost first and the array takes them in reverse, so it
            // runs from the outermost owner to the innermost and endsWithPattern compares the
            // patterns (parent, then child) against the innermost owners; for example collected
            // types 8, 21, 10 give [10, 21, 8].
            final int[] h2 = new int[set.count];
            for (int i = 0; i < set.count; ++i)
                h2[i] = set.get(set.count - 1 - i);
            final boolean testAgainstTargetArray = LayoutNode3.containsType(21, h2);
            final boolean testAgainstTargetArray2 = LayoutNode3.containsType(2, h2);
            final boolean testAgainstTargetArray3 = LayoutNode3.containsType(13, h2);
            final boolean testAgainstTargetArray4 = LayoutNode3.containsType(10, h2);
            // Glyph outlines are decoded and measured only under owners of type 21, 2, 13 or 10.
            if (testAgainstTargetArray || testAgainstTargetArray2 || testAgainstTargetArray3 || testAgainstTargetArray4)
            {
                final String text2 = this.text;
                // The font is prepared for this text before its glyphs are decoded.
                this.getFont().prepare(text2);
                final cffGlyphProcessor font = this.getFont();
                final DocumentLogger renderSettings = this.getRenderSettings();
                final LruCache<CompiledGlyph> h3 = font.decodeGlyphs(new ErrorListener(renderSettings));
                final CodePointIterator codePointIterator = new CodePointIterator(text2);
                try
                {
                    while (codePointIterator.hasNext())
                    {
                        // Each code point's outline is built at the current size; for example top
                        // -8 and height 11 give ascent 8 and descent 3.
                        final int e = codePointIterator.nextCodePoint();
                        final Flag glyph = GlyphPaths.create(h3.get(this.getFont().glyphIds.lookup(e).intValue()), this.getLayoutBox().size);
                        final Rectangle t2 = this.getStyleContext().getBounds(glyph);
                        this.maxAscent = Math.max(this.maxAscent, Math.abs(t2.y));
                        this.maxDescent = Math.max(this.maxDescent, Math.abs(t2.height + t2.y));
                    }
                }
                catch (Throwable ex)
                {
                    throw ex;
                }
            }
            // Type 2 alone gets measured but not moved.
            if (testAgainstTargetArray || testAgainstTargetArray3 || testAgainstTargetArray4)
            {
                final boolean testAgainstTargetArray5 = endsWithPattern(h2, MathTextElement.NoPrefixPatternH);
                final boolean testAgainstTargetArray6 = endsWithPattern(h2, MathTextElement.NoPrefixPatternI);
                final boolean b9 = endsWithPattern(h2, MathTextElement.NoPrefixPatternD) || endsWithPattern(h2, MathTextElement.NoPrefixPatternE);
                // The node moves when the innermost owners end with pattern A, C, F, G, H or I, or
                // with D or E provided type 10 is absent from the whole chain.
                if (endsWithPattern(h2, MathTextElement.NoPrefixPatternA) || endsWithPattern(h2, MathTextElement.NoPrefixPatternC) || testAgainstTargetArray5 || testAgainstTargetArray6 || (b9 && !LayoutNode3.containsType(10, h2)) || endsWithPattern(h2, MathTextElement.NoPrefixPatternG) || endsWithPattern(h2, MathTextElement.NoPrefixPatternF))
                {
                    // Shifts down by the font descent plus maxAscent minus the current height
                    // (descent 3, maxAscent 8, height 12 give -1), then pads the bottom by how
                    // much the measured descent exceeds the font's. Finally it lowers centerOffset
                    // by the gap between the font ascent and maxAscent.
                    final float n17 = this.maxAscent - this.bounds.height;
                    LayoutUtil.offsetBy(this, 0.0f, this.getLayoutBox().getDescent() + n17);
                    LayoutUtil.setPadding(this, 0.0f, 0.0f, 0.0f, this.maxDescent - this.getLayoutBox().getDescent());
                    this.centerOffset = this.baselineOffset() / 2.0f - (this.getLayoutBox().getAscent() - this.maxAscent);
                }
            }
        }
        // The background is drawn once the bounds are final, and the node is marked as laid out.
        this.drawBackground();
        this.needsLayout = false;
    }

    /**
     * Checks whether an array ends with a pattern.
     * @param arrayToCheck
     *            Check array
     * @param pattern
     *            Match pattern
     * @return True if the checking array ends with the pattern.
     */
    public static boolean endsWithPattern( int[] arrayToCheck, int[] pattern )
    {
        // Indexes of the last elements of both arrays
        int i1 = arrayToCheck.length - 1, i2 = pattern.length - 1;
        // Compares backward from both last elements; for example [10, 21, 8] ends with {21, 8} but
        // not with {10, 21}, and an empty pattern matches anything.
        if( arrayToCheck.length < pattern.length )
            return false;
        for( int i=0; i<pattern.length; i++ )
            if( arrayToCheck[i1-i]!=pattern[i2-i] ) return false;
        return true;
    }

    /**
     * Adds the text.
     * @param text the text.
     */
    public final void appendText(final String text) {
        // Empty text creates no run and adds no advance.
        if (!StringUtil.hasText(text))
            return;
        final DocumentSource textRun = this.createTextRun(text);
        this.appendGlyph(text, textRun, this.getStyleContext().getBounds(textRun));
    }

    /**
     * Creates the text run.
     * @param text the string value of the text run.
     * @return the document source of the text run.
     */
    public final DocumentSource createTextRun(final String text)
    {
        // Measuring shares one scratch document per run context, created from the parent on first
        // need.
        if (this.context.pendingState == null)
            this.context.pendingState = this.context.parent.createLayoutDocument();
        // A scratch body that already holds content is emptied and its layout dropped, so each run
        // is measured on its own.
        if (this.context.pendingState.getFirstSection().getBody().getContainer().hasChildren())
        {
            this.context.pendingState.clear();
            this.context.pendingState.reset();
            this.context.pendingState.layout = null;
        }
        final EditRange pendingState = this.context.pendingState;
        // Option 15 is saved and turned off while the box is built, and each return below restores
        // the saved value.
        final boolean g = pendingState.settings.compatibility.getOption(15);
        final CompatibilitySettings r1 = pendingState.settings.compatibility;
        r1.setOption(15, false);
        // A fixed page-sized box without wrapping, with zero insets, keeps the run unwrapped with
        // its origin at the box's corner.
        final ContainerShape shape = new ContainerShape(pendingState);
        shape.setAutoSize(false);
        shape.setWordWrap(false);
        shape.setWidth(pendingState.getFirstSection().getPageSetup().getWidth());
        shape.setHeight(pendingState.getFirstSection().getPageSetup().getHeight());
        shape.getInsets().setType(2);
        shape.getInsets().setLeft(0.0);
        shape.getInsets().setRight(0.0);
        shape.getInsets().setTop(0.0);
        shape.getInsets().setBottom(0.0);
        // A copy of this element's format takes the size rounded to half points, the resolved font
        // name and automatic colour and border colour.
        final TextFormat textFormat4 = this.props.copy();
        textFormat4.setIndent(GeometryUtil.roundToHalfPoints(this.getLayoutBox().size));
        textFormat4.setName(this.resolveFontName());
        textFormat4.setProperty(20, Color2.AUTOMATIC);
        final CellStyle borders = textFormat4.getBorders();
        final Color2 color = Color2.AUTOMATIC;
        borders.ensureOwnCopy();
        borders.color = color;
        // Prefix and suffix owners force spacing to zero.
        if (this.hasPrefixFlag() || this.hasSuffixFlag())
            textFormat4.setSpacing(0);
        if ("Cambria Math".equals(this.resolveFontName()))
        {
            textFormat4.setProperty(70, ColorValue2.NONE);
            textFormat4.setProperty(60, ColorValue2.NONE);
            textFormat4.setProperty(210, 0);
        }
        // A zero-indent paragraph layout, so no indent offsets the measured run.
        final Layout textLayout = new Layout();
        textLayout.setLeftIndent(0);
        textLayout.setProperty(1150, 0);
        textLayout.setRightIndent(0);
        final ParentNode documentElement = new ElementContext(pendingState, textLayout, textFormat4);
        final FormatState element = new FormatState(pendingState, text, textFormat4);
        documentElement.insertChildAt(element, documentElement.lastChild, true);
        shape.insertChildAt(documentElement, shape.lastChild, true);
        final ParentNode w1 = pendingState.getFirstSection().getBody().getContainer();
        w1.insertChildAt(shape, w1.lastChild, true);
        final DocumentSource source = new SelectionHandles(shape).source;
        // spaceBeforeNext is recomputed only when this compatibility check passes, this isn't the
        // first child and the previous sibling is a text element; otherwise it keeps its last
        // value.
        if (!pendingState.settings.compatibility.useWord2013TrackBottomHyphenation())
        {
            pendingState.settings.compatibility.setOption(15, g);
            return source;
        }
        if (this.index == 0)
        {
            pendingState.settings.compatibility.setOption(15, g);
            return source;
        }
        if (this.prevTextElement() == null)
        {
            pendingState.settings.compatibility.setOption(15, g);
            return source;
        }
        // The previous element's text goes before this run in the same paragraph, and the layout
        // is reset so the combined width gets measured.
        final FormatState prevTextRun = new FormatState(pendingState, this.prevTextElement().text, this.prevTextElement().props);
        documentElement.insertChildAt(prevTextRun, element, false);
        pendingState.layout = null;
        final DocumentSource combinedSource = new SelectionHandles(shape).source;
        final float width = this.getStyleContext().getBounds(source).width;
        // Set when the gap, that is the combined width minus the previous element's advance (minus
        // its own leading space) minus this run's width, exceeds half a space. For example 30, 14
        // and 10 leave a gap of 6, which exceeds 4 with a space of 8.
        this.spaceBeforeNext = this.getStyleContext().getBounds(combinedSource).width - (this.prevTextElement().spaceBeforeNext ? (this.prevTextElement().currentX - this.spaceWidth) : this.prevTextElement().currentX) - width > this.spaceWidth / 2.0f;
        pendingState.settings.compatibility.setOption(15, g);
        return source;
    }
    /**
     * Prefix and suffix owners (types 24 and 25) turn off operator spacing, comma widening and
     * letter spacing.
     */
    public final boolean hasPrefixFlag()
    {
        return this.findOwnerElement(24) != null;
    }

    public final boolean hasSuffixFlag() {
        return this.findOwnerElement(25) != null;
    }

    /**
     * Only a found text element is cached; a null result is recomputed on each call, and the
     * parent must be set.
     */
    public final MathTextElement nextTextElement() {
        if (this.cachedNextTextElement != null)
            return this.cachedNextTextElement;
        return (this.index + 1 > this.parent.children.size() - 1) ? null : (this.cachedNextTextElement = ((this.parent.children.get(this.index + 1) instanceof MathTextElement) ? ((MathTextElement)this.parent.children.get(this.index + 1)) : null));
    }

    /**
     * Not cached, unlike the other neighbour lookups.
     */
    public final LayoutNode3 nextSibling() {
        return (this.parent == null || this.index == this.parent.children.size() - 1) ? null : this.parent.children.get(this.index + 1);
    }

    /**
     * Once cached, the element is returned even if index or parent change later.
     */
    public final MathTextElement prevTextElement() {
        if (this.cachedPrevTextElement != null)
            return this.cachedPrevTextElement;
        final LayoutNode3 prevSibling = this.prevSibling();
        return this.cachedPrevTextElement = ((prevSibling instanceof MathTextElement) ? ((MathTextElement)prevSibling) : null);
    }

    /**
     * A null parent returns null before the cache is consulted.
     */
    public final LayoutNode3 prevSibling() {
        if (this.parent == null)
            return null;
        if (this.cachedPrevSibling != null)
            return this.cachedPrevSibling;
        if (this.index <= 0)
            return null;
        final ArrayList<LayoutNode3> children = this.parent.children;
        return this.cachedPrevSibling = children.get(this.index - 1);
    }

    /**
     * Adds a space before the character at the given index when needed.
     */
    public final void addSpacingAt(final int j)
    {
        // The previous character is the one before j, else the last character of the previous text
        // element, else NUL. An operator gets a space when the previous character isn't an
        // operator, when it is itself a sign, or when the previous character is a sign, it isn't
        // excluded and isBreakAt holds. Any other character gets a space after a non-sign
        // operator, or after a sign when isBreakAt holds.
        final char char1 = this.text.charAt(j);
        final boolean d = BaseAnalysisDataManager.isOperator(char1);
        final boolean c = BaseAnalysisDataManager.isSign(char1);
        final boolean a = BaseAnalysisDataManager.contains(BaseAnalysisDataManager.excludedChars, char1);
        char char2;
        if (j > 0)
            char2 = this.text.charAt(j - 1);
        else if (this.prevTextElement() != null && this.prevTextElement().text.length() != 0)
            char2 = this.prevTextElement().text.charAt(this.prevTextElement().text.length() - 1);
        else
            char2 = '\0';
        final boolean d2 = BaseAnalysisDataManager.isOperator(char2);
        final boolean c2 = BaseAnalysisDataManager.isSign(char2);
        if (d ? (!d2 || c || (c2 && !a && this.isBreakAt(j))) : ((d2 && !c2) || (c2 && this.isBreakAt(j))))
            this.currentX += this.spaceWidth;
    }

    /**
     * Counts the operator characters before the given index, going back through previous text elements,
     * and tests the parity of the count.
     */
    public final boolean isBreakAt(final int n)
    {
        // The count starts at 1 when the character at n is an operator. Each element adds the run
        // of signs ending just before n3, plus one operator that ends the run. The walk stops when
        // the run doesn't reach the element's start, or reaches it while the first character isn't
        // a sign. Otherwise it continues from the end of the previous text element, stopping
        // without adding when a non-text sibling comes before. Running past the first child adds
        // one.
        int n2 = BaseAnalysisDataManager.isOperator(this.text.charAt(n)) ? 1 : 0;
        MathTextElement prevTextElement = this;
        int n3 = n;
        while (true)
        {
            if (prevTextElement == null)
            {
                n2++;
                break;
            }
            if (n3 > 0)
            {
                final String s = prevTextElement.text;
                int count;
                if (n3 != 0)
                {
                    int k = n3 - 1;
                    count = 0;
                    while (k >= 0)
                    {
                        if (BaseAnalysisDataManager.isSign(s.charAt(k)))
                        {
                            count++;
                            k--;
                            continue;
                        }
                        if (BaseAnalysisDataManager.isOperator(s.charAt(k)))
                            count++;
                        break;
                    }
                }
                else
                {
                    count = 0;
                }
                n2 += count;
                final char first = prevTextElement.text.charAt(0);
                if (count < n3 || (count == n3 && !BaseAnalysisDataManager.isSign(first)))
                    break;
            }
            if (prevTextElement.prevTextElement() == null && prevTextElement.prevSibling() != null)
                break;
            prevTextElement = prevTextElement.prevTextElement();
            n3 = (prevTextElement == null) ? 0 : prevTextElement.text.length();
        }
        // The result is true when the total is odd.
        return MathUtil.isOdd(n2);
    }

    // static ctor
    static
    {
        // Each pattern lists owner types from the outer owner to the inner one, the same order as
        // the chain built in arrangeChildren.
        MathTextElement.NoPrefixPatternA = new int[] { 21 };
        MathTextElement.NoPrefixPatternB = new int[] { 21, 10 };
        MathTextElement.NoPrefixPatternC = new int[] { 21, 8 };
        MathTextElement.NoPrefixPatternD = new int[] { 13, 14 };
        MathTextElement.NoPrefixPatternE = new int[] { 13, 8 };
        MathTextElement.NoPrefixPatternF = new int[] { 10, 12 };
        MathTextElement.NoPrefixPatternG = new int[] { 10, 11 };
        MathTextElement.NoPrefixPatternH = new int[] { 21, 25 };
        MathTextElement.NoPrefixPatternI = new int[] { 21, 24 };
        COMMA_STRING = Character.toString(',');
    }

    /**
     * Matches a comma followed by two whitespace characters and a non-whitespace character.
     */
    public DefaultRange commaSpacingPattern=new DefaultRange(",\\s{2}\\S", 32);

    /**
     * Matches a comma followed by two whitespace characters and a period, bar or comma at the end.
     */
    public DefaultRange commaSpacingEndPattern=new DefaultRange(",\\s{2}[.|,]$", 32);

    /**
     * Matches a comma followed by two spaces.
     */
    public DefaultRange doubleCommaPattern=new DefaultRange(",  ", 32);

    // Stand-in: no file shows how a frame geometry is built into paths for a layout input (PieLabelLayout.buildGeometry); an empty collection, so no element is stroked.
    public static DocumentSource build(FrameGeometry geometry, ShapeRenderContext layoutInfo) {
        return new DocumentSource();
    }
}
