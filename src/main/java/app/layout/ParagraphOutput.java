package app.layout;

/**
 * Receives the content of a paragraph as it is written out: text runs and the special characters
 * and breaks between them, each with the format it carries.
 */
public interface ParagraphOutput {
    void writeDirectionMark(LineFormat baseStyle, boolean rightToLeft);

    void writeNonBreakingSpace(LineFormat baseStyle);

    void writeTab(LineFormat baseStyle);

    void writeBreak(LineFormat baseStyle);

    void writePageBreak();

    void writeLineBreak();

    void writeColumnBreak();

    void writeText(LineFormat style, String text, int charset);

    void writeSoftHyphen(LineFormat baseStyle);

    void writeNonBreakingHyphen(LineFormat baseStyle);
}
