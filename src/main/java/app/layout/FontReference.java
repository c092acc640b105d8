/*
 * A font reference is either a font name or a numeric theme-font id, and isIdDefined decides
 * which; getName and getFontId throw when asked for the other kind. resolveFontName turns either
 * form into a font name, falling back to the defaults it is given, and isEastAsiaFont classifies
 * the reference. Equality and the hash code both use the name and the id together.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.ColorPalette;
import app.codec.FontNames;
import app.codec.MessageFormatter;
import app.codec.StringUtil;

public final class FontReference extends Measure implements Copyable, Cloneable {
    public String fontName;
    /**
     * Zero marks a name-based reference; a nonzero id with no name marks a theme font, and a
     * reference holding both a nonzero id and a name still counts as name-based.
     */
    public int fontId = 0;

    /**
     * Uses the default font name both when no styles are supplied and when the theme font has no
     * name.
     */
    public static String fontNameOrDefault(Object obj, DocumentStyles styles) {
        return resolveFontName(obj, styles, TextFormat.getDefaultFontName(), TextFormat.getDefaultFontName());
    }

    @Override
    public final boolean requiresDeepCopy() {
        return false;
    }

    /**
     * Copies through super.clone, with requiresDeepCopy reporting false, and wraps
     * CloneNotSupportedException in IllegalStateException.
     */
    @Override
    public final Copyable copy() {
        try {
            return (FontReference) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An id-defined reference prints its theme-font constant name; for example, 65537 gives
     * MajorAscii and 131076 gives MinorHAnsi. Unknown ids throw, and name-based references print
     * the font name.
     */
    @Override
    public final String toString() {
        if (isIdDefined()) {
            int i = this.fontId;
            if (i == 0) {
                return "None";
            }
            if (i == 1) {
                return "Ascii";
            }
            if (i == 2) {
                return "Bidi";
            }
            if (i == 3) {
                return "EastAsia";
            }
            if (i == 4) {
                return "HAnsi";
            }
            if (i == 65535) {
                return "RegionMask";
            }
            if (i == 16711680) {
                return "GroupMask";
            }
            switch (i) {
                case 65536:
                    return "Major";
                case 65537:
                    return "MajorAscii";
                case 65538:
                    return "MajorBidi";
                case 65539:
                    return "MajorEastAsia";
                case 65540:
                    return "MajorHAnsi";
                default:
                    switch (i) {
                        case 131072:
                            return "Minor";
                        case 131073:
                            return "MinorAscii";
                        case 131074:
                            return "MinorBidi";
                        case 131075:
                            return "MinorEastAsia";
                        case 131076:
                            return "MinorHAnsi";
                        default:
                            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: Unknown ThemeFont value, please update ThemeFontHelper.ToString().");
                    }
            }
        }
        return this.fontName;
    }

    /**
     * Leaves fontName null, so any nonzero id makes the reference id-defined.
     */
    public FontReference(int i) {
        this.fontId = i;
    }

    /**
     * Names that fail StringUtil.isNotEmpty are rejected, so name-based references built here
     * always carry text.
     */
    public FontReference(String str) {
        if (!StringUtil.isNotEmpty(str)) {
            throw new IllegalStateException("Empty name.");
        }
        this.fontName = str;
    }

    /**
     * A null obj gives null and a name-based reference gives its name. An id-based reference gives
     * str2 when styles is null; otherwise it gives the theme font name from styles, or str when
     * that name is empty.
     */
    public static String resolveFontName(Object obj, DocumentStyles styles, String str, String str2) {
        if (obj == null) {
            return null;
        }
        FontReference fontReference = (FontReference) obj;
        if (!fontReference.isIdDefined()) {
            return fontReference.getName();
        }
        if (styles == null) {
            return str2;
        }
        String themeFontName = styles.getThemeFontName(fontReference.getFontId());
        return StringUtil.isNotEmpty(themeFontName) ? themeFontName : str;
    }

    /**
     * Theme ids count as East Asian when their low 16 bits equal 3; for example, 65539 and 131075
     * both mask to 3.
     */
    public static boolean isEastAsiaFont(ColorPalette palette, FontReference fontReference) {
        if (fontReference == null) {
            return false;
        }
        if (fontReference.isIdDefined()) {
            return (fontReference.getFontId() & 65535) == 3;
        }
        String name = fontReference.getName();
        String[] knownNames = FontNames.names;
        // Name-based fonts are looked up in the palette, which must be an HtmlSaveOptions.
        return ((HtmlSaveOptions) palette).getFont(name, 0).eastAsia;
    }

    /**
     * The same reference always equals itself and exactly one null is unequal; otherwise both the
     * name and the id must match.
     */
    public static boolean fontsEqual(FontReference fontReference, FontReference fontReference2) {
        if (BitArrays.referenceEquals(fontReference, fontReference2)) {
            return true;
        }
        if (BitArrays.referenceEquals(null, fontReference) || BitArrays.referenceEquals(null, fontReference2)) {
            return false;
        }
        return MessageFormatter.areEqual(fontReference.fontName, fontReference2.fontName) && fontReference.fontId == fontReference2.fontId;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FontReference) && fontsEqual(this, (FontReference) obj);
    }

    public final String getName() {
        if (isIdDefined()) {
            throw new IllegalStateException("Inaccessible because font is defined by theme font.");
        }
        return this.fontName;
    }

    /**
     * Hashes the name and the id joined into one string, so references that are equal under
     * fontsEqual hash alike.
     */
    @Override
    public final int hashCode() {
        return MessageFormatter.format("{0}{1}", this.fontName, Integer.valueOf(this.fontId)).hashCode();
    }

    public final boolean isIdDefined() {
        return this.fontId != 0 && !StringUtil.isNotEmpty(this.fontName);
    }

    public final int getFontId() {
        if (!isIdDefined()) {
            throw new IllegalStateException("Inaccessible because font is defined by font name.");
        }
        return this.fontId;
    }
}
