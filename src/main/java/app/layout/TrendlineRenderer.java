/*
 * Draws trendlines for chart series onto layer 24 of the layout state. render first checks
 * isSupported: the chart must not be hidden or excluded, and its type must be 0, 2, 4, 6, 10 or
 * 15. It then walks every enabled data item of every series and picks a shape by trendline type.
 * Type 1 draws a straight segment from the first to the last mapped point, type 3 draws a moving
 * average as joined segments, and types 0, 2, 4 and 5 draw one smoothed curve through all points.
 * computeValues turns data points into packed layout positions, and isHorizontal sets the
 * direction used for shifting and averaging.
 */
package app.layout;

import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.Matrix2;
import app.codec.PointList;
import app.codec.Reference;

/**
 * Adds trendline shapes for the series of supported chart types.
 */
public final class TrendlineRenderer {
	public AxisOptions chart;

	public AxisBase layout;
	public LayoutState context;

	public TrendlineRenderer(AxisOptions chart, AxisBase layout, LayoutState context) {
		this.chart = chart;
		this.layout = layout;
		this.context = context;
	}

	public static boolean isSupported(AxisOptions chart) {
		if (chart.isHidden()) {
			return false;
		} else if (TextFactory.isExcluded(chart)) {
			return false;
		}

		switch (chart.getChartType()) {
		case 0:
		case 2:
		case 4:
		case 6:
		case 10:
		case 15:
			return true;

		default:
			return false;
		}
	}

	public static void render(AxisOptions chart, AxisBase layout, LayoutState document) {
		if (!isSupported(chart)) {
			return;
		}

		TrendlineRenderer chartTrendlineRenderer = new TrendlineRenderer(chart, layout, document);
		for (int seriesIndex = 0; seriesIndex < chart.getSeries().size(); seriesIndex++) {
			Series series = chart.getSeries().get(seriesIndex);

			if (series.items.size() != 0) {
				for (DataItem seriesDataItem : series.items) {
					if (!seriesDataItem.isEnabled()) {
						continue;
					}
					switch (seriesDataItem.getTrendlineType()) {
						case 1: // Straight line from the first to the last point
							// Only the first and last mapped points are used; with an empty point
							// list the array is empty and reading its last element throws.
							long[] doubles = chartTrendlineRenderer.computeValues(seriesDataItem.getPoints(),
								seriesDataItem);
							chartTrendlineRenderer.addTrendlineSeries(doubles[0], doubles[doubles.length - 1],
								seriesDataItem.getLabelStyle());
							break;

						case 3: // Average of {n} elements
							// Property 7 holds the window size n; a window not smaller than the
							// point count skips the item.
							int index = (Integer) seriesDataItem.properties.get(7);

							if (index >= seriesDataItem.getPoints().size) {
								continue;
							}

							final long[] values = chartTrendlineRenderer.computeValues(seriesDataItem.getPoints(),
								seriesDataItem);

							// Shift the points to the column position of this series
							if (chart.getChartType() == 10) {
								// A chart of type 10 is treated as a ScaleConfig to read its gap
								// width, overlap and grouping.
								ScaleConfig bar = (ScaleConfig) chart;

								final int layoutLength = bar.getSeries()
										.size();

								final float planeX = chartTrendlineRenderer.layout.computeFontScale(layoutLength,
									bar.getGapWidth(), bar.getOverlap());

								final float colScale = BarLayout.getOffset(planeX, layoutLength, seriesIndex,
									bar.getOverlap(), bar.getGrouping());

								// This centers the column offset. For example, planeX 10, 3 series
								// and colScale 20 give 20 - 15 + 5 = 10.
								float xScale = colScale - (planeX * layoutLength / 2f);
								xScale += (planeX / 2f);

								// Set canvas origin
								final Matrix2 m = new Matrix2();

								final boolean isHorizontalSeries = chartTrendlineRenderer.isHorizontal();
								// Horizontal bars shift the points along y by -xScale, vertical
								// ones along x by xScale.
								if (isHorizontalSeries) {
									m.translate(0, -xScale);
								} else {
									m.translate(xScale, 0);
								}

								m.mapPoints(values, values.length);
							}

							// One average per window position: 5 points with n = 2 give 4
							// averages, each over points i to i + n - 1.
							final int rollingCount = (values.length - index) + 1;
							final long[] rollingAverages = new long[rollingCount];
							for (int i = 0; i < rollingCount; ++i) {
								float x = 0f;
								float y = 0f;
								for (int j = 0; j < index; ++j) {
									long point = values[i + j];

									boolean isHorizontal = chartTrendlineRenderer.isHorizontal();
									// The low 32 bits of a packed point are read as the x float.
									float w = Float.intBitsToFloat((int) point);
									if (isHorizontal) {
										w += x;
									}

									x = w;

									// Horizontal charts sum x and keep the last y; others keep the
									// last x and sum y. The sum is then divided by n, so vertical
									// points with y 2 and 4 and n = 2 average to y 3.
									y = isHorizontal ? GeometryUtil.unpackY(point) : GeometryUtil.unpackY(point) + y;
								}

								float xxx = chartTrendlineRenderer.isHorizontal() ? x / index : x;
								float xxy = chartTrendlineRenderer.isHorizontal() ? y : y / index;

								rollingAverages[i] = GeometryUtil.packPoint(xxx, xxy);
							}

							// Consecutive averages are joined by separate segments, so a single
							// average draws nothing.
							for (int i = 0; i < rollingAverages.length - 1; ++i) {
								chartTrendlineRenderer.addTrendlineSeries(rollingAverages[i],
									rollingAverages[i + 1], seriesDataItem.getLabelStyle());
							}

							break;

						case 0:
						case 2:
						case 4:
                        case 5:
							final long[] trendlinePoints = chartTrendlineRenderer.computeValues(seriesDataItem.getPoints(),
								seriesDataItem);

							final LabelStyle labelStyle = seriesDataItem.getLabelStyle();

							// The mapped points are smoothed and drawn as one path, stroked with
							// the item's outline and the current palette entry.
							final long[] values1 = LabelUtil.smoothCurveKnots(trendlinePoints, true);

							Flag polySegment = new Flag();
							final Label labelContainer = Label.fromPoints(values1);
							polySegment.setPath(labelContainer);

							polySegment.stroke = TextFactory.createStroke(labelStyle.getOutline(), chartTrendlineRenderer.context.palette.current(), 0);
							chartTrendlineRenderer.context.getLayer(24).add(polySegment);

							break;

						default:
							// Any other trendline type stops rendering with an exception.
							throw new IllegalArgumentException("Unexpected TrendlineType");
					}
				}
			}
		}
	}

	public final void addTrendlineSeries(long start, long end, LabelStyle labelStyle) {
		// Each call adds one separate line shape to layer 24, stroked from the outline and the
		// current palette entry.
		final Reference seriesLayer = context.getLayer(24);

		// Straight segment between the two points
		Flag segment = Flag.line(start, end);

		segment.stroke = TextFactory.createStroke(labelStyle.getOutline(), context.palette.current(), 0);

		seriesLayer.add(segment);
	}

	/**
	 * Maps the data points of a series to layout positions; on category data
	 * the x value is interpolated between neighbouring categories.
	 */
	public final long[] computeValues(PointList points, DataItem seriesDataItem) {
		final int pointCount = points.size;
		final long[] values = new long[pointCount];

		// On numeric categories x is a 1-based category position. The whole part picks a category
		// value, and any fraction interpolates toward the next one: x 2.5 with values 10 and 30 at
		// indices 1 and 2 gives 10 + 20 * 0.5 = 20.
		final boolean isSteppedChartType = seriesDataItem.getCategoryData().hasNumericCategories();
		for (int idx = 0; idx < pointCount; ++idx) {
			float xxxx = Float.intBitsToFloat((int) points.get(idx));

			float xxxy = xxxx;

			if (isSteppedChartType) {
				int whole = (int) xxxx;

				float fraction = xxxx - whole;

				double value = seriesDataItem.getCategoryData().get(whole - 1).getValue();
				if (fraction > 0f) {
					int nextDataPoint = whole;
					value += (seriesDataItem.getCategoryData().get(nextDataPoint).getValue()
							- seriesDataItem.getCategoryData().get(nextDataPoint - 1).getValue()) * fraction;
				}

				xxxy = (float) value;
			}

			long b = points.get(idx);

			// The y value of the point is kept, and together with the possibly replaced x it is
			// mapped to a plot position.
			b = layout.toPlotPosition(xxxy, GeometryUtil.unpackY(b), false);

			values[idx] = b;
		}

		return values;
	}

	public final boolean isHorizontal() {
		if (chart.getChartType() == 10) {
			// Only type 10 charts can be horizontal, when property 15 is 0; every other chart type
			// counts as vertical.
			int chartType = (int) chart.properties.get(15);

			return chartType == 0;
		}

		return false;
	}
}
