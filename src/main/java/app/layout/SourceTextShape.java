package app.layout;

import java.util.ArrayList;
import java.util.List;

/** The text shape LabelUtil.buildPage builds a page from: its text body, whose body properties set the page's text frame and whose paragraphs become its cells. */
public class SourceTextShape {
    public final TextBody textBody = new TextBody();

    /** The text body: body properties and paragraphs. */
    public static class TextBody {
        public PropertyContainer bodyProperties = new PropertyContainer();
        public final List<SourceParagraph> paragraphs = new ArrayList<>();

        public PropertyContainer getBodyProperties() {
            return bodyProperties;
        }

        public List<SourceParagraph> getParagraphs() {
            return paragraphs;
        }
    }

    public TextBody getTextBody() {
        return textBody;
    }
}
