/*
 * Draws a line chart's series onto layout layers. run draws the background, then handles each
 * series that has value data. A filled chart builds a band from upper and lower samples. A plain
 * line is split at breaks, each piece goes through drawSeries, and markers and data labels are
 * added. Overlays under properties 5 and 7, series lines and trendlines follow once all series are
 * drawn. drawSeries thins the points with reduceSamples and emits one path, cubic segments or one
 * polyline per run of equal point width, then clips the buffer and adds it to the state's
 * container.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.IntMap;
import app.codec.Label;
import app.codec.LongList;
import app.codec.PathOutline;
import app.codec.GeometryUtil;

public final class LineChartRenderer extends app.layout.FragmentList {
    /**
     * This is the same object as the table passed to the constructor, viewed as a ChartModel; its
     * properties.get(n) values are cast to Boolean or Integer where they are read.
     */
    public ChartModel chartModel;

    /**
     * Copies the map's values in position order, valueAt 0 to count-1, and drops the keys.
     */
    public static long[] toLongArray(IntMap<Long> map) {
        long[] points = new long[map.count];

        for (int i = 0; i < map.count; i++) {
            points[i] = map.valueAt(i);
        }

        return points;
    }

    /**
     * Returns kept points keyed by original index. The first and last points are always kept. A
     * point is also kept when its data point width differs from the last kept one, or when its
     * GeometryUtil.distance from it exceeds 12700; it then becomes the reference. Example: with
     * equal widths at distances 5000, 10000 and 15000 from point 0, points 1 and 2 are dropped and
     * point 3 is kept. points must be non-empty, and dataPoints needs an entry for every index.
     */
    public static IntMap<Long> reduceSamples(long[] points, Series series) {
        long current = points[0];
        ChartDataPoint currentData = series.dataPoints.get(0);
        IntMap<Long> indexedBuffer = new IntMap<Long>();
        indexedBuffer.put(0, points[0]);
        indexedBuffer.put(points.length - 1, points[points.length - 1]);

        for (int i = 0; i < points.length; i++) {
            float distBetween = GeometryUtil.distance(current, points[i]);
            ChartDataPoint data = series.dataPoints.get(i);
            if (data.getWidth() != currentData.getWidth() || distBetween > 12700.0f) {
                indexedBuffer.put(i, points[i]);
                current = points[i];
                currentData = data;
            }
        }

        return indexedBuffer;
    }

    /**
     * Emits one open polyline through the given run, styled by currentPoint with the primary
     * stroke.
     */
    public static void flushRun(DocumentSource buffer,
            Series series, ChartDataPoint currentPoint, app.layout.LayoutState state,
            LongList indexedBuffer) {
        Flag clip = new Flag();
        Label path = new Label();
        path.closed = false;
        path.add(new PathOutline(indexedBuffer, true));
        clip.add(path);
        TextFactory.emit(clip, buffer, currentPoint, state.strokes.primary(), series.index);

        // The cap is set after emit, and only when the flag holds a stroke by then.
        if (clip.stroke != null) {
            clip.stroke.endCap = 1;
        }
    }

    /**
     * Fewer than two points draw nothing. With skipSampling true the points are still thinned, but
     * they are drawn as one path using the series point format and the secondary stroke. With
     * false the line is split by point style. draw reaches only the polyline in the first branch.
     */
    public static void drawSeries(long[] points, boolean draw, app.layout.LayoutState state, Series series,
                                     boolean skipSampling,boolean curve) {
        if (points.length <= 1) {
            return;
        }

        DocumentSource buffer;

        if (skipSampling) {
            buffer = new DocumentSource();
            long[] resampled = toLongArray(reduceSamples(points, series));
            Flag clip = new Flag();
            clip.add(curve || series.smoothed ? app.codec.Label.curve(app.layout.LabelUtil.smoothCurveKnots(resampled, false)) : app.codec.Label.polyline(resampled, draw, false));
            TextFactory.emit(clip, buffer, series.getPointFormat(), state.strokes.secondary(), series.index);
        } else {
            buffer = new DocumentSource();
            IntMap<Long> indexedBuffer = reduceSamples(points, series);
            if (curve || series.smoothed) {
                long[] resampled = app.layout.LabelUtil.smoothCurveKnots(toLongArray(indexedBuffer), false);
                int ptIndex = 0;
                int ninc = 0;
                // Neighbouring segments share an end knot, so each one takes four knots and the
                // start moves on by three. Example: 7 knots give segments 0 to 3 and 3 to 6; at 6
                // the loop stops, because 6 is not below 4.
                while (ptIndex < resampled.length - 3) {
                    Flag clip = new Flag();
                    int index = indexedBuffer.keyAt(ninc);
                    int index1 = indexedBuffer.keyAt(ninc+1);
                    // Each segment takes the style of whichever of its two kept end points lies
                    // later in the series, the larger indexOfPoint.
                    int styleIndex = Math.max(series.indexOfPoint(series.getCategoryRange().get(index)), series.indexOfPoint(series.getCategoryRange().get(index1)));
                    clip.add(app.codec.Label.curve(new long[] {resampled[ptIndex], resampled[ptIndex + 1], resampled[ptIndex + 2], resampled[ptIndex + 3]}));
                    TextFactory.emit(clip, buffer, series.dataPoints.get(styleIndex), state.strokes.primary(), series.index);
                    ninc++;
                    ptIndex+=3;
                }
            } else {
                // Groups kept points into runs of equal width. At a width change the run is
                // flushed and the new run starts at the previous point, so the runs join. Example:
                // kept indices 0, 5 and 9 with widths 1, 1 and 2 give [p0, p5] styled by point 0
                // and [p5, p9] styled by point 9.
                ChartDataPoint currentData = series.getDataPoint(0);
                long current1 = indexedBuffer.valueAt(0);
                LongList indexedBuffer2 = new LongList();
                indexedBuffer2.add(current1);

                for (int j = 1; j < indexedBuffer.count; j++) {
                    int indexAtJ = indexedBuffer.keyAt(j);
                    long valueAtJ = indexedBuffer.valueAt(j);

                    if (currentData.getWidth() != series.dataPoints.get(indexAtJ).getWidth() && indexedBuffer2.size > 0) {
                        flushRun(buffer, series, currentData, state, indexedBuffer2);
                        indexedBuffer2.clear();
                        indexedBuffer2.add(current1);

                        ChartDataPoint currentPoint1 = series.getDataPoint(indexAtJ);
                        currentData = currentPoint1;
                    }
                    indexedBuffer2.add(valueAtJ);
                    current1 = valueAtJ;
                }

                // The loop flushes only at a width change, so the final run is flushed here.
                if (indexedBuffer2.size > 0) {
                    flushRun(buffer, series, currentData, state, indexedBuffer2);
                }

            }
        }

        if(!state.clip.isEmpty())
            buffer.clip = Flag.clipFrom(state.clip);

        state.getContainer().add(buffer);
    }

    @Override
    public final app.layout.LabelPoint createShape(int radius, ChartDataPoint properties, TrendlineLabelLayout layout, app.layout.LayoutState state) {
        // Filled charts get an area label point; all others get a plain one, with property 24
        // passed in as a Boolean.
        if (chartModel.isFilled())
            return MathUtil.createAreaLabelPoint(radius, properties, layout.maxWidth, layout.getLabelFontSize(), state);
        else
            return MathUtil.createLabelPoint(true, (Boolean) chartModel.properties.get(24), radius, properties, layout.maxWidth, layout.getLabelFontSize(), state);
    }

    @Override
    public final void run(AxisBase info, app.layout.LayoutState state) {
        getBackground().render(info, state);

        for (Series series : chartModel.getSeries()) {
            // A series without value data gets no path, markers or labels.
            if (!series.hasValueData())
                continue;

            long[] points = info.getPoints(series);
            if (chartModel.isFilled()) {
                CurveSampler interpolator = new CurveSampler(info, series, state, series.index, (Integer) chartModel.properties.get(10));
                DocumentSource innerBuffer = new DocumentSource();
                DocumentSource paths = state.createLayer(8);
                // The inner buffer is placed at position 0 of layer 8 before any segment is added
                // to it.
                paths.insert(0, innerBuffer);
                long[] upper = interpolator.sampleUpper(points);
                long[] lower = interpolator.sampleLower(upper);
                float[] bals = CurveSampler.computeWeights(points);

                // Each quad joins lower and upper samples at i and i + 1, so upper and lower need
                // at least points.length samples and bals at least points.length - 1.
                for (int i = 0; i < points.length - 1; i++) {
                    innerBuffer.add(interpolator.buildSegment((new long[] {lower[i], upper[i], upper[i + 1], lower[i + 1]}), false, i, bals[i]));
                }

                if ((Boolean) chartModel.properties.get(5)) {
                    long trendPoint = interpolator.baselinePoint(info.getOriginPosition());
                    addBandTrend(interpolator.sampleUpper(points), trendPoint, state, innerBuffer);
                }

                long[] labels = interpolator.sampleUpper(points);
                addLabels(DataLabel.buildSimple(context, series, labels));
            } else {
                DocumentSource buffer = state.createLayer(16);
                // The layer pushed here is popped by state.popLayer at the end of this branch, and
                // the two calls must stay paired.
                state.stack.push(buffer);

                int[] breaks = info.getBreaks(series);
                // Property 25 forces smoothing for every series; without it, the series' own flag
                // decides.
                boolean smoothedoverride = (Boolean)chartModel.properties.get(25) || series.smoothed;
                for (long[] subset : TextFactory.splitAtBreaks(points, breaks))
                    drawSeries(subset, false, state, series, false, smoothedoverride);

                app.codec.Reference refMarker = TextFactory.createMarkerReference(state, series);

                for (int i = 0; i < points.length; i++) {
                    DataCell r1 = series.getCategoryRange().get(i);
                    DataCell r2 = series.getValueRange().get(i);
                    boolean discardMarker = DataCell.isMissing(r1) || DataCell.isMissing(r2);
                    // A point gets no marker when either cell is missing, when the value is
                    // invalid, when the category is 0 or less while the primary axis reports
                    // isHorizontal, or when the value is 0 or less while the secondary axis does.
                    if (discardMarker || (chartModel.getPrimary().isHorizontal() && r1.getValue() <= 0) || (chartModel.getSecondary().isHorizontal() && r2.getValue() <= 0) || !r2.isValid())
                        continue;
                    // The marker comes from the data point that indexOfPoint finds for the
                    // category cell, which need not be point i.
                    int pointOnLine = series.indexOfPoint(r1);

                    app.layout.LabelUtil.addVisibleElement(points[i], series.dataPoints.get(pointOnLine).getMarker(), series.index, state, refMarker);
                }

                addLabels(DataLabel.buildSimple(context, series, points));
                state.popLayer();
            }
        }

        // Drop lines and connectors are added only after every series is drawn.
        if ((Boolean) chartModel.properties.get(5))
            drawOverlay(info, state);

        if ((Boolean) chartModel.properties.get(7))
            addConnectors(info, state);


        // Series lines join the first and last series at each index. They need property 9, a
        // series-lines setting, a chart that is not filled, and at least two series.
        if (chartModel.getSeriesLines() != null && (Boolean) chartModel.properties.get(9) && !chartModel.isFilled() && chartModel.getSeries().size() > 1) {
            Series dataSeries1 = chartModel.getSeries().get(0);
            Series dataSeries2 = chartModel.getSeries().get(chartModel.getSeries().size() - 1);
            float y = info.scale(1, chartModel.getSeriesLines().width, 0);

            // The loop is bounded by the first series' value count, so the last series must have
            // at least that many cells. Any index with a missing cell is skipped.
            for (int i = 0; i < dataSeries1.getValueCount(); i++) {
                DataCell row11 = dataSeries1.getCategoryRange().get(i);
                DataCell row12 = dataSeries1.getValueRange().get(i);
                DataCell row21 = dataSeries2.getCategoryRange().get(i);
                DataCell row22 = dataSeries2.getValueRange().get(i);

                if (!DataCell.isMissing(row11) && !DataCell.isMissing(row12) && !DataCell.isMissing(row21) && !DataCell.isMissing(row22)) {
                    long linePos1 = info.toPoint(row11.getValue(), row12.getValue());
                    long linePos2 = info.toPoint(row21.getValue(), row22.getValue());

                    GuideRenderer.drawLine(linePos1, linePos2, y, chartModel.getSeriesLines(), state);
                }
            }
        }

        TrendlineRenderer.render(chartModel, info, state);
    }

    public LineChartRenderer(app.layout.AxisOptions dataTable) {
        super(dataTable);
        chartModel = (ChartModel) dataTable;
    }

    // Stand-in: the band's trend line from the upper samples to the baseline point (run, property 5) is not written.
    private void addBandTrend(long[] samples, long baselinePoint, app.layout.LayoutState state, DocumentSource buffer) { }

    // Stand-in: the drop lines drawn after every series (run, property 5) are not written.
    private void drawOverlay(AxisBase info, app.layout.LayoutState state) { }

    // Stand-in: the connectors added after every series (run, property 7) are not written.
    private void addConnectors(AxisBase info, app.layout.LayoutState state) { }

    // Stand-in: the plot background run() draws before the series is not given; this one draws nothing.
    private SeriesBackground getBackground() { return new SeriesBackground(); }
}
