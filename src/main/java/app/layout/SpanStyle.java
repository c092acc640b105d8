/*
 * Holds the styling of a text run: font names, base and scaled sizes and weights, colors, spacing,
 * margins and a flags bitfield, with defaults read once from TextFormat into static fields.
 * computeHash and equals cover the same fields, so resolve can intern equal styles in the shared
 * MapRegistry's textStyleMap unless the style is frozen. Setters call checkMutable before writing.
 * getRun and getBaseFont ask the FontProvider owner for font metrics on first use and then reuse
 * the cached result. buildRenderNode turns the style into a LineFormat at three levels of detail
 * chosen by mode.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;
import app.codec.FontMetricsCache;
import app.codec.FontNames;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.MathUtil2;
import app.util.BitmapUtils;
import java.util.Objects;

public final class SpanStyle extends HashBuilder {
    public static String defaultFontFamily = TextFormat.getPrimaryFontName2();
    /**
     * These statics run in textual order when the class loads, so TextFormat.lookupDefault must
     * already answer for each key then; size-like defaults also pass through
     * GeometryUtil.scaleInt.
     */
    public static int defaultFontSize = GeometryUtil.scaleInt(((Integer) TextFormat.lookupDefault(190)).intValue());
    public static int defaultLineSpacing = GeometryUtil.scaleInt(((Integer) TextFormat.lookupDefault(350)).intValue());
    public static int defaultColor = (Integer) TextFormat.lookupDefault(220);
    public static Color2 defaultFontStyle = (Color2) TextFormat.lookupDefault(160);
    /**
     * The boolean defaults are true only when the looked-up value is the very object
     * ColorValue2.ON.
     */
    public static boolean defaultItalicFlag = TextFormat.lookupDefault(268) == ColorValue2.ON;
    /**
     * This default is negated after scaling, so a looked-up 10 gives -scaleInt(10).
     */
    public static int defaultBaseline = -GeometryUtil.scaleInt(((Integer) TextFormat.lookupDefault(200)).intValue());
    public static int defaultWeight = (Integer) TextFormat.lookupDefault(140);
    public static Color2 defaultFontVariant = (Color2) TextFormat.lookupDefault(450);
    public static Color2 defaultBackground = (Color2) TextFormat.lookupDefault(20);
    public static LayoutSettings defaultMetrics = new LayoutSettings(null);
    public static BorderValue defaultSpacing = BorderValue.emptyInstance;
    public static int defaultMargin = (Integer) TextFormat.lookupDefault(290);
    /**
     * The looked-up indent is multiplied by 50 here, and buildRenderNode divides marginEnd by 50
     * again, so a default of 3 is stored as 150 and handed to the renderer as 3.
     */
    public static int defaultIndent = (Integer) TextFormat.lookupDefault(150) * 50;
    public static boolean defaultUnderlineFlag = TextFormat.lookupDefault(330) == ColorValue2.ON;
    public static int defaultPadding = (Integer) TextFormat.lookupDefault(45);
    public static StyleComparer defaultLayout = StyleComparer.DEFAULT;
    /**
     * The instance initialisers copy the current static defaults, so a later change to a static
     * affects only styles created after it.
     */
    public String fontName = defaultFontFamily;
    public String text = "";
    public String title = null;
    public int fontSizeBase = defaultFontSize;
    public int fontSizeScaled = defaultLineSpacing;
    public int lineHeight = defaultColor;
    /**
     * weightBase and weightScaled are read through getWeight. Bits 1 and 2 of the chosen weight
     * drive renderer booleans 60 and 70 and the render flags.
     */
    public int weightBase;
    public int weightScaled;
    public Color2 foreground;
    public Color2 background;
    public int alignment;
    public int decoration;
    public int position;
    /** The run's baseline shift (a substitute leader span is lowered by it; Span2 adds it to its vertical shift). */
    public int baselineOffset;
    public int emphasis;
    // Stand-in: the line size Span2.getLineSize gives for a span without box depth; no reader sets it yet.
    // 100 (percent) leaves computeSpacing's measured value unchanged; 0 would divide by zero in LabelUtil.scaleToPercent.
    public int widthScale = 100;
    public int letterSpacing;
    public int wordSpacing;
    public Color2 shadowColor;
    public Color2 outlineColor;
    public int marginStart;
    public int marginEnd;
    public int indentSize;
    public LayoutSettings metrics;
    public BorderValue outline;
    public int tracking;
    public int kerning;
    public int flagsA;
    public int flagsB;
    public LineFormat[] features;
    public StyleComparer fontOverride;
    /**
     * Bit masks used in this class: 1 locked, 2 set by setStrong, 4 editable, 64 italic, 128
     * custom weight (set by setCompact), 256 read by getRenderFlags, 1024 underlined, 2048 shadow,
     * 4096 the default underline bit, 8192 disabled, 65536 local.
     */
    public int flags;
    /**
     * Filled by getRun, whereas cachedRun is filled by getBaseFont.
     */
    public FontMetricsCache cachedFont;
    public FontMetricsCache cachedRun;
    public FontProvider owner;
    public BitSetBase layoutRule;
    // Stand-in: the flow direction (TextLineRenderer reverses when it is not 0); no file sets it.
    public int flowDirection;

    /**
     * Each field starts from its matching static default, except background, which starts as
     * Color2.EMPTY rather than defaultBackground. flags begins with bit 128 if the default italic
     * flag is on and bit 4096 if the default underline flag is on.
     */
    public SpanStyle(MapRegistry hashNode, FontProvider owner) {
        super(hashNode);
        this.weightBase = 0;
        this.weightScaled = 0;
        this.foreground = defaultFontStyle;
        this.background = Color2.EMPTY;
        this.alignment = 0;
        this.decoration = 0;
        this.position = 0;
        this.emphasis = 0;
        this.letterSpacing = defaultBaseline;
        this.wordSpacing = defaultWeight;
        this.shadowColor = defaultFontVariant;
        this.outlineColor = defaultBackground;
        this.marginStart = defaultMargin;
        this.marginEnd = defaultIndent;
        this.indentSize = defaultPadding;
        this.metrics = defaultMetrics;
        this.outline = defaultSpacing;
        this.flagsA = 0;
        this.flagsB = 0;
        // Three empty LineFormat slots; the constructor puts nothing in them.
        this.features = new LineFormat[3];
        this.fontOverride = defaultLayout;
        this.flags = (defaultItalicFlag ? 128 : 0) | (defaultUnderlineFlag ? 4096 : 0);
        this.owner = owner;
    }

    /**
     * Interns a style. A null argument throws IllegalArgumentException. A style with no registry,
     * or a frozen one, is returned unchanged. Otherwise an equal style already in textStyleMap is
     * returned; if there is none, src is stored as both key and value, so later equal styles
     * resolve to this same instance.
     */
    public static SpanStyle resolve(SpanStyle src) {
        if (src == null) {
            throw new IllegalArgumentException("src");
        } else {
            MapRegistry resources = src.source;
            if (resources != null && !src.frozen) {
                // The lookup relies on equals and hashCode covering the same fields; a field mixed
                // into one but not the other would split equal styles into separate entries.
                SpanStyle result = BitArrays.getIfPresent(resources.textStyleMap, src);
                if (result == null) {
                    BitmapUtils.put(src.source.textStyleMap, src, src);
                    result = src;
                }

                return result;
            } else {
                return src;
            }
        }
    }

    public static SpanStyle copy(SpanStyle pr) {
        Objects.requireNonNull(pr, "pr");
        // The copy shares the source's registry and FontProvider owner, and it starts with the
        // constructor's defaults for every field assigned below.
        SpanStyle ret = new SpanStyle(pr.source, pr.owner);

        // The setters run FontNames.normalize again on values that were already normalized.
        ret.setFontName(pr.fontName);
        ret.setText(pr.text);

        int value = pr.fontSizeBase;
        ret.checkMutable();
        ret.fontSizeBase = value;

        value = pr.fontSizeScaled;
        ret.checkMutable();
        ret.fontSizeScaled = value;

        value = pr.weightBase;
        ret.checkMutable();
        ret.weightBase = value;

        value = pr.weightScaled;
        ret.checkMutable();
        ret.weightScaled = value;

        value = pr.lineHeight;
        ret.checkMutable();
        ret.lineHeight = value;

        Color2 color = pr.foreground;
        ret.checkMutable();
        ret.foreground = color.copy();

        color = pr.background;
        ret.checkMutable();
        ret.background = new Color2(255, color);

        value = pr.alignment;
        ret.checkMutable();
        ret.alignment = value;

        value = pr.decoration;
        ret.checkMutable();
        ret.decoration = value;

        value = pr.position;
        ret.checkMutable();
        ret.position = value;

        value = pr.baselineOffset;
        ret.checkMutable();
        ret.baselineOffset = value;

        value = pr.emphasis;
        ret.checkMutable();
        ret.emphasis = value;

        value = pr.letterSpacing;
        ret.checkMutable();
        ret.letterSpacing = value;

        value = pr.wordSpacing;
        ret.checkMutable();
        ret.wordSpacing = value;

        color = pr.shadowColor;
        ret.checkMutable();
        ret.shadowColor = color.copy();

        color = pr.outlineColor;
        ret.checkMutable();
        ret.outlineColor = color;

        // getMetrics and getOutline are read instead of the raw fields, so a null field copies as
        // LayoutSettings.DEFAULT or BorderValue.emptyInstance.
        LayoutSettings metrics = LayoutSettings.copyOf(pr.getMetrics());
        ret.checkMutable();
        ret.metrics = metrics;

        BorderValue outline = BorderValue.copy(pr.getOutline());
        ret.checkMutable();
        ret.outline = outline;

        value = pr.tracking;
        ret.checkMutable();
        ret.tracking = value;

        value = pr.kerning;
        ret.checkMutable();
        ret.kerning = value;

        value = pr.marginStart;
        ret.checkMutable();
        ret.marginStart = value;

        value = pr.marginEnd;
        ret.checkMutable();
        ret.marginEnd = value;

        // flags is assigned last and directly, replacing the constructor's default bits.
        ret.flags = pr.flags;

        return ret;
    }

    /**
     * Works out the run font size once and caches it. getSize is divided by 500, scaled by 0.65
     * when decoration is not 0 and by 0.8 when alignment is 2, then rounded, scaled and divided by
     * 1000. For example, a size of 12000 with decoration 1 gives 24, then 15.6, before rounding.
     */
    public final FontMetricsCache getRun() {
        if (this.cachedFont == null) {
            float size = getSize() / 500.0f;
            if (decoration != 0) {
                size *= 0.65f;
            }
            if (2 == alignment) {
                size *= 0.8f;
            }
            float scaledSize = GeometryUtil.scaleFloat((float) MathUtil2.round(size)) / 1000.0f;
            this.cachedFont = owner.getFont(fontName, scaledSize, getWeight(), getRenderFlags(), isUnderlined(), isLocal());

            // A fixed-size font without decoration is fetched again at the plain size
            // getSize/1000, dropping the halving and rounding above.
            if (decoration == 0 && this.cachedFont.font.fixedSize) {
                this.cachedFont = owner.getFont(fontName, getSize() / 1000.0f, getWeight(), getRenderFlags(), isUnderlined(), isLocal());
            }

            FontMetricsCache run = this.cachedFont;
            // For shadowed text this creates the shared paint cache as a side effect of the first
            // font lookup.
            if (hasShadow()) {
                // shadowed text needs the shared paint cache to exist
                StyleOwner paintCache = getPaintCache();
                String runFontName = run.font.name;
                Objects.requireNonNull(paintCache);
            }
        }

        return this.cachedFont;
    }

    /**
     * Both getRun and getBaseFont call this only when the shadow bit 2048 is set.
     */
    public final StyleOwner getPaintCache() {
        // The cache is created lazily on the shared context, so every style of that context gets
        // the same StyleOwner.
        if (this.source.owner == null) {
            this.source.owner = new StyleOwner();
        }

        return this.source.owner;
    }

    /**
     * Returns null while owner is null, because nothing is ever fetched then. title is tried
     * first, with fontName as the fallback if that lookup gives null. getWeight is passed for both
     * weight arguments, and the underline argument is always false.
     */
    public final FontMetricsCache getBaseFont() {
        if (this.cachedRun == null && this.owner != null) {
            float size = getSize() / 1000.0f;
            if (title != null) {
                this.cachedRun = owner.getFont(title, size, getWeight(), getWeight(), false, isLocal());
            }

            if (this.cachedRun == null) {
                this.cachedRun = owner.getFont(fontName, size, getWeight(), getWeight(), false, isLocal());
            }

            FontMetricsCache val = this.cachedRun;
            if (hasShadow()) {
                // shadowed text needs the shared paint cache to exist
                StyleOwner paintCache = getPaintCache();
                String runFontName = val.font.name;
                Objects.requireNonNull(paintCache);
            }
        }

        return this.cachedRun;
    }

    /**
     * Mixes the same fields that equals compares. Size and weight go in through getSize and
     * getWeight, so only the value the flags select affects the hash, just as in equals. The
     * outline and metrics pass through their null-safe getters.
     */
    @Override
    public final void computeHash() {
        mixObject(fontName);
        mixObject(text);
        mixObject(title);
        mixInt(foreground.rgb);
        mixInt(background.rgb);
        mixInt(alignment);
        mixInt(decoration);
        mixInt(position);
        mixInt(baselineOffset);
        mixInt(emphasis);
        mixInt(letterSpacing);
        mixInt(wordSpacing);
        mixInt(shadowColor.rgb);
        mixInt(outlineColor.rgb);
        mixInt(marginStart);
        mixInt(marginEnd);
        mixInt(indentSize);
        mixInt(getOutline().hashCode());
        mixInt(getMetrics().hashCode());
        mixInt(tracking);
        mixInt(kerning);
        mixInt(lineHeight);
        mixInt(flagsA);
        mixInt(flagsB);
        mixInt(flags);
        mixInt(getSize());
        mixInt(getWeight());
        mixObject(getLayout());
        mixInt(fontOverride.hashCode());
    }

    /**
     * Builds a LineFormat from the style. mode 0 returns it after the font, color, spacing and
     * flag attributes are set. mode 1 also adds the outline color and the border pattern and
     * colors from getMetrics. Any other mode also copies the outline's line settings. Sizes and
     * letter spacing are stored in thousandths, so fontSizeBase 12000 becomes 12.0.
     */
    public final LineFormat buildRenderNode(int paddingX, byte mode) {
        TextFormat rd = new TextFormat();
        LineFormat renderer = new LineFormat(rd, (Object) null);

        renderer.setFontName(fontName);
        renderer.setFontSize((float) fontSizeBase / 1000.0f);
        renderer.setColor(foreground);

        renderer.setBoolean(60, (getWeight() & 1) != 0);
        renderer.setBoolean(70, (getWeight() & 2) != 0);
        renderer.setBoolean(130, isLocked());
        renderer.setWordSpacing(wordSpacing);
        renderer.attributes.putAt(450, shadowColor);
        renderer.setLetterSpacing((float) letterSpacing / 1000.0f);

        renderer.setBoolean(120, alignment == 1);
        renderer.setBoolean(110, alignment == 2);

        boolean borderLeft = decoration == 1;
        // Decoration 1 sets vertical align 1. Any other decoration resets it to 0 only when the
        // renderer is not already superscript.
        if (borderLeft || !renderer.isSuperscript()) {
            renderer.setVerticalAlign(borderLeft ? 1 : 0);
        }

        boolean borderRight = decoration == 2;
        // Decoration 2 sets vertical align 2. Any other decoration resets it to 0 only when the
        // renderer is currently subscript.
        if (borderRight || renderer.isSubscript()) {
            renderer.setVerticalAlign(borderRight ? 2 : 0);
        }

        renderer.setBoolean(80, emphasis == 1);
        renderer.setBoolean(300, emphasis == 2);
        renderer.setBoolean(170, position == 1);
        renderer.setBoolean(180, position == 2);
        // position works as bits 4 and 8 here: 12 (4|8) sets both booleans 90 and 100.
        renderer.setBoolean(90, position == 4 || position == 12);
        renderer.setBoolean(100, position == 8 || position == 12);
        renderer.attributes.putAt(290, paddingX);
        // Undoes the multiplication by 50 done for defaultIndent.
        renderer.attributes.putAt(150, marginEnd / 50);

        if (mode == 0) {
            return renderer;
        }

        renderer.attributes.putAt(20, outlineColor);

        BorderSet2 shadow = renderer.getBorders();
        Color2 patternColor = getMetrics().patternColor;
        // beforeChange is called on each object before its field is written directly.
        shadow.beforeChange();
        shadow.patternColor = patternColor;

        BorderSet2 glow = renderer.getBorders();
        Color2 fillColor = getMetrics().fillColor;
        glow.beforeChange();
        glow.fillColor = fillColor;

        BorderSet2 border = renderer.getBorders();
        int pattern = getMetrics().pattern;
        border.beforeChange();
        border.pattern = pattern;

        if (mode == 1) {
            return renderer;
        }

        renderer.getLineProperties().setLineWidth(getOutline().fontSize, true);
        renderer.getLineProperties().setKind(getOutline().alignment);
        LineProperties paintProps = renderer.getLineProperties();
        Color2 paintColor = getOutline().color;
        paintProps.beforeChange();
        paintProps.paintColor = paintColor;
        renderer.getLineProperties().setTextDistance(getOutline().spacing, true);
        LineProperties blendProps = renderer.getLineProperties();
        boolean bold = getOutline().bold;
        blendProps.beforeChange();
        blendProps.blending = bold;
        LineProperties glowProps = renderer.getLineProperties();
        boolean italic = getOutline().italic;
        glowProps.beforeChange();
        glowProps.glow = italic;

        return renderer;
    }

    /**
     * Two styles look the same when their layout rules match, their run sizes are nearly equal and
     * their fonts have the same identity. Calling getRun on both fills their font caches as a side
     * effect.
     */
    public final boolean isVisuallyEqual(SpanStyle other) {
        if (other == null) {
            return false;
        } else {
            SpanStyle s1 = this;
            SpanStyle s2 = other;
            return BitArrays.equalsNullSafe(s1.getLayout(), s2.getLayout())
                    && MathUtil.nearlyEqual(s1.getRun().size, s2.getRun().size)
                    && BitArrays.equalsNullSafe(s1.getRun().font.getIdentity(), s2.getRun().font.getIdentity());
        }
    }

    public final int getRenderFlags() {
        // When bits 64 and 256 are both set and the weight has bit 2, XOR clears that bit, so a
        // weight of 3 is reported as 1. Otherwise the weight is returned unchanged.
        if (isItalic() && (flags & 256) != 0 && (getWeight() & 2) != 0) {
            return getWeight() ^ 2;
        }
        return getWeight();
    }

    public final boolean isUnderlined() {
        return (flags & 1024) != 0;
    }

    public final BitSetBase getLayout() {
        return layoutRule == null ? BitSetBase.DEFAULT : layoutRule;
    }

    public final boolean isLimited() {
        // A lineHeight of 0 means no limit; otherwise the style is limited when lineHeight is no
        // greater than the current size.
        return lineHeight != 0 && lineHeight <= getSize();
    }

    public final boolean hasCustomWeight() {
        return (flags & 128) != 0;
    }

    public final boolean isItalic() {
        return (flags & 64) != 0;
    }

    public final boolean isLocked() {
        return (flags & 1) != 0;
    }

    /**
     * Either flag 64 or flag 128 switches to the scaled size; getWeight makes the same choice
     * between weightScaled and weightBase.
     */
    public final int getSize() {
        if (isItalic() || hasCustomWeight()) {
            return fontSizeScaled;
        }

        return fontSizeBase;
    }

    /**
     * setFlag does not call checkMutable itself, so each public setter calls it before setFlag.
     */
    public final void setFlag(boolean flag, int mask) {
        flags = flag ? flags | mask : flags & ~mask;
    }

    public final boolean isLocal() {
        return (flags & 65536) != 0;
    }

    public final boolean hasShadow() {
        return (flags & 2048) != 0;
    }

    public final int getWeight() {
        if (isItalic() || hasCustomWeight()) {
            return weightScaled;
        }

        return weightBase;
    }

    @Override
    public final boolean equals(Object obj2) {
        if (obj2 == this) {
            return true;
        } else if (!equalsHash(obj2)) {
            return false;
        } else {
            SpanStyle other = (SpanStyle) obj2;
            return BitArrays.equalsNullSafe(fontName, other.fontName) && //
                    BitArrays.equalsNullSafe(text, other.text) && //
                    BitArrays.equalsNullSafe(title, other.title) && //

                    BitArrays.equalsNullSafe(foreground, other.foreground) && //
                    BitArrays.equalsNullSafe(background, other.background) && //

                    alignment == other.alignment && //
                    decoration == other.decoration && //
                    position == other.position && //
                    baselineOffset == other.baselineOffset && //
                    emphasis == other.emphasis && //
                    flags == other.flags && //

                    letterSpacing == other.letterSpacing && //
                    wordSpacing == other.wordSpacing && //

                    BitArrays.equalsNullSafe(shadowColor, other.shadowColor) && //
                    BitArrays.equalsNullSafe(outlineColor, other.outlineColor) && //

                    marginStart == other.marginStart && //
                    marginEnd == other.marginEnd && //
                    indentSize == other.indentSize && //

                    getOutline().equals(other.getOutline()) && //
                    BitArrays.equalsNullSafe(getMetrics(), other.getMetrics()) && //
                    getSize() == other.getSize() && //
                    lineHeight == other.lineHeight && //
                    getWeight() == other.getWeight() && //
                    tracking == other.tracking && //
                    kerning == other.kerning && //
                    flagsA == other.flagsA && //
                    flagsB == other.flagsB
                    && //
                    BitArrays.equalsNullSafe(getLayout(), other.getLayout()) && //
                    StyleComparer.same(fontOverride, other.fontOverride);
        }
    }

    public final BorderValue getOutline() {
        // Returning the shared empty instance for null keeps computeHash, equals and
        // buildRenderNode from failing on a style with no outline.
        return outline == null ? BorderValue.emptyInstance : outline;
    }

    public final boolean isEditable() {
        return (flags & 4) != 0;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    public final void setEnabled(boolean enabled) {
        checkMutable();
        setFlag(enabled, 1);
    }

    public final void setText(String value) {
        checkMutable();
        // Values are stored normalized, so equality and hashing see the normalized form.
        this.text = FontNames.normalize(value);
    }

    public final void setFontName(String family) {
        checkMutable();
        this.fontName = FontNames.normalize(family);
    }

    public final void setTitle(String title) {
        checkMutable();
        this.title = FontNames.normalize(title);
    }

    public final void setCompact(boolean value) {
        checkMutable();
        // Bit 128 makes getSize and getWeight use the scaled fields, as italic bit 64 does.
        setFlag(value, 128);
    }

    public final void setStrong(boolean value) {
        checkMutable();
        setFlag(value, 2);
    }

    public final void setItalic(boolean value) {
        checkMutable();
        setFlag(value, 64);
    }

    public final boolean isDisabled() {
        return (flags & 8192) != 0;
    }

    public final LayoutSettings getMetrics() {
        // Reads the field once into a local and falls back to LayoutSettings.DEFAULT for null.
        LayoutSettings m = metrics;
        return m == null ? LayoutSettings.DEFAULT : m;
    }

    // Stand-in: whether the style's text is plain (Span2.isPlainText) is not kept.
    public boolean hasPlainText() { return false; }

    // Stand-in: hidden text (FieldConverter) is not kept on the style.
    public boolean isHidden() { return false; }

    // Stand-in: whether the spacing is in points (Span2) is not kept.
    public boolean isPointBased() { return false; }

    // Stand-in: vertical text (TextLineRenderer) is not kept on the style.
    public boolean isVertical() { return false; }

    /** The word spacing (the field the renderer gets as its word spacing, buildRenderNode). */
    public int getWordSpacing() { return wordSpacing; }

    /** The font size, getSize (base or scaled, as the flags pick). */
    public int getFontSize() { return getSize(); }

    // Stand-in: the run properties GlyphRunCache compares before it shapes neighbouring table cells as one run; no file shows where the style keeps them, so none are kept (null, false, 0).
    public Object fontFamily;
    public Object fontStyle;
    public Object locale;
    public Object fontFeatures;
    public int weight;
    public boolean italic;
    public boolean smallCaps;
    public boolean strikethrough;
    public boolean overline;
    public boolean superscript;
    public boolean subscript;
    public int ligatures;
    public int horizontalScale;
    public int baselineShift;

    // Stand-in: the text effect GlyphRunCache compares; not kept, so null.
    public Object getTextEffect() { return null; }

    // Stand-in: the run colour GlyphRunCache compares; no file shows it, so a fresh value equal to no other: with the properties above not kept, no two cells count as one style, and each is shaped on its own, as cells with differing styles are.
    public Object getColor() { return new Object(); }
}
