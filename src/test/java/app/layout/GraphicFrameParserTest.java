package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.codec.ByteAccumulator;
import app.codec.OoxmlPackage;
import app.codec.XmlNode;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class GraphicFrameParserTest {
    private static final String C = "http://schemas.openxmlformats.org/drawingml/2006/chart";

    private static void setXml(XmlNode part, String xml) {
        part.stream = new ByteAccumulator(xml.getBytes(StandardCharsets.UTF_8), false);
    }

    @Test
    public void aChartFrameReadsTheChartPartItsRelationshipNames() {
        OoxmlPackage pack = new OoxmlPackage();
        XmlNode document = pack.createPart(null, "/word/document.xml", "application/xml",
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
        XmlNode chart = pack.createPart(document, "/word/charts/chart1.xml", "application/xml",
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart");
        assertEquals("charts/chart1.xml", document.relationships.getTarget("rId1"));
        setXml(document, "<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"" + C + "\"><c:chart xmlns:c=\"" + C + "\""
                + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"rId1\"/>"
                + "</a:graphicData></a:graphic>");
        setXml(chart, "<c:chartSpace xmlns:c=\"" + C + "\"><c:lang val=\"de-DE\"/><c:chart><c:plotArea>"
                + "<c:barChart><c:barDir val=\"col\"/><c:gapWidth val=\"60\"/></c:barChart>"
                + "</c:plotArea></c:chart></c:chartSpace>");

        Document2 doc = new Document2(false);
        DocumentContext context = new DocumentContext(pack, document, doc, null, null, null, null, null, null);
        XmlStreamReader documentReader = new XmlStreamReader(document, null, 9, null);
        context.reader = documentReader;
        ElementContext paragraph = new ElementContext(doc);
        context.currentNode = paragraph;

        try {
            GraphicFrameParser.parseGraphic(context);
        } catch (NullPointerException stop) {
            // After the chart part is read the frame goes on to the chart's external data through
            // getRelationshipIds, a stand-in (null): the read stops there, with the chart part open.
        }

        ContainerShape shape = (ContainerShape) paragraph.getFirstChild();
        ChartSpace space = (ChartSpace) shape.getFrame();
        assertEquals("de-DE", space.language);
        assertEquals(60, space.chart.axisDef.currentChart().getGapWidth());
        // the chart part's reader is the context's until closePart gives the document's back
        assertSame(chart, context.reader.part);
        context.closePart();
        assertSame(documentReader, context.reader);
    }
}
