package app.layout;

/**
 * A run of a laid-out line as EmptyRun implements it: its fields, font, text, flags and measure.
 * EmptyRun names it TextRun, but app.layout.TextRun is the markup line parser's data class.
 */
public interface InlineRun {
    DigitRange getFont();

    EndField getEnd();

    String getText();

    TemplateField getStart();

    boolean isEnabled();

    boolean isLast();

    int measure(ElementContext context, RtfElement docContext);

    DigitRange createFont();

    boolean isRtl();

    boolean isEmpty();

    boolean isDeleted();

    boolean isHidden();

    BookmarkRange getProperties();

    boolean isBold();

    boolean isSpace();

    String getName();

    int getLength();
}
