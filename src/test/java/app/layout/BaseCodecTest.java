package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BaseCodecTest {
    private static final String C = "http://schemas.openxmlformats.org/drawingml/2006/chart";

    @Test
    public void readsABarChartPart() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<c:chartSpace xmlns:c=\"" + C + "\">\n"
                + " <c:lang val=\"en-US\"/><c:roundedCorners val=\"0\"/><c:style val=\"2\"/>\n"
                + " <c:chart>\n"
                + "  <c:autoTitleDeleted val=\"1\"/>\n"
                + "  <c:plotArea><c:layout/>\n"
                + "   <c:barChart><c:barDir val=\"bar\"/><c:grouping val=\"stacked\"/><c:varyColors val=\"0\"/>\n"
                + "    <c:ser><c:idx val=\"0\"/><c:order val=\"0\"/><c:val><c:numRef><c:f>Sheet1!$B$2:$B$3</c:f></c:numRef></c:val></c:ser>\n"
                + "    <c:gapWidth val=\"80\"/><c:overlap val=\"100\"/><c:axId val=\"11\"/><c:axId val=\"22\"/>\n"
                + "   </c:barChart>\n"
                + "  </c:plotArea>\n"
                + "  <c:plotVisOnly val=\"0\"/>\n"
                + " </c:chart>\n"
                + " <c:date1904 val=\"1\"/>\n"
                + "</c:chartSpace>";
        DocumentContext context = new DocumentContext();
        context.reader = new XmlStreamReader(null, null, xml, null);
        ChartSpace space = new ChartSpace("/word/charts/chart1.xml", true);

        BaseCodec.readChartSpace(context, space);

        assertEquals("en-US", space.language);
        assertEquals(2, space.style);
        assertTrue(space.date1904);
        ChartContext2 chart = space.chart;
        assertNotNull(chart);
        assertTrue(chart.autoTitleDeleted);
        assertEquals(false, chart.plotVisOnly);
        AxisDef plotArea = chart.axisDef;
        // The bar chart group is the last one read; what follows the series in it is read too.
        AxisOptions bars = plotArea.currentChart();
        assertEquals(10, bars.getChartType());
        assertEquals(0, bars.getDirection());
        assertEquals(2, bars.getGrouping());
        assertEquals(80, bars.getGapWidth());
        assertEquals(100, bars.getOverlap());
        assertEquals(11, bars.properties.get(1));
        assertEquals(22, bars.properties.get(0));
    }
}
