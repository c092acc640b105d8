/*
 * Feeds hand-written chart-part XML through BaseCodec.readChartSpace and checks what lands in the
 * resulting ChartSpace: chart-space flags, the plot area's chart group and its series with cached
 * points, axes with text rotation, scaling and position, titles, the legend, and a stock chart's
 * up bars. Every test goes through the read helper, which wraps the string in an XmlStreamReader
 * on a fresh DocumentContext and reads into a new ChartSpace for a chart part path. Each case
 * therefore starts from empty state.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BaseCodecTest {
    /**
     * Namespace URI of the chart elements, bound to the c prefix in every sample.
     */
    private static final String C = "http://schemas.openxmlformats.org/drawingml/2006/chart";
    /**
     * Namespace URI of the DrawingML main elements, bound to the a prefix wherever a sample
     * carries text or shape properties.
     */
    private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

    @Test
    public void readsABarChartPart() {
        // A complete part with its XML declaration; besides the chart it holds chart-space level
        // elements (lang, roundedCorners, style, date1904) checked below, and a bar chart whose
        // elements after its series must still be read.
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
        ChartSpace space = read(xml);

        assertEquals("en-US", space.language);
        // The c:style val is read as an int.
        assertEquals(2, space.style);
        // date1904 val 1 reads as true, while plotVisOnly val 0 below reads as false, so both
        // values of a flag are covered.
        assertTrue(space.date1904);
        ChartDefinition chart = space.chart;
        assertNotNull(chart);
        assertTrue(chart.autoTitleDeleted);
        assertEquals(false, chart.plotVisOnly);
        AxisDef plotArea = chart.axisDef;
        // a plot area in the chart namespace holds its own groups only (the chartex group, type 16, is a cx:plotArea's)
        assertEquals(1, plotArea.operators.size());
        // The bar chart group is the last one read; what follows the series in it is read too.
        AxisOptions bars = plotArea.currentChart();
        // A c:barChart group gets chart type code 10; barDir bar reads as direction 0 and grouping
        // stacked as 2.
        assertEquals(10, bars.getChartType());
        assertEquals(0, bars.getDirection());
        assertEquals(2, bars.getGrouping());
        // gapWidth and overlap keep their val numbers as read, 80 and 100.
        assertEquals(80, bars.getGapWidth());
        assertEquals(100, bars.getOverlap());
        // The two axId values are stored under property keys in reverse order: the first, 11, at
        // key 1 and the second, 22, at key 0.
        assertEquals(11, bars.properties.get(1));
        assertEquals(22, bars.properties.get(0));
    }

    @Test
    public void readsASeriesWithItsCachedPoints() {
        // A minimal part with no declaration: one column series with a string-reference name, a
        // red solid fill, two string categories and two numeric points, the second carrying its
        // own formatCode.
        String xml = "<c:chartSpace xmlns:c=\"" + C + "\"><c:chart><c:plotArea>"
                + "<c:barChart><c:barDir val=\"col\"/>"
                + "<c:ser><c:idx val=\"2\"/><c:order val=\"1\"/>"
                + "<c:tx><c:strRef><c:f>Sheet1!$B$1</c:f><c:strCache><c:ptCount val=\"1\"/>"
                + "<c:pt idx=\"0\"><c:v>Sales</c:v></c:pt></c:strCache></c:strRef></c:tx>"
                + "<c:spPr xmlns:a=\"" + A + "\"><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill></c:spPr>"
                + "<c:cat><c:strRef><c:f>Sheet1!$A$2:$A$3</c:f><c:strCache><c:ptCount val=\"2\"/>"
                + "<c:pt idx=\"0\"><c:v>Q1</c:v></c:pt><c:pt idx=\"1\"><c:v>Q2</c:v></c:pt></c:strCache></c:strRef></c:cat>"
                + "<c:val><c:numRef><c:f>Sheet1!$B$2:$B$3</c:f><c:numCache><c:formatCode>General</c:formatCode>"
                + "<c:ptCount val=\"2\"/><c:pt idx=\"0\"><c:v>4.5</c:v></c:pt><c:pt idx=\"1\" formatCode=\"0%\"><c:v>7</c:v></c:pt>"
                + "</c:numCache></c:numRef></c:val></c:ser>"
                + "<c:axId val=\"11\"/></c:barChart></c:plotArea></c:chart></c:chartSpace>";
        ChartSpace space = read(xml);

        AxisOptions bars = space.chart.axisDef.currentChart();
        assertEquals(1, bars.getSeriesList().size());
        Series series = bars.getSeriesList().get(0);
        // index takes the c:idx val (2), while groupSize takes the c:order val (1).
        assertEquals(2, series.index);
        assertEquals(1, series.groupSize);
        // The name comes from the cached point of the tx string reference.
        assertEquals("Sales", series.getName());
        assertEquals(2, series.getValueCount());
        // pointCount follows the cache's ptCount.
        assertEquals(2, series.getValueRange().getData().pointCount);
        assertEquals(4.5, series.getValueRange().getCell(0).getValue(), 0);
        assertEquals(7, series.getValueRange().getCell(1).getValue(), 0);
        // A pt with its own formatCode is read as a FormattedNumberCell that keeps that code, here
        // 0% rather than the cache's General.
        assertEquals("0%", ((FormattedNumberCell) series.getValueRange().getCell(1)).format);
        assertEquals("Q2", series.getCategoryRange().getCell(1).getText());
        // The series spPr solid fill ends up as the fill in the text properties of the series
        // point format.
        assertTrue(series.getPointFormat().getTextProps().getFormat() instanceof SolidColorFill);
        // the group goes on past the series
        assertEquals(11, bars.properties.get(1));
    }

    @Test
    public void readsAnAxisWithItsTextRotation() {
        String xml = "<c:chartSpace xmlns:c=\"" + C + "\" xmlns:a=\"" + A + "\"><c:chart><c:plotArea>"
                + "<c:barChart><c:barDir val=\"col\"/><c:axId val=\"11\"/></c:barChart>"
                + "<c:catAx><c:axId val=\"11\"/><c:scaling/><c:delete val=\"0\"/>"
                + "<c:txPr><a:bodyPr rot=\"-5400000\" vert=\"horz\"/><a:lstStyle/>"
                + "<a:p><a:pPr><a:defRPr sz=\"900\"/></a:pPr><a:endParaRPr lang=\"en-US\"/></a:p></c:txPr>"
                + "<c:crossAx val=\"22\"/></c:catAx>"
                + "<c:valAx><c:axId val=\"22\"/><c:scaling/><c:crossAx val=\"11\"/></c:valAx>"
                + "</c:plotArea></c:chart></c:chartSpace>";
        ChartSpace space = read(xml);

        // getAxis finds an axis by its axId value, here the category axis 11.
        Axis2 axis = space.chart.axisDef.getAxis(11);
        assertNotNull(axis);
        // the txPr's body properties give the labels' rotation (rot in 60000ths of a degree)
        assertEquals(-90.0, axis.getLabelRotation(), 1e-9);
        // the axis goes on past its text properties
        assertEquals(22, axis.properties.get(7));
        // an axis without txPr loads, its text unrotated (bodyPr rot's default, 0)
        assertEquals(0.0, space.chart.axisDef.getAxis(22).getChart().getProperties().getRotation().getValue(), 0);
    }

    @Test
    public void readsTheChartTitlesRichText() {
        // The chart title carries rich text in c:tx; the value axis title has only a txPr, whose
        // bodyPr rot of -2700000 is -45 degrees.
        String xml = "<c:chartSpace xmlns:c=\"" + C + "\" xmlns:a=\"" + A + "\"><c:chart>"
                + "<c:title><c:tx><c:rich><a:bodyPr/><a:lstStyle/><a:p><a:r><a:t>Sales</a:t></a:r></a:p></c:rich></c:tx>"
                + "<c:overlay val=\"0\"/></c:title><c:autoTitleDeleted val=\"1\"/><c:plotArea><c:valAx><c:axId val=\"22\"/>"
                + "<c:title><c:txPr><a:bodyPr rot=\"-2700000\"/></c:txPr></c:title><c:crossAx val=\"11\"/></c:valAx></c:plotArea>"
                + "</c:chart></c:chartSpace>";
        ChartSpace space = read(xml);

        TextBlock text = space.chart.title.text;
        // A title read from c:rich has kind 1, and the first item of its first paragraph is a
        // PlainTextRun holding the a:t text.
        assertEquals(1, text.kind);
        assertEquals("Sales", ((PlainTextRun) text.content.paragraphs.get(0).items.get(0)).text);
        assertTrue(space.chart.autoTitleDeleted);
        // an axis title is read as well, its txPr into the title's text properties (whose parent applyDefaults sets)
        assertEquals(-45.0, space.chart.axisDef.getAxis(22).getTitle().getFormat().getProperties().getRotation().getAngle(), 1e-9);
    }

    @Test
    public void readsTheScalingAndTheLegendByTheChartElementNames() {
        // The scaling sets logBase, a maxMin orientation, and max and min bounds; the legend hides
        // entry 1 and overlays the plot.
        String xml = "<c:chartSpace xmlns:c=\"" + C + "\" xmlns:a=\"" + A + "\"><c:chart><c:plotArea>"
                + "<c:valAx><c:axId val=\"22\"/><c:scaling><c:logBase val=\"10\"/><c:orientation val=\"maxMin\"/>"
                + "<c:max val=\"1000\"/><c:min val=\"1\"/></c:scaling>"
                + "<c:txPr><a:bodyPr rot=\"0\"/><a:lstStyle/><a:p/></c:txPr><c:crossAx val=\"11\"/></c:valAx>"
                + "</c:plotArea>"
                + "<c:legend><c:legendPos val=\"t\"/><c:legendEntry><c:idx val=\"1\"/><c:delete val=\"1\"/></c:legendEntry>"
                + "<c:layout/><c:overlay val=\"1\"/></c:legend>"
                + "<c:plotVisOnly val=\"0\"/></c:chart></c:chartSpace>";
        ChartSpace space = read(xml);

        // the log base, the direction, and max and min as the upper and lower bound
        Axis2 axis = space.chart.axisDef.getAxis(22);
        assertEquals(10.0, axis.getAxisFormat().value, 0);
        assertTrue(axis.isReversed());
        // The max, 1000, is kept in the border-bottom slot and the min, 1, in the border-top slot.
        assertEquals(1000.0, axis.getAxisFormat().getBorderBottom().value, 0);
        assertEquals(1.0, axis.getAxisFormat().getBorderTop().value, 0);
        // Key 7 holds the crossAx val even though scaling and txPr come between axId and crossAx.
        assertEquals(11, axis.properties.get(7));
        SeriesInfo legend = space.chart.legend;
        // legendPos t reads as orientation 4.
        assertEquals(4, legend.orientation);
        assertTrue(legend.overlay);
        // getEntry finds a legendEntry by its idx, and delete val 1 sets hidden.
        assertTrue(legend.getEntry(1).hidden);
        assertEquals(false, space.chart.plotVisOnly);
    }

    @Test
    public void readsTheAxisPositionAndKeepsTheAxisId() {
        // The axis declares axPos l between its delete flag and its txPr.
        String xml = "<c:chartSpace xmlns:c=\"" + C + "\" xmlns:a=\"" + A + "\"><c:chart><c:plotArea>"
                + "<c:valAx><c:axId val=\"22\"/><c:scaling/><c:delete val=\"0\"/><c:axPos val=\"l\"/>"
                + "<c:txPr><a:bodyPr rot=\"0\"/><a:lstStyle/><a:p/></c:txPr><c:crossAx val=\"11\"/></c:valAx>"
                + "</c:plotArea></c:chart></c:chartSpace>";
        ChartSpace space = read(xml);

        // axPos is the axis position (key 3: l is the left, 1, a vertical axis), not the id the axis is found by (key 0)
        Axis2 axis = space.chart.axisDef.getAxis(22);
        assertNotNull(axis);
        // The id stays 22 after axPos is read.
        assertEquals(22, axis.getAxisIndex());
        assertEquals(1, axis.getOrientationCode());
        assertTrue(axis.isVertical());
    }

    @Test
    public void readsTheUpBarsOfAStockChart() {
        // A stock chart group with only upDownBars: gapWidth 120, and upBars with a red fill and a
        // 9525-wide line filled with noFill.
        String xml = "<c:chartSpace xmlns:c=\"" + C + "\"><c:chart><c:plotArea><c:stockChart>"
                + "<c:upDownBars><c:gapWidth val=\"120\"/><c:upBars><c:spPr xmlns:a=\"" + A + "\">"
                + "<a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill><a:ln w=\"9525\"><a:noFill/></a:ln></c:spPr>"
                + "</c:upBars></c:upDownBars>"
                + "</c:stockChart></c:plotArea></c:chart></c:chartSpace>";
        // The current chart of a stockChart plot area is a ValueFunction, and its box style holds
        // the up/down bar settings.
        BoxStyle bars = ((ValueFunction) read(xml).chart.axisDef.currentChart()).getBoxStyle();

        // upBars is the leading bar style (46), downBars the trailing one (44)
        assertEquals(120, bars.lineHeight);
        // Only upBars is present, so the leading flag is set and the trailing one is not.
        assertTrue(bars.leadingSet);
        assertEquals(false, bars.trailingSet);
        // the up bars' spPr gives their fill
        assertTrue(bars.getLeadingSpacing().getFormat() instanceof SolidColorFill);
        // and its a:ln their border's line format: width (EMU) and fill
        assertEquals(9525.0, bars.getLeadingSpacing().getOutline().getWidth(), 0);
        // a:noFill as the line's fill reads as an EmptyItem paint.
        assertTrue(bars.getLeadingSpacing().getOutline().getPaint() instanceof EmptyItem);
    }

    /**
     * Reads a chart part string into a fresh ChartSpace for a chart part path. The XmlStreamReader
     * gets the XML text directly, with its other arguments null.
     */
    private static ChartSpace read(String xml) {
        DocumentContext context = new DocumentContext();
        context.reader = new XmlStreamReader(null, null, xml, null);
        ChartSpace space = new ChartSpace("/word/charts/chart1.xml", true);
        BaseCodec.readChartSpace(context, space);
        return space;
    }
}
