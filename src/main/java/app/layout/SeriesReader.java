package app.layout;

/**
 * Reads one chart series element (BaseCodec: a c:ser of a chart group, a cx:series of a plot area region) into a
 * series of the chart, the reverse of the series writers (LabelUtil.writeChartSeries, DrawingWriter2.writeSortKeys,
 * ChildNode.writeText and writeDataSource): idx is the series' index, order its groupSize, a literal tx its name,
 * cat (xVal) its category range, val (yVal) its value range and bubbleSize its bubble range, each holding the points of its cache (numCache,
 * strCache under a numRef or strRef) or literal (numLit, strLit) as the range's data: numbers (kind 2) as
 * FormattedNumberCell points with their own or the cache's format code, texts (kind 1) as LabelledValue points, under
 * their idx, with the declared ptCount; spPr its shape properties, the point format's (ChartSetBuilder keeps a
 * series' there, key 5, getTextProps), invertIfNegative and bubble3D the point format's keys 2 and 3 (as
 * writeChartSeries writes them). A name from a reference takes its cached text. Of a cx:series the
 * attributes and data id the extended writer writes (hidden, ownerIdx, uniqueId, formatIdx, dataId) are read; its
 * owner is recorded in the lookup by ownerIdx, which BaseCodec links. Other children are passed over.
 */
public final class SeriesReader {
    private SeriesReader() {
    }

    public static Series readSeries(DocumentContext context, AxisOptions chart, app.codec.NodeLookup lookup) {
        XmlStreamReader reader = context.reader;
        Series series = new Series(chart);
        String name = reader.nextName();
        series.hidden = reader.getBoolAttr("hidden", series.hidden);
        series.identifier = reader.getAttribute("uniqueId", series.identifier);
        series.formatIndex = reader.getIntAttr("formatIdx", series.formatIndex);
        int owner = reader.getIntAttr("ownerIdx", -1);
        if (lookup != null && owner >= 0) {
            lookup.positions.put(series, owner);
        }
        reader.endChildren();
        while (reader.isChildAt(name, 0)) {
            switch (reader.nextName()) {
                case "idx" -> series.index = reader.getIntAttr("val", series.index);
                case "order" -> series.groupSize = reader.getIntAttr("val", series.groupSize);
                case "dataId" -> series.pointIndex = reader.getIntAttr("val", series.pointIndex);
                case "tx" -> readName(reader, series);
                case "cat", "xVal" -> series.categoryRange = readDataSource(reader);
                case "val", "yVal" -> series.valueRange = readDataSource(reader);
                case "bubbleSize" -> series.bubbleRange = readDataSource(reader);
                case "invertIfNegative" -> series.getPointFormat().properties.set(2, reader.getBoolAttr("val", true));
                case "bubble3D" -> series.getPointFormat().properties.set(3, reader.getBoolAttr("val", true));
                case "spPr" -> ChartReaders.readLines(context, series.getPointFormat().getTextProps());
                default -> reader.skip();
            }
        }
        return series;
    }

    /** A series name (tx): literal text (v), or the first cached text of a reference (strRef). */
    private static void readName(XmlStreamReader reader, Series series) {
        String name = reader.nextName();
        while (reader.isChildAt(name, 0)) {
            switch (reader.nextName()) {
                case "v" -> series.setName(reader.readText());
                case "strRef" -> {
                    DataCache cache = readReference(reader);
                    DataCell first = cache == null ? null : cache.cells.get(0);
                    if (first != null) {
                        series.setName(first.getText());
                    }
                }
                default -> reader.skip();
            }
        }
    }

    /** A data source (cat, val, xVal, yVal) as a range holding its points (getData), none while it has no cache. */
    private static DataRange readDataSource(XmlStreamReader reader) {
        DataRange range = new DataRange();
        String name = reader.nextName();
        while (reader.isChildAt(name, 0)) {
            switch (reader.nextName()) {
                case "numRef", "strRef" -> range.block = readReference(reader);
                case "numLit", "strLit" -> range.block = readCache(reader, false);
                default -> reader.skip();
            }
        }
        return range;
    }

    /** The cache of a reference (numRef, strRef), linked to its formula's cells; null without one. */
    private static DataCache readReference(XmlStreamReader reader) {
        DataCache cache = null;
        String name = reader.nextName();
        while (reader.isChildAt(name, 0)) {
            switch (reader.nextName()) {
                case "numCache", "strCache" -> cache = readCache(reader, true);
                default -> reader.skip();
            }
        }
        return cache;
    }

    /** The points of a cache or literal: numbers (numCache, numLit) or texts (strCache, strLit). */
    private static DataCache readCache(XmlStreamReader reader, boolean linked) {
        String name = reader.nextName();
        boolean numbers = name.startsWith("num");
        DataCache block = new DataCache(numbers ? 2 : 1, linked);
        String format = null;
        while (reader.isChildAt(name, 0)) {
            switch (reader.nextName()) {
                case "formatCode" -> format = reader.readText();
                case "ptCount" -> block.pointCount = reader.getIntAttr("val", block.pointCount);
                case "pt" -> {
                    int index = reader.getIntAttr("idx", 0);
                    String pointFormat = reader.getAttribute("formatCode", format);
                    reader.endChildren();
                    String value = null;
                    while (reader.isChildAt("pt", 0)) {
                        if ("v".equals(reader.nextName())) {
                            value = reader.readText();
                        } else {
                            reader.skip();
                        }
                    }
                    if (value != null) {
                        block.put(numbers ? new FormattedNumberCell(index, toNumber(value), pointFormat) : new LabelledValue(index, value));
                    }
                }
                default -> reader.skip();
            }
        }
        return block;
    }

    /** A point's number; text that is none gives NaN, a missing point (DataCell.isMissing). */
    private static double toNumber(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
