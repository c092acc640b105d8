package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.ByteAccumulator;
import app.codec.MarkupWriter;
import java.io.ByteArrayInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DrawingWriterTest {
    @Test
    public void writesLatinEastAsianComplexThenScriptFonts() throws Exception {
        BaseAnnotation fonts = new BaseAnnotation();
        fonts.latinFont = new Font("Calibri");
        fonts.complexFont = new Font("Arial");
        fonts.scriptFonts.put("Jpan", new ScriptFontEntry("MS Mincho"));
        fonts.scriptFonts.put("Hang", new ScriptFontEntry("Malgun Gothic"));
        ByteAccumulator out = new ByteAccumulator(0);
        MarkupWriter writer = new MarkupWriter(out, false);
        writer.startElement("a:minorFont");
        DrawingWriter.writeFontScheme(writer, fonts);
        writer.endElement(false);
        writer.close();

        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(out.toArray())).getDocumentElement();
        NodeList children = root.getChildNodes();
        String[][] expected = {
            {"a:latin", "Calibri"}, {"a:ea", ""}, {"a:cs", "Arial"}, {"a:font", "MS Mincho"}, {"a:font", "Malgun Gothic"}
        };
        assertEquals(expected.length, children.getLength());
        for (int i = 0; i < expected.length; i++) {
            Element e = (Element) children.item(i);
            assertEquals(expected[i][0], e.getTagName());
            assertEquals(expected[i][1], e.getAttribute("typeface"));
        }
        assertEquals("Hang", ((Element) children.item(4)).getAttribute("script"));
    }
}
