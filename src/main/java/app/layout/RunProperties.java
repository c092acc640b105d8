/*
 * Holds a flat set of character formatting flags, numbers, names and shading for one text run,
 * with hashing supplied through HashBuilder. computeHash feeds fields into the mix helpers in a
 * fixed order. equals first requires equalsHash, then compares the same fields pair by pair and
 * stops at the first difference. selectable is left out of both methods, so it never affects
 * equality or the hash. visible, enabled, autoHyphen and selectable start true; every other flag
 * starts false, every number zero, and the object fields null.
 */
package app.layout;

public final class RunProperties extends app.layout.HashBuilder {
    public boolean visible;
    public boolean enabled;
    public boolean autoHyphen;
    public boolean selectable;
    public boolean bold;
    public boolean italic;
    public boolean strong;
    public boolean wide;
    public boolean oblique;
    public boolean vanish;
    public boolean boldComplex;
    public boolean italicComplex;
    public boolean imprint;
    public boolean mathText;
    public boolean underline;
    public boolean strikethrough;
    public boolean doubleStrike;
    public boolean smallCaps;
    public boolean allCaps;
    public boolean hidden;
    public boolean shadow;
    public boolean emboss;
    public boolean engrave;
    public boolean outline;
    public boolean condensed;
    public boolean expanded;
    public boolean compact;
    public boolean kerning;
    public boolean superscript;
    public boolean snapToGrid;
    public int weight;
    public int fontSize;
    public int spacing;
    public int position;
    public int charSpacing;
    public int scaleFactor;
    public int baseline;
    public int fitText;
    /**
     * Compared with equalsNullSafe and mixed with mixObject, so a null shading is allowed.
     */
    public app.layout.SpanStyle shading;
    /**
     * Compared through MessageFormatter.equalsString, like altName, and mixed with mixObject.
     */
    public String fontName;
    public String altName;
    public boolean rtl;
    public boolean complex;
    public boolean eastAsian;
    public boolean noProof;
    public boolean webHidden;
    public boolean specVanish;
    public boolean emphasisMark;

    /**
     * The registry is passed to HashBuilder; only these four flags differ from Java's default
     * field values.
     */
    public RunProperties(app.layout.MapRegistry registry) {
        super(registry);
        this.visible = true;
        this.enabled = true;
        this.autoHyphen = true;
        this.selectable = true;
    }

    @Override
    public final void computeHash() {
        this.mixBoolean(this.bold);
        this.mixBoolean(this.italic);
        this.mixBoolean(this.visible);
        this.mixInt(this.weight);
        this.mixBoolean(this.underline);
        this.mixBoolean(this.strong);
        this.mixInt(this.fontSize);
        this.mixBoolean(this.enabled);
        this.mixBoolean(this.compact);
        this.mixBoolean(this.condensed);
        this.mixBoolean(this.autoHyphen);
        this.mixObject(this.shading);
        this.mixBoolean(this.wide);
        this.mixBoolean(this.boldComplex);
        this.mixBoolean(this.italicComplex);
        this.mixBoolean(this.imprint);
        this.mixBoolean(this.mathText);
        this.mixBoolean(this.strikethrough);
        this.mixBoolean(this.doubleStrike);
        this.mixBoolean(this.smallCaps);
        this.mixBoolean(this.allCaps);
        this.mixBoolean(this.hidden);
        this.mixBoolean(this.shadow);
        this.mixBoolean(this.emboss);
        this.mixBoolean(this.engrave);
        this.mixBoolean(this.kerning);
        this.mixBoolean(this.superscript);
        this.mixInt(this.baseline);
        this.mixInt(this.spacing);
        this.mixInt(this.scaleFactor);
        this.mixBoolean(this.snapToGrid);
        this.mixInt(this.position);
        this.mixObject(this.fontName);
        this.mixObject(this.altName);
        this.mixInt(this.charSpacing);
        this.mixBoolean(this.rtl);
        this.mixBoolean(this.complex);
        this.mixBoolean(this.eastAsian);
        this.mixInt(this.fitText);
        this.mixBoolean(this.noProof);
        this.mixBoolean(this.webHidden);
        this.mixBoolean(this.specVanish);
        this.mixBoolean(this.emphasisMark);
        this.mixBoolean(this.vanish);
        this.mixBoolean(this.outline);
        this.mixBoolean(this.oblique);
        this.mixBoolean(this.expanded);
    }

    @Override
    public final boolean equals(Object o) {
        // The same object is equal at once. Otherwise equalsHash must pass before o is cast to
        // RunProperties, and then each field in the hash list is compared until one differs.
        boolean result = true;
        if (o == this) {
        }
        else if (!this.equalsHash(o)) {
            result = false;
        }
        else {
            RunProperties other = (RunProperties) o;
            if (this.bold != other.bold) {
                result = false;
            }
            else if (this.italic != other.italic) {
                result = false;
            }
            else if (this.visible != other.visible) {
                result = false;
            }
            else if (this.weight != other.weight) {
                result = false;
            }
            else if (this.underline != other.underline) {
                result = false;
            }
            else if (this.strong != other.strong) {
                result = false;
            }
            else if (this.fontSize != other.fontSize) {
                result = false;
            }
            else if (this.enabled != other.enabled) {
                result = false;
            }
            else if (this.compact != other.compact) {
                result = false;
            }
            else if (this.condensed != other.condensed) {
                result = false;
            }
            else if (this.autoHyphen != other.autoHyphen) {
                result = false;
            }
            else if (!app.codec.BitArrays.equalsNullSafe(this.shading, other.shading)) {
                result = false;
            }
            else if (this.wide != other.wide) {
                result = false;
            }
            else if (this.boldComplex != other.boldComplex) {
                result = false;
            }
            else if (this.italicComplex != other.italicComplex) {
                result = false;
            }
            else if (this.imprint != other.imprint) {
                result = false;
            }
            else if (this.mathText != other.mathText) {
                result = false;
            }
            else if (this.strikethrough != other.strikethrough) {
                result = false;
            }
            else if (this.doubleStrike != other.doubleStrike) {
                result = false;
            }
            else if (this.smallCaps != other.smallCaps) {
                result = false;
            }
            else if (this.allCaps != other.allCaps) {
                // shadow, emboss and hidden are compared in a different order than they are mixed;
                // order matters only for which mismatch is found first.
                result = false;
            }
            else if (this.shadow != other.shadow) {
                result = false;
            }
            else if (this.emboss != other.emboss) {
                result = false;
            }
            else if (this.hidden != other.hidden) {
                result = false;
            }
            else if (this.engrave != other.engrave) {
                result = false;
            }
            else if (this.kerning != other.kerning) {
                result = false;
            }
            else if (this.superscript != other.superscript) {
                result = false;
            }
            else if (this.baseline != other.baseline) {
                result = false;
            }
            else if (this.spacing != other.spacing) {
                result = false;
            }
            else if (this.scaleFactor != other.scaleFactor) {
                result = false;
            }
            else if (this.snapToGrid != other.snapToGrid) {
                result = false;
            }
            else if (this.position != other.position) {
                result = false;
            }
            else if (!app.codec.MessageFormatter.equalsString(this.fontName, other.fontName)) {
                result = false;
            }
            else if (!app.codec.MessageFormatter.equalsString(this.altName, other.altName)) {
                result = false;
            }
            else if (this.charSpacing != other.charSpacing) {
                result = false;
            }
            else if (this.rtl != other.rtl) {
                result = false;
            }
            else if (this.complex != other.complex) {
                result = false;
            }
            else if (this.eastAsian != other.eastAsian) {
                result = false;
            }
            else if (this.fitText != other.fitText) {
                result = false;
            }
            else if (this.noProof != other.noProof) {
                result = false;
            }
            else if (this.webHidden != other.webHidden) {
                result = false;
            }
            else if (this.specVanish != other.specVanish) {
                result = false;
            }
            else if (this.emphasisMark != other.emphasisMark) {
                result = false;
            }
            else if (this.vanish != other.vanish) {
                result = false;
            }
            else if (this.outline != other.outline) {
                result = false;
            }
            else if (this.oblique != other.oblique) {
                result = false;
            }
            else if (this.expanded != other.expanded) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Returns HashBuilder's hash, declared here so that it sits beside the overridden equals.
        return super.hashCode();
    }

    public final boolean isWide() {
        // Reads scaleFactor, not the wide flag: 15 or more gives true, so 14 gives false and 15
        // true.
        return this.scaleFactor < 15 ? false : true;
    }
}
