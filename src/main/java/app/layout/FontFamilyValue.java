/*
 * CSS font-family value that keeps the name as given for output and payload, plus a normalized
 * form used for hashing and comparison.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.MessageFormatter;

public class FontFamilyValue extends CssValue {
    public String family;
    public String normalizedFamily;

    public FontFamilyValue(String str) {
        super(0, str);
        // Throws StringIndexOutOfBoundsException for an empty string, so an empty family name
        // cannot be built.
        str.charAt(0);
        new DefaultRange("[()'\" ]", 0).matches(str);
        this.family = str;
        this.normalizedFamily = MessageFormatter.normalize(str);
    }

    @Override
    public final void appendTo(StringBuilder sb) {
        // If escapeName returns null, nothing is appended.
        String escapeName = LabelUtil.escapeName(this.family);
        if (escapeName != null) {
            sb.append(escapeName);
        }
    }

    @Override
    public int hashCode() {
        return (this.normalizedFamily.hashCode() * 397) ^ this.kind;
    }

    @Override
    public final Object getPayload() {
        return this.family;
    }

    @Override
    public final boolean valueEquals(CssValue value) {
        // The cast assumes the other value is also a FontFamilyValue; comparison uses the
        // normalized names and ignores case.
        return MessageFormatter.equalsIgnoreCase(this.normalizedFamily, ((FontFamilyValue) value).normalizedFamily);
    }
}
