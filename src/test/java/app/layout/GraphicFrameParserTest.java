package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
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

        EditRange doc = new EditRange(false);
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

    @Test
    public void aWordprocessingShapeReadsItsChildren() {
        ContainerShape shape = readInParagraph("<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"http://schemas.microsoft.com/office/word/2010/wordprocessingShape\">"
                + "<wps:wsp xmlns:wps=\"http://schemas.microsoft.com/office/word/2010/wordprocessingShape\">"
                + "<wps:cNvPr id=\"7\" name=\"Text Box 7\" descr=\"a note\"/><wps:cNvSpPr txBox=\"1\"/>"
                + "<wps:spPr><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"914400\" cy=\"457200\"/></a:xfrm>"
                + "<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill></wps:spPr>"
                + "<wps:bodyPr lIns=\"0\" anchor=\"ctr\"/></wps:wsp></a:graphicData></a:graphic>");

        TextFrame text = (TextFrame) shape.getFrame();
        assertEquals(7, text.nonVisualProps.drawingProps.code);
        assertEquals("Text Box 7", text.nonVisualProps.drawingProps.label);
        assertEquals("a note", text.nonVisualProps.drawingProps.fontFamily);
        assertTrue(((FlagNode) text.nonVisualProps.properties).forceSplit);
        BodyProperties body = text.textBody.getTextFrame().getBodyProperties();
        assertEquals(0f, body.insets.left, 0f);
        assertEquals(45720f, body.insets.top, 0f);
        assertEquals(1, body.verticalAnchor);
    }

    @Test
    public void aPictureReadsItsChildren() {
        ContainerShape shape = readInParagraph("<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">"
                + "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">"
                + "<pic:nvPicPr><pic:cNvPr id=\"3\" name=\"Picture 3\"/><pic:cNvPicPr/></pic:nvPicPr>"
                + "<pic:blipFill dpi=\"220\"><a:blip/><a:stretch><a:fillRect/></a:stretch></pic:blipFill>"
                + "<pic:spPr/></pic:pic></a:graphicData></a:graphic>");

        PictureShapeProperties picture = (PictureShapeProperties) shape.getFrame();
        assertEquals(3, picture.nonVisualProps.drawingProps.code);
        assertEquals("Picture 3", picture.nonVisualProps.drawingProps.label);
        assertTrue(picture.nonVisualProps.properties instanceof PictureProperties);
        assertEquals(220, picture.imageData.rotation);
        assertNotNull(picture.imageData.renderer);
    }

    @Test
    public void aWordprocessingGroupReadsItsPictureAsItsChild() {
        GroupShape group = readInParagraph("<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"http://schemas.microsoft.com/office/word/2010/wordprocessingGroup\">"
                + "<wpg:wgp xmlns:wpg=\"http://schemas.microsoft.com/office/word/2010/wordprocessingGroup\">"
                + "<wpg:cNvGrpSpPr/><wpg:grpSpPr><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"914400\" cy=\"914400\"/>"
                + "<a:chOff x=\"0\" y=\"0\"/><a:chExt cx=\"914400\" cy=\"914400\"/></a:xfrm></wpg:grpSpPr>"
                + "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">"
                + "<pic:nvPicPr><pic:cNvPr id=\"4\" name=\"Picture 4\"/><pic:cNvPicPr/></pic:nvPicPr>"
                + "<pic:spPr/></pic:pic><wpg:grpSp><wpg:cNvPr id=\"5\" name=\"Group 5\"/><wpg:cNvGrpSpPr/><wpg:grpSpPr/>"
                + "<wps:wsp xmlns:wps=\"http://schemas.microsoft.com/office/word/2010/wordprocessingShape\">"
                + "<wps:cNvPr id=\"6\" name=\"Shape 6\"/><wps:cNvSpPr/><wps:spPr/><wps:bodyPr/></wps:wsp></wpg:grpSp>"
                + "</wpg:wgp></a:graphicData></a:graphic>");

        // a group (node type 17) whose frame has the wordprocessingGroup drawing type (9)
        assertEquals(17, group.getNodeType());
        assertEquals(9, group.parentFrame.getKind());
        assertTrue(group.parentFrame.nonVisualProps.properties instanceof GroupProperties);
        assertEquals(2, group.childNodes().getCount());
        ContainerShape picture = (ContainerShape) group.getFirstChild();
        assertEquals(4, ((PictureShapeProperties) picture.getFrame()).nonVisualProps.drawingProps.code);
        // a grpSp in it is a group of type 3 holding its shape
        GroupShape inner = (GroupShape) group.getLastChild();
        assertEquals(3, inner.parentFrame.getKind());
        assertEquals(5, inner.parentFrame.nonVisualProps.drawingProps.code);
        assertEquals(6, ((TextFrame) ((ContainerShape) inner.getFirstChild()).getFrame()).nonVisualProps.drawingProps.code);
    }

    @Test
    public void aGroupsChildCoordinateSpaceScalesItsChildren() {
        GroupShape group = readInParagraph("<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"http://schemas.microsoft.com/office/word/2010/wordprocessingGroup\">"
                + "<wpg:wgp xmlns:wpg=\"http://schemas.microsoft.com/office/word/2010/wordprocessingGroup\"><wpg:grpSpPr>"
                + "<a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"914400\" cy=\"914400\"/><a:chOff x=\"100\" y=\"200\"/>"
                + "<a:chExt cx=\"1828800\" cy=\"457200\"/></a:xfrm><a:noFill/></wpg:grpSpPr>"
                + "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">"
                + "<pic:nvPicPr><pic:cNvPr id=\"4\" name=\"Picture 4\"/><pic:cNvPicPr/></pic:nvPicPr>"
                + "<pic:spPr/></pic:pic></wpg:wgp></a:graphicData></a:graphic>");

        // ext over chExt: the picture in it is drawn at half its width and twice its height
        long scale = StorageRoot.scaleOf((Shape) group.getFirstChild());
        assertEquals(0.5f, Float.intBitsToFloat((int) scale), 0f);
        assertEquals(2f, Float.intBitsToFloat((int) (scale >>> 32)), 0f);
        assertEquals(100, ((GroupTransformHolder) group.parentFrame.getTransform()).localX, 0);
    }

    @Test
    public void aShapeInAGroupReadsItsOwnTransformAndFill() {
        GroupShape group = readInParagraph("<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"http://schemas.microsoft.com/office/word/2010/wordprocessingGroup\">"
                + "<wpg:wgp xmlns:wpg=\"http://schemas.microsoft.com/office/word/2010/wordprocessingGroup\"><wpg:grpSpPr/>"
                + "<wps:wsp xmlns:wps=\"http://schemas.microsoft.com/office/word/2010/wordprocessingShape\"><wps:cNvSpPr/>"
                + "<wps:spPr><a:xfrm rot=\"5400000\" flipV=\"1\"><a:off x=\"100\" y=\"200\"/><a:ext cx=\"300\" cy=\"400\"/></a:xfrm>"
                + "<a:prstGeom prst=\"rect\"/><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill><a:ln/></wps:spPr>"
                + "<wps:bodyPr/></wps:wsp></wpg:wgp></a:graphicData></a:graphic>");

        TextFrame shape = (TextFrame) ((ContainerShape) group.getFirstChild()).getFrame();
        TransformHolder transform = shape.getTransform();
        assertEquals(100, transform.offsetX, 0);
        assertEquals(400, transform.height, 0);
        assertEquals(90, transform.getRotation(), 0);
        assertTrue(shape.isFlipVertical() && !shape.isFlipHorizontal());
        assertTrue(shape.getContent() instanceof SolidColorFill);
    }

    @Test
    public void aCanvasWithoutAnXfrmScalesItsChildrenByOne() {
        GroupShape canvas = readInParagraph("<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"http://schemas.microsoft.com/office/word/2010/wordprocessingCanvas\">"
                + "<wpc:wpc xmlns:wpc=\"http://schemas.microsoft.com/office/word/2010/wordprocessingCanvas\">"
                + "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"><pic:spPr/></pic:pic>"
                + "</wpc:wpc></a:graphicData></a:graphic>");

        // a canvas (as a group) holds a group transform from its start: with no child space, scale one
        long scale = StorageRoot.scaleOf((Shape) canvas.getFirstChild());
        assertEquals(1f, Float.intBitsToFloat((int) scale), 0f);
        assertEquals(1f, Float.intBitsToFloat((int) (scale >>> 32)), 0f);
    }

    @Test
    public void aWordprocessingCanvasReadsItsPictureAsItsChild() {
        GroupShape canvas = readInParagraph("<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"http://schemas.microsoft.com/office/word/2010/wordprocessingCanvas\">"
                + "<wpc:wpc xmlns:wpc=\"http://schemas.microsoft.com/office/word/2010/wordprocessingCanvas\">"
                + "<wpc:bg><a:solidFill><a:srgbClr val=\"00FF00\"/></a:solidFill><a:effectLst/></wpc:bg><wpc:whole/>"
                + "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">"
                + "<pic:nvPicPr><pic:cNvPr id=\"8\" name=\"Picture 8\"/><pic:cNvPicPr/></pic:nvPicPr>"
                + "<pic:spPr/></pic:pic></wpc:wpc></a:graphicData></a:graphic>");

        // the canvas's frame has the wordprocessingCanvas drawing type (10)
        assertEquals(10, ((CanvasElement) canvas.parentFrame).canvasType);
        // its background's fill is the canvas's fill
        assertTrue(((CanvasElement) canvas.parentFrame).fill instanceof SolidColorFill);
        assertEquals(1, canvas.childNodes().getCount());
        assertEquals(8, ((PictureShapeProperties) ((ContainerShape) canvas.getFirstChild()).getFrame()).nonVisualProps.drawingProps.code);
    }

    @Test
    public void aDrawingReadsTheGraphicOfItsFrame() {
        String w = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
        String wp = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
        OoxmlPackage pack = new OoxmlPackage();
        XmlNode document = pack.createPart(null, "/word/document.xml", "application/xml",
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
        setXml(document, "<w:r xmlns:w=\"" + w + "\" xmlns:wp=\"" + wp + "\">" + drawing("inline", 3)
                + drawing("anchor", 4) + "<w:t>x</w:t></w:r>");
        EditRange doc = new EditRange(false);
        DocumentContext context = new DocumentContext(pack, document, doc, null, new ValueContext(), null, null, null, null);
        ElementContext paragraph = new ElementContext(doc);
        context.currentNode = paragraph;
        StringBuilder read = new StringBuilder();
        // ContentParser hands its read context each w:drawing of a run (case 38)
        while (context.reader.nextChild("r", 0)) {
            read.append(context.reader.getLocalName());
            if (!"drawing".equals(context.reader.getLocalName())) continue;
            ContainerShape shape = (ContainerShape) ((DrawingSource) context).readDrawing();
            read.append(' ').append(((PictureShapeProperties) shape.getFrame()).nonVisualProps.drawingProps.code).append(' ');
            // the picture went into the paragraph, which is the current node again
            assertSame(shape, paragraph.lastChild);
            assertSame(paragraph, context.currentNode);
        }
        assertEquals("drawing 3 drawing 4 t", read.toString());
        assertEquals(2, paragraph.childNodes().getCount());
    }

    private static String drawing(String frame, int id) {
        return "<w:drawing><wp:" + frame + "><wp:extent cx=\"914400\" cy=\"914400\"/><wp:docPr id=\"" + id + "\" name=\"P\"/>"
                + "<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">"
                + "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">"
                + "<pic:nvPicPr><pic:cNvPr id=\"" + id + "\" name=\"Picture\"/><pic:cNvPicPr/></pic:nvPicPr>"
                + "<pic:spPr/></pic:pic></a:graphicData></a:graphic></wp:" + frame + "></w:drawing>";
    }

    /**
     * Reads the graphic markup of a document part in a paragraph: the shape read goes into the paragraph (the reader
     * registers it, entering it, and closes it at its end), whose current node is the paragraph again.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Shape> T readInParagraph(String graphic) {
        OoxmlPackage pack = new OoxmlPackage();
        XmlNode document = pack.createPart(null, "/word/document.xml", "application/xml",
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
        setXml(document, graphic);
        EditRange doc = new EditRange(false);
        DocumentContext context = new DocumentContext(pack, document, doc, null, new ValueContext(), null, null, null, null);
        context.reader = new XmlStreamReader(document, null, 9, null);
        ElementContext paragraph = new ElementContext(doc);
        context.currentNode = paragraph;
        T shape = (T) GraphicFrameParser.parseGraphic(context);
        assertSame(paragraph, context.currentNode);
        assertSame(shape, paragraph.getFirstChild());
        return shape;
    }
}
