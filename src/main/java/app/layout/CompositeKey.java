/*
 * Value key built from six boolean flags, an int level and two strings, for use as a map or set
 * key. equals and hashCode read the same nine fields, and a null label or tag hashes as 0.
 */
package app.layout;

import app.codec.BooleanHash;
import app.codec.MessageFormatter;

public final class CompositeKey
{
    /**
     * Not set by the constructor, so it stays false unless assigned directly, yet both equals and
     * hashCode include it.
     */
    public boolean extraFlag;
    public boolean pageBreak;
    public int level;
    public String label;
    public String tag;
    public boolean keepNext;
    public boolean keepLines;
    public boolean widowControl;
    public boolean suppressed;

    public CompositeKey(int kind, int level, String label, String tag, boolean keepNext, boolean keepLines, boolean widowControl, boolean suppressed) {
        boolean isPageBreak;
        // Only kind 12803 sets pageBreak, and kind itself is not stored, so keys made from two
        // other kinds with equal remaining fields are equal.
        if (kind == 12803) {
            isPageBreak = true;
        } else {
            isPageBreak = false;
        }

        this.pageBreak = isPageBreak;
        this.level = level;
        this.label = label;
        this.tag = tag;
        this.keepNext = keepNext;
        this.keepLines = keepLines;
        this.widowControl = widowControl;
        this.suppressed = suppressed;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other instanceof CompositeKey) {
            if (this == other) {
                return true;
            } else {
                CompositeKey key = (CompositeKey) other;
                return this.pageBreak == key.pageBreak && this.level == key.level && this.keepNext == key.keepNext && MessageFormatter.sameText(key.label, this.label) && MessageFormatter.sameText(key.tag, this.tag) && this.keepLines == key.keepLines && this.widowControl == key.widowControl && this.suppressed == key.suppressed && this.extraFlag == key.extraFlag;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Fields are folded in one at a time: the running hash is multiplied by 397 and XOR-ed
        // with the next field's hash. For example, with level 3 the second step is
        // (hashOf(pageBreak) * 397) ^ 3, and int overflow simply wraps.
        int hash = ((BooleanHash.hashOf(this.pageBreak) * 397 ^ this.level) * 397 ^ BooleanHash.hashOf(this.keepNext)) * 397;
        int labelHash;
        if (this.label != null) {
            labelHash = this.label.hashCode();
        } else {
            labelHash = 0;
        }

        hash = (hash ^ labelHash) * 397;
        int tagHash;
        if (this.tag != null) {
            tagHash = this.tag.hashCode();
        } else {
            tagHash = 0;
        }

        hash = ((hash ^ tagHash) * 397 ^ BooleanHash.hashOf(this.keepLines)) * 397 ^ BooleanHash.hashOf(this.widowControl);
        return (hash * 397 ^ BooleanHash.hashOf(this.suppressed)) * 397 ^ BooleanHash.hashOf(this.extraFlag);
    }
}
