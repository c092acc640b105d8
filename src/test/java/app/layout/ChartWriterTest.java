/*
 * Covers two writers. ChartWriter.writeRecords turns the values set on a RowProperties into a
 * binary command stream that is compared byte for byte. LabelUtil.writeChartSeries writes XML for
 * a series read back from a chart part, checked for the series' index, order, values, bubble sizes
 * and flags. The binary test wires the writer by hand, with one CommandWriter shared by the writer
 * and its record writer and an empty RowProperties as the source.
 */
package app.layout;

import static org.junit.Assert.assertArrayEquals;

import static org.junit.Assert.assertTrue;

import app.codec.ByteAccumulator;
import app.codec.XmlNode;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class ChartWriterTest {
    /**
     * Builds a byte array from int literals, keeping each value's low eight bits so values above
     * 0x7f can be listed without casts.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void writesTheRowRecordsInOrderWithTheirOperands() {
        RowProperties row = new RowProperties();
        row.setValue(5100, new GdCollection()); // no cells
        row.setValue(4010, 3);
        row.setValue(4140, 1537); // one bit off the default 1536
        row.setValue(4150, 1);    // horizontal anchor: page
        row.setValue(4160, 2);    // vertical anchor: paragraph
        row.setValue(4250, 7);
        // Starts at capacity 0; the accumulator grows as the records are written.
        ByteAccumulator out = new ByteAccumulator(0);
        ChartWriter writer = new ChartWriter(null);
        writer.writer = new CommandWriter(out);
        // The record writer is pointed at the same CommandWriter, so its records land in out with
        // the rest and in order.
        writer.recordWriter.writer = writer.writer;
        writer.element = row;
        // An empty RowProperties is the source that the element's values are compared with.
        writer.source = new RowProperties();
        writer.options = new LayoutFlags(new EditRange(false), new TableNode(null));

        writer.writeRecords();

        // Each record starts with its id as two little-endian bytes, for example 0x00 0x54 for
        // 21504. The records follow a fixed order, not the order in which the values were set
        // above.
        assertArrayEquals(bytes(
                0x00, 0x54, 0x03, 0x00,                    // 21504: the count
                0x08, 0xd6, 0x04, 0x00, 0x00, 0x00, 0x00,  // cell table: size 4, 0 cells, one boundary 0
                0x0a, 0x74, 0x00, 0x00, 0x01, 0x00,        // 29706: flags differing from 1536
                0x0d, 0x36, 0xa0,                          // 13837: pcVert 2 << 4 | pcHorz (1 + 1) << 6
                0x17, 0xf6, 0x03, 0x07, 0x00,              // 62999: option byte 3, value 7
                0x8a, 0x54, 0x03, 0x00),                   // 21642: the count again
                out.toArray());
    }

    @Test
    public void writesALineSeriesReadFromItsPartWithItsIndexAndOrder() {
        // A line series with literal values instead of a cell reference.
        String xml = readAndWrite("<c:lineChart><c:ser><c:idx val=\"2\"/><c:order val=\"1\"/><c:val><c:numLit><c:ptCount val=\"1\"/>"
                + "<c:pt idx=\"0\"><c:v>4</c:v></c:pt></c:numLit></c:val></c:ser></c:lineChart>");
        // The writer emits explicit end tags rather than self-closing ones, and idx comes before
        // order.
        assertTrue(xml, xml.contains("<c:ser><c:idx val=\"2\"></c:idx><c:order val=\"1\"></c:order>"));
        assertTrue(xml, xml.contains("<c:val><c:numLit><c:ptCount val=\"1\"></c:ptCount><c:pt idx=\"0\"><c:v>4</c:v></c:pt>"));
    }

    @Test
    public void writesABubbleSeriesWithItsSizesAndFlagsAsRead() {
        // Bubble series flags read as val 0 are written back as false.
        String xml = readAndWrite("<c:bubbleChart><c:ser><c:idx val=\"0\"/><c:order val=\"0\"/><c:invertIfNegative val=\"0\"/>"
                + "<c:yVal><c:numLit><c:ptCount val=\"1\"/><c:pt idx=\"0\"><c:v>4</c:v></c:pt></c:numLit></c:yVal>"
                + "<c:bubbleSize><c:numLit><c:ptCount val=\"1\"/><c:pt idx=\"0\"><c:v>9</c:v></c:pt></c:numLit></c:bubbleSize>"
                + "<c:bubble3D val=\"0\"/></c:ser></c:bubbleChart>");
        assertTrue(xml, xml.contains("<c:invertIfNegative val=\"false\"></c:invertIfNegative>"));
        assertTrue(xml, xml.contains("<c:bubbleSize><c:numLit><c:ptCount val=\"1\"></c:ptCount><c:pt idx=\"0\"><c:v>9</c:v></c:pt>"));
        assertTrue(xml, xml.contains("<c:bubble3D val=\"false\"></c:bubble3D>"));
    }

    /** The series of the chart group in a plot area read from a chart part, as LabelUtil.writeChartSeries writes them. */
    private static String readAndWrite(String group) {
        // Reading: a chart part wrapped around the given group, read into a new ChartSpace as the
        // BaseCodec tests do.
        DocumentContext reading = new DocumentContext();
        reading.reader = new XmlStreamReader(null, null, "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\">"
                + "<c:chart><c:plotArea>" + group + "</c:plotArea></c:chart></c:chartSpace>", null);
        ChartSpace space = new ChartSpace("/word/charts/chart1.xml", true);
        BaseCodec.readChartSpace(reading, space);
        // Writing: a DocumentSaver with a save request, whose package writer creates the chart
        // part that the XmlWriter fills.
        DocumentSaver saver = new DocumentSaver();
        saver.saveRequest = new PlotState(new EditRange(false), null, null, null);
        WordDocumentWriter context = new WordDocumentWriter(saver, null);
        XmlNode part = saver.packageWriter.createPart(null, "/word/charts/chart1.xml", "application/xml",
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart");
        context.writer = new XmlWriter(part, false, 0, null);
        LabelUtil.writeChartSeries(space.chart.axisDef.currentChart(), context);
        context.writer.close();
        // The part's stream is taken as a ByteAccumulator and decoded as UTF-8.
        return new String(((ByteAccumulator) part.stream).toArray(), StandardCharsets.UTF_8);
    }
}
