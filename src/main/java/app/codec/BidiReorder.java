// Stand-in: bidi reordering that splits paragraphs into runs of one direction (WmfRecordPlayer); no reordering here (neutral result: each paragraph's text passed through as one left-to-right run).
package app.codec;

public final class BidiReorder {
    private BidiReorder() {
    }

    public static BidiRun[] split(BidiParagraph[] paragraphs, boolean rtl, boolean flag1, boolean flag2) {
        BidiRun[] runs = new BidiRun[paragraphs.length];
        for (int i = 0; i < paragraphs.length; i++) {
            runs[i] = new BidiRun(paragraphs[i].text, false);
        }
        return runs;
    }
}
