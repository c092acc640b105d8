package app.layout;

import app.codec.TabAlignments;

/**
 * WordML settings values by the codes the document settings keep: the zoom type (w:zoom w:val: 0 none,
 * 1 fullPage, 2 bestFit, 3 textFit) and the character spacing control (0 doNotCompress,
 * 1 compressPunctuation, 2 compressPunctuationAndJapaneseKana).
 */
public final class Fill {
    public static final TabAlignments zoomTypes = table("none", "fullPage", "bestFit", "textFit");
    public static final TabAlignments characterSpacingTypes =
            table("doNotCompress", "compressPunctuation", "compressPunctuationAndJapaneseKana");

    private Fill() {
    }

    private static TabAlignments table(String... names) {
        TabAlignments t = new TabAlignments(true);
        for (int i = 0; i < names.length; i++) {
            t.put(names[i], i);
        }
        return t;
    }
}
