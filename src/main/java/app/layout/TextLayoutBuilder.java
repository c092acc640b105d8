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
        int end = charList.length;
        charList.length = end + 1;
        cArr[end] = c;
    }

    public final void finishLine() {
        int[] segmentOffsets = this.offsets;
        int length = segmentOffsets.length;
        if (length > 1) {
            int last = length - 1;
            if (segmentOffsets[last] == 0) {
                segmentOffsets[last] = segmentOffsets[length - 2];
            }
        }
        int keptLength = segmentOffsets[length - 1] + 1;
        CharList charList = this.buffer;
        if (charList.length > keptLength) {
            // Drop everything after the last recorded offset
            int count = charList.length - keptLength;
            BitArrays.checkNonNegative(keptLength, "index");
            BitArrays.checkNonNegative(count, "count");
            int end = keptLength + count;
            if (end > charList.length) {
                throw new IllegalArgumentException("The given index or/and count specify an invalid offset length.");
            }
            if (count != 0) {
                int newLength = charList.length - count;
                charList.length = newLength;
                if (keptLength < newLength) {
                    BitArrays.arrayCopy(charList.chars, end, charList.chars, keptLength, newLength - keptLength);
                }
                Arrays.fill(charList.chars, charList.length, count + charList.length, '\0');
            }
        }
        SegmentedText segmentedText = this.target;
        String content = toString();
        int start = 0;
        int i5 = 0;
        for (; i5 < segmentedText.parts.size() - 1; i5++) {
            if (segmentOffsets[i5] == 0) {
                if (segmentedText.parts.size() == 2) {
                    segmentedText.parts.set(1, "\u0000");
                    break;
                }
                segmentedText.parts.set(i5, "\u0000");
            } else {
                segmentedText.parts.set(i5, content.substring(start, (start + segmentOffsets[i5]) - start));
                start = segmentOffsets[i5];
            }
        }
        segmentedText.parts.set(i5, content.substring(start));
        segmentedText.commit();
    }

    public final void markOffset(int i) {
        int bufferLength = this.buffer.length;
        int e = this.target.segmentIndexAt(i);
        this.offsets[e] = bufferLength;
        if (e != this.current) {
            this.offsets[this.current] = bufferLength;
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
