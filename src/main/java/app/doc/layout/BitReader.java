// Stand-in: reads 16-bit words and runs of bits from a picture header given as text (LabelUtil.readImageHeader); how the text spells the bytes is shown by no caller (neutral results: 0, so the header's version check fails and the info is left untouched).
package app.doc.layout;

public final class BitReader {
    public String text;

    public BitReader(String text) {
        this.text = text;
    }

    public int readWord() {
        return 0;
    }

    public int readBits(int count) {
        return 0;
    }
}
