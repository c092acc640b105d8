package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        XmlNode colors = pack.createPart(chart, "/word/charts/colors1.xml", "application/xml",
                "http://schemas.microsoft.com/office/2011/relationships/chartColorStyle");
        assertEquals("charts/chart1.xml", document.relationships.getTarget("rId1"));
        setXml(document, "<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"" + C + "\"><c:chart xmlns:c=\"" + C + "\""
                + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"rId1\"/>"
                + "</a:graphicData></a:graphic>");
        setXml(chart, "<c:chartSpace xmlns:c=\"" + C + "\"><c:lang val=\"de-DE\"/><c:chart><c:plotArea>"
                + "<c:barChart><c:barDir val=\"col\"/><c:gapWidth val=\"60\"/></c:barChart>"
                + "</c:plotArea></c:chart></c:chartSpace>");
        setXml(colors, "<cs:colorStyle xmlns:cs=\"http://schemas.microsoft.com/office/drawing/2012/chartStyle\" meth=\"cycle\" id=\"10\"/>");

        Document2 doc = new Document2(false);
        ValueContext values = new ValueContext();
        DocumentContext context = new DocumentContext(pack, document, doc, null, values, null, null, null, null);
        XmlStreamReader documentReader = new XmlStreamReader(document, null, 9, null);
        context.reader = documentReader;
        ElementContext paragraph = new ElementContext(doc);
        context.currentNode = paragraph;

        Shape read = GraphicFrameParser.parseGraphic(context);

        ContainerShape shape = (ContainerShape) paragraph.getFirstChild();
        assertSame(shape, read);
        ChartSpace space = (ChartSpace) shape.getFrame();
        assertEquals("de-DE", space.language);
        assertEquals(60, space.chart.axisDef.currentChart().getGapWidth());
        // the chart has no external data part (relationship type by part code 11), and its colour
        // style part is opened by its relationship type, read and closed; so is the chart part
        assertNull(space.externalData);
        assertEquals("cycle", space.colorStyle.method);
        assertEquals("10", space.colorStyle.id);
        assertNull(space.chartStyle);
        assertSame(documentReader, context.reader);
    }
}
