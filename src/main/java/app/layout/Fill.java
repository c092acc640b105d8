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
    // Stand-in: the document type (w:documentType, LabelUtil:5006) by code; no file gives its names, so the table is
    // empty (none invented): getOrDefault gives "" and writeValAttr writes no element without text, as for a code the table
    // lacks. No reader takes codes from it.
    public static final TabAlignments documentTypes = new TabAlignments(true);
    // Stand-in: the document protection's edit restriction (w:documentProtection w:edit, LabelUtil:5025) by code; no
    // file gives its names or codes, so the table is empty (none invented): getOrDefault gives the caller's "none", as
    // for a code the table lacks. No reader takes codes from it.
    public static final TabAlignments protectionTypes = new TabAlignments(true);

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
