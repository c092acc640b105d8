package app.layout;

/** Receives a document's text as events: structure, breaks, hyphens and runs of text in a font slot. */
public interface FontCollector {
    // Stand-in bodies: TextLineWrapper (final, not abstract) does not override onStart/onFlush/onEnd/onTab/onLineBreak/the hyphens, so they do nothing here; FontEmbedder overrides them all.
    default void onStart() { }
    default void onFlush() { }
    default void onEnd() { }
    default void onTab(LineFormat format) { }
    void onParagraphBreak(LineFormat format, boolean last);
    default void onLineBreak(LineFormat format) { }
    void onPageBreak(LineFormat format);
    void onFontRun(LineFormat format, String text, int fontSlot);
    default void onNonBreakingHyphen(LineFormat format) { }
    default void onSoftHyphen(LineFormat format) { }

    // Stand-in: events TextLineWrapper overrides (a no-break space, cell, break, section, footnote, page end and field); no other collector takes them, so they do nothing here.
    default void onNbsp(LineFormat format) { }
    default void onCell(LineFormat format) { }
    default void onBreak() { }
    default void onSection() { }
    default void onFootnote() { }
    default void onEndPage(LineFormat format) { }
    default void onField(LineFormat format) { }
}
