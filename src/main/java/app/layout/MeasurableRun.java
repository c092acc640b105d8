package app.layout;

/**
 * A run of a line as EmptyRun stands for one: its text, font and properties, the field start and end
 * it lies between, its flags (enabled, last, right to left, empty, deleted, hidden, bold, space) and its
 * measure in a paragraph. It stood under the name TextRun, which is the parsed Markdown line
 * (BlockLineParser); the two never meet. Excluded until the field types it names are written.
 */
public interface MeasurableRun {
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
