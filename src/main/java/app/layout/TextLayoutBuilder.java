package app.layout;

import app.codec.BitArrays;
import app.codec.CharList;
import java.util.Arrays;

public final class TextLayoutBuilder {
    public int[] offsets;
    public int current;
    public SegmentedText target;
    public CharList buffer;

    public TextLayoutBuilder(SegmentedText segmentedText) {
        this.target = segmentedText;
        this.offsets = new int[segmentedText.getSegmentCount()];
        this.current = 0;
        this.buffer = new CharList(segmentedText.capacity);
    }

    public final void appendChar(char c, int i) {
        markOffset(i);
        CharList charList = this.buffer;
        charList.ensureCapacity(charList.length + 1);
        char[] cArr = charList.chars;
        int i2 = charList.length;
        charList.length = i2 + 1;
        cArr[i2] = c;
    }

    public final void finishLine() {
        int[] iArr2 = this.offsets;
        int length = iArr2.length;
        if (length > 1) {
            int i2 = length - 1;
            if (iArr2[i2] == 0) {
                iArr2[i2] = iArr2[length - 2];
            }
        }
        int i3 = iArr2[length - 1] + 1;
        CharList charList = this.buffer;
        if (charList.length > i3) {
            // Drop everything after the last recorded offset
            int count = charList.length - i3;
            BitArrays.checkNonNegative(i3, "index");
            BitArrays.checkNonNegative(count, "count");
            int end = i3 + count;
            if (end > charList.length) {
                throw new IllegalArgumentException("The given index or/and count specify an invalid offset length.");
            }
            if (count != 0) {
                int newLength = charList.length - count;
                charList.length = newLength;
                if (i3 < newLength) {
                    BitArrays.arrayCopy(charList.chars, end, charList.chars, i3, newLength - i3);
                }
                Arrays.fill(charList.chars, charList.length, count + charList.length, '\0');
            }
        }
        SegmentedText segmentedText = this.target;
        String content = toString();
        int[] iArr3 = this.offsets;
        int i4 = 0;
        int i5 = 0;
        for (; i5 < segmentedText.parts.size() - 1; i5++) {
            if (iArr3[i5] == 0) {
                if (segmentedText.parts.size() == 2) {
                    segmentedText.parts.set(1, "\u0000");
                    break;
                }
                segmentedText.parts.set(i5, "\u0000");
            } else {
                segmentedText.parts.set(i5, content.substring(i4, (i4 + iArr3[i5]) - i4));
                i4 = iArr3[i5];
            }
        }
        segmentedText.parts.set(i5, content.substring(i4));
        segmentedText.commit();
    }

    public final void markOffset(int i) {
        int i2 = this.buffer.length;
        int e = this.target.segmentIndexAt(i);
        this.offsets[e] = i2;
        if (e != this.current) {
            this.offsets[this.current] = i2;
            this.current = e;
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder(this.buffer.length);
        for (int i = 0; i < this.buffer.length; i++) {
            sb.append(this.buffer.charAt(i));
        }
        return sb.toString();
    }

    public final char charAt(int i) {
        return this.buffer.charAt(i);
    }
}
