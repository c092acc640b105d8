package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.ByteAccumulator;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class RunPropertiesParserTest {
    private static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

    @Test
    public void anRMetAmongTheRunPropertiesIsReadAsARunIntoTheParagraph() {
        app.codec.OoxmlPackage pack = new app.codec.OoxmlPackage();
        app.codec.XmlNode part = pack.createPart(null, "/word/document.xml", "application/xml", "officeDocument");
        part.stream = new ByteAccumulator(("<w:rPr xmlns:w=\"" + W + "\"><w:sz w:val=\"24\"/><w:r><w:t>Hello</w:t></w:r></w:rPr>")
                .getBytes(StandardCharsets.UTF_8), false);
        EditRange document = new EditRange(false);
        DocumentContext context = new DocumentContext(pack, part, document, new StyleSettings(), new ValueContext(), null, null, null, null);
        ElementContext paragraph = TextSerializerTest.paragraphInANewBody(document);
        context.currentNode = paragraph;
        TextFormat format = new TextFormat();
        new RunPropertiesParser().readRunProperties(context, format);
        assertEquals(Integer.valueOf(24), format.getAttr(190));
        // the r became the paragraph's run, read by the shared evaluator with a format of its own
        assertEquals(1, paragraph.childNodes().getCount());
        assertEquals("Hello", ((FormatState) paragraph.firstChild).text);
    }
}
