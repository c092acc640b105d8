/*
 * Renders a chart shape into a DocumentSource. For each chart in the model it first fills blank
 * values by the display-blanks setting, rebuilds stacked values as running totals, and assigns a
 * type-specific fragment builder. It then draws the chart-space background, opens a clipped plot
 * container, and reserves room for the title and legend by moving the page cursor and margins.
 * After that it lays out the axes and the plot flow, places pending frames, and renders user
 * shapes anchored on the chart before finishing the layout state. The page and layout state carry
 * the cursor, margins and pending frames between these steps, so their order matters.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.IntMap;
import app.codec.Label;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.RayCast;
import app.codec.Rectangle;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Iterator;

public final class ChartPlotter implements Renderer {

	public Shape shape;

	/**
	 * Pushes the style index and pops it at the end; when the chart space overrides the colour map (clrMapOvr), the target options
	 * are swapped and restored afterwards.
	 */
	@Override
	public final DocumentStream2 
            render(RenderParams context) {
		int cr = getSpec().style;
		context.session.push(cr);
		boolean clrType = getSpec().colorMapOverride != null;
		ColorMap previous = context.accessor.getStyleSource();
		if (clrType) {
			context.accessor.options = getSpec().colorMapOverride;
		}
		LayoutState layoutState = new LayoutState(getSpec(), context);
		PageState page = new PageState(shape, layoutState);
		Iterator<AxisOptions> chartIt = page.getChartModel().operators.iterator();
		while (chartIt.hasNext()) {
			AxisOptions chart = chartIt.next();
			if (chart.getSeriesList().size() != 0) {
				switch (getSpec().chart.dispBlanksAs) {
					case 1:
						Iterator<Series> seriesIt = chart.getSeriesList().iterator();
						while (seriesIt.hasNext()) {
							Series series = seriesIt.next();
							DataRange values = series.getValueRange();
							DataRange categories = series.getCategoryRange();
							// Maps each index that has a stored cell to that cell, so consecutive
							// keys bound each run of blanks.
							IntMap<DataCell> layoutMap = new IntMap<DataCell>();
							int i = 0;
							while (i < series.getValueCount()) {
								DataCell cell = series.getValueRange().getCell(i);
								if (cell != null) {
									layoutMap.put(i, cell);
								}
								i ++;
							}
							// fill the gaps between known points by interpolation
							int k = 0;
							// Each pass pairs key k with key k+1: with cells at 2 and 5, indices 3
							// and 4 are filled from the line through those two points, each at its
							// own category x.
							while (k < layoutMap.size() - 1) {
								int start = layoutMap.keyAt(k);
								k++;
								int end = layoutMap.keyAt(k);
								DataCell xSrc = categories.getCell(start);
								DataCell ySrc = values.getCell(start);
								DataCell xDst = categories.getCell(end);
								DataCell yDst = values.getCell(end);
								// A gap is filled only when both endpoints have category and value
								// cells that are not missing.
								if (!DataCell.isMissing(xSrc) && !DataCell.isMissing(ySrc) && !DataCell.isMissing(xDst) && !DataCell.isMissing(yDst)) {
									long lStart = GeometryUtil.pack(xSrc.getFloatValue(), ySrc.getFloatValue());
									long lEnd = GeometryUtil.pack(xDst.getFloatValue(), yDst.getFloatValue());
									DataRange filled = series.getValueRange();
									while (++start < end) {
										DataCell xCell = categories.getCell(start);
										// An index without a category cell keeps its blank.
										if (xCell != null) {
											long interp = TextFactory.extrapolate(lStart, lEnd, xCell.getFloatValue());
											filled.getStore().put(new NumberToken(start, GeometryUtil.unpackPrimary(interp), false));
										}
									}
								}
							}
						}
						break;
					case 2:
						for (Series series : chart.getSeriesList()) {
							DataRange values = series.getValueRange();
							int j = 0;
							while (j < series.getValueCount()) {
								// Here blanks become 0.0 rather than being interpolated.
								if (values.getCell(j) == null) {
									values.getStore().put(new NumberToken(j, 0.0, false));
								}
								j ++;
							}
						}
						break;
					default:
						break;
				}
				if (chart.isStacked()) {
					chart.groupIndex = -1;
					double[] groupTotals = TextFactory.columnTotals(chart);
					double[] positives = new double[chart.getSeriesCount()];
					double[] negatives = new double[chart.getSeriesCount()];
					Iterator<Series> stackIt = chart.getSeriesList().iterator();
					while (stackIt.hasNext()) {
						Series series = stackIt.next();
						if (series.getValueRange().getStore().kind == 2) {
							DataRange source = series.getSourceValues();
							DataRange stacked = series.getValueRange();
							for (int j = 0; j < chart.getSeriesCount(); j++) {
								DataCell cell = source.getCell(j);
								boolean isNum = cell != null && cell.kind == 2;
								String numFmt = isNum ? (((FormattedNumberCell) cell).formatKind) : null;
								double raw = isNum && !Double.isNaN(cell.getValue()) ? cell.getValue() : 0.0;
								// Totals build up across series at each index j: a value of 3 then
								// -2 gives positives 3 and negatives -2 when the chart splits
								// negatives, and positives 1 otherwise.
								double[] target = (raw >= 0.0 || !chart.splitsNegatives()) ? positives : negatives;
								target[j] += raw;
								DefaultRange range = TextFactory.defaultRange;
								// When property 12 is 1, each running total is divided by the
								// group total from columnTotals at the same index.
								double display = ((Integer) chart.properties.get(12)).intValue() == 1 ? target[j] / groupTotals[j] : target[j];
								stacked.getStore().put(new FormattedNumberCell(j, display, numFmt));
							}
							// The rebuilt store reports the series count as its point count.
							series.getValueRange().getStore().pointCount = chart.getSeriesCount();
						}
					}
				}
			}
			FragmentList chartRenderer;
			// A renderer is chosen for every chart, with or without series, and an unknown type
			// aborts the whole render.
			switch (chart.getChartType()) {
				case 0:
				case 1:
					chartRenderer = new CurveBuilder(chart);
					break;
				case 2:
				case 3:
					chartRenderer = new LineChartRenderer(chart);
					break;
				case 4:
					chartRenderer = new StockRenderer(chart);
					break;
				case 5:
					chartRenderer = new RadarRenderer(chart);
					break;
				case 6:
					chartRenderer = new ScatterRenderer(chart);
					break;
				case 7:
				case 8:
				case 9:
					chartRenderer = new PieRenderer(chart);
					break;
				case 10:
				case 11:
					chartRenderer = new BarRenderer(chart);
					break;
				case 12:
					chartRenderer = new OfPieRenderer(chart);
					break;
				case 13:
				case 14:
					chartRenderer = new SurfaceRenderer(chart);
					break;
				case 15:
					chartRenderer = new BubbleRenderer(chart);
					break;
				default:
					throw new IllegalArgumentException("Unexpected chart type.");
			}
			chart.fragments = chartRenderer;
		}
		Flag background;
		Rectangle frame = page.getFrame();
		if (!page.chartSpace.roundedCorners) {
			background = Flag.fromRect(frame);
		} else {
			// Each corner arc uses a square whose side is capped at 254000 and at the shorter
			// frame side, so a 100000 by 500000 frame gives 100000.
			float min = Math.min(254000.0f, Math.min(frame.height, frame.width));
			background = new Flag();
			Label outline = TextMathUtils.createAndAttachLabel(background);
			// The four quarter arcs start at 180, 270, 0 and 90 degrees and are added in the order
			// top left, top right, bottom right, bottom left to form a closed outline.
			RayCast topLeft = new RayCast(new Rectangle(frame.x, frame.y, min, min), 180.0, 90.0);
			RayCast topRight = new RayCast(new Rectangle(frame.right() - min, frame.y, min, min), 270.0, 90.0);
			RayCast bottomRight = new RayCast(new Rectangle(frame.right() - min, frame.bottom() - min, min, min), 0.0, 90.0);
			RayCast bottomLeft = new RayCast(new Rectangle(frame.x, frame.bottom() - min, min, min), 90.0, 90.0);
			outline.add(topLeft);
			outline.add(topRight);
			outline.add(bottomRight);
			outline.add(bottomLeft);
			outline.closed = true;
		}
		LabelStyle style = page.chartSpace.getSection();
		StrategyRegistry registry = page.layoutState.registry;
		// The strategy table is created on first use, because applyStyle needs it.
		if (registry.strategyTable == null) {
			registry.strategyTable = new StrategyTable(registry.owner);
		}
		TextFactory.applyStyle(background, style, null, registry.strategyTable, 0);
		page.layoutState.getTarget().add(background);
		DocumentSource plot = new DocumentSource();
		plot.clip = Flag.fromRect(page.getFrame());
		LayoutState pageState = page.layoutState;
		pageState.getTarget().add(plot);
		pageState.stack.push(plot);
		// The same spacing is added to both cursor values and both margins before the title and
		// legend take their share.
		page.cursorX += page.getSpacing();
		page.cursorY += page.getSpacing();
		page.marginTop += page.getSpacing();
		page.marginBottom += page.getSpacing();
		ChartDefinition title = page.chartSpace.chart;
		if (title.isVisible()) {
			TitleRenderer titleRenderer = new TitleRenderer(title, page.layoutState, page.getFrame());
			page.addNode(titleRenderer);
			BitmapUtils.addItem(page.pendingFrames, titleRenderer);
		}
		TrendlineLabelLayout legend = new TrendlineLabelLayout(page.chartSpace, page.layoutState, page.getFrame());
		// An overlaying legend takes no space. Otherwise its type decides which cursor value or
		// margin grows, with types 3 and 5 treated alike and any other type reserving nothing.
		if (!(legend.series != null) || !legend.series.overlay) {
			switch (legend.getTrendlineType()) {
				case 1:
					page.marginBottom += legend.totalExtent;
					break;
				case 2:
					page.cursorX += page.sizeOf(legend);
					break;
				case 3:
					page.marginTop += page.sizeOf(legend);
					break;
				case 4:
					page.cursorY += legend.totalExtent;
					break;
				case 5:
					page.marginTop += page.sizeOf(legend);
					break;
				default:
					break;
			}
		}
		page.layout = legend;
		ArrayList<Axis2> layout1 = new ArrayList<Axis2>();
		// Axes are ordered in two passes, those with isVertical true first. Within a pass, leading
		// axes are inserted at the front, so several leading axes end up in reverse order.
		boolean[] order1 = {true, false};
		for (int i = 0; i < order1.length; i ++) {
			boolean useBool = order1[i];
			ArrayList<Axis2> eligible = new ArrayList<Axis2>();
			Iterator<Axis2> axisIt = page.getChartModel().axes.iterator();
			while (axisIt.hasNext()) {
				Axis2 axis = axisIt.next();
				if (axis.isVertical() == useBool) {
					if (axis.isLeading()) {
						eligible.add(0, axis);
					} else {
						eligible.add(axis);
						eligible.size();
					}
				}
			}
			BitmapUtils.addAll(layout1, eligible);
		}
		ArrayList<Axis2> settings = layout1;
		Iterator<Axis2> settingsIt = settings.iterator();
		while (settingsIt.hasNext()) {
			Axis2 axis = settingsIt.next();
			// Each axis is laid out twice, with false and then true, and only after the whole
			// ordered list is built.
			page.layoutAxis(axis, false);
			page.layoutAxis(axis, true);
		}
		page.flow = new FlowLayout(page.chartSpace.chart, page.layoutState, page.getFrame());
		DocumentSource plotContent = page.flow.layoutBox();
		// With a manual plot layout, the legend is rebuilt over the bounds it already had.
		if (page.chartSpace.chart.layoutInfo.isManual()) {
			page.layout = new TrendlineLabelLayout(page.chartSpace, page.layoutState, page.layout.bounds);
		}
		if (page.layout.series != null) {
			page.layout.layoutLabels();
			// Legend labels are added to the plot area target only when the layout produced at
			// least one child.
			if (page.layout.source.getChildCount() > 0) {
				page.layout.plotArea.getTarget().add(page.layout.source);
			}
		}
		Rectangle target;
		// Without inner layout, the flow's own bounds are shifted by the origin of the flow bounds
		// to get the target rectangle.
		if (page.getChartModel().usesInnerLayout()) {
			target = page.flow.bounds;
		} else {
			Matrix2 shift = new Matrix2();
			shift.translate(page.flow.bounds.x, page.flow.bounds.y);
			target = GeometryUtil.transformRect(page.flow.getBounds(), shift);
		}
		Rectangle source = TextMathUtils.createRequestFromId(plotContent);
		Iterator<ShapeEntry> entryIt = page.pendingFrames.iterator();
		while (entryIt.hasNext()) {
			ShapeEntry entry = entryIt.next();
			entry.node.transform = new Matrix2();
			if (entry.getAnchor() != null) {
				// Anchored frames keep their position but are clamped. Their x may not pass the
				// extent width less the frame width and half a line width, and their y may not
				// pass the extent height less the frame height, plus four thirds of a line width.
				float right = Float.intBitsToFloat((int) entry.state.extent) - entry.getWidth();
				float maxX = right - entry.state.registry.lineWidth / 2.0f;
				float bottom = BitmapUtils.unpackSecond(entry.state.extent) - entry.getHeight();
				float maxY = entry.state.registry.lineWidth * 4.0f / 3.0f + bottom;
				Rectangle r = entry.bounds;
				float fx = r.x > maxX ? maxX : r.x;
				float fy = r.y > maxY ? maxY : r.y;
				entry.node.transform.translate(fx, fy);
			} else {
				// All other frames are mapped from the plot content rectangle onto the plot
				// target, and frames with no children are not added afterwards.
				entry.place(source, target);
			}
			if (entry.node.getChildCount() > 0) {
				entry.state.getTarget().add(entry.node);
			}
		}
		RenderParams childContext = new RenderParams(page.layoutState.context);
		ChildList children = page.frameShape.childNodes();
		ElementIterator<Shape> shapeIt = new ElementIterator<Shape>(children);
		while (shapeIt.hasNext()) {
			Shape child = shapeIt.next();
			// The two packed anchor values are scaled by the two dimensions of the chart extent to
			// give the start point.
			float scaleX = Float.intBitsToFloat((int) child.anchorFrom);
			float startX = Float.intBitsToFloat((int) page.layoutState.extent) * scaleX;
			float scaleY = GeometryUtil.unpackPrimary(child.anchorFrom);
			long start = GeometryUtil.pack(startX, BitmapUtils.unpackSecond(page.layoutState.extent) * scaleY);
			long end;
			// With anchor type 0, anchorTo is used as the end point unchanged.
			if (child.anchorType == 0) {
				end = child.anchorTo;
			} else {
				float endScaleX = Float.intBitsToFloat((int) child.anchorTo);
				float endX = Float.intBitsToFloat((int) page.layoutState.extent) * endScaleX;
				float endScaleY = GeometryUtil.unpackPrimary(child.anchorTo);
				end = GeometryUtil.pack(endX, BitmapUtils.unpackSecond(page.layoutState.extent) * endScaleY);
			}
			TransformHolder transform = child.parentFrame.getTransform();
			// For a quarter-turned frame, width and height swap roles in the ratios below.
			boolean v = TextFactory.isRotatedQuarter(transform.rotation.getDegrees());
			float h_ = (float) (v ? transform.height : transform.width);
			float h_2 = (float) (v ? transform.width : transform.height);
			float endBitsX = Float.intBitsToFloat((int) end);
			int startBits = (int) start;
			float dx = Math.abs(endBitsX - Float.intBitsToFloat(startBits));
			float dy = Math.abs(GeometryUtil.unpackPrimary(end) - GeometryUtil.unpackPrimary(start));
			// A shape whose anchor span is zero in both directions is neither resized nor
			// rendered.
			if (!MathUtil.isZero(dx) || !MathUtil.isZero(dy)) {
				// The span is divided by the frame size to give a scale, with 1.0 when that size
				// is zero, so a frame 200 wide with a span of 400 gets a ratio of 2.
				double ratioX = MathUtil.isZero(h_) ? 1.0 : dx / h_;
				double ratioY = 1.0;
				if (!MathUtil.isZero(h_2)) {
					ratioY = dy / h_2;
				}
				TransformHolder original = transform.copy();
				transform.width *= v ? ratioY : ratioX;
				transform.height *= v ? ratioX : ratioY;
				long[] points2 = GeometryUtil.rotatedPath(transform.getRect(), (float) transform.rotation.getDegrees());
				Rectangle rotatedBounds = GeometryUtil.boundsOf(points2);
				// Rotated frames subtract the origin of their rotated bounds from the start point,
				// and other frames subtract their plain offsets.
				float offX = v ? rotatedBounds.x : (float) transform.offsetX;
				float offY = v ? rotatedBounds.y : (float) transform.offsetY;
				float newX = Float.intBitsToFloat(startBits) - offX;
				float newY = GeometryUtil.unpackPrimary(start) - offY;
				transform.moveTo(newX, newY);
				Class<TextFrame> textClass = TextFrame.class;
				Frame wrapper = child.parentFrame;
				TextFrame textFrame = (TextFrame) (!textClass.isInstance(wrapper) ? null : wrapper);
				if (textFrame != null) {
					page.addText(textFrame.sectionLayout);
				} else {
					Class<MathNode> frameClass = MathNode.class;
					wrapper = child.parentFrame;
					MathNode group = (MathNode) (!frameClass.isInstance(wrapper) ? null : wrapper);
					if (group != null) {
						page.addShape(child);
					}
				}
				Renderer childRenderer = DrawingWriter2.createRenderer(child);
				page.layoutState.getTarget().add(childRenderer.render(childContext));
				// The frame's transform is put back after rendering, so the shape model is left as
				// it was.
				child.parentFrame.setTransform(original);
			}
		}
		page.layoutState.finish();
		DocumentSource result = layoutState.getTarget();
		if (clrType) {
			context.accessor.options = previous;
		}
		context.session.pop();
		return result;
	}

	/**
	 * Returns the shape's parent frame as a ChartSpace, or null when it is not one, and render
	 * relies on it being a ChartSpace.
	 */
	public final ChartSpace getSpec() {
		Class<ChartSpace> specClass = ChartSpace.class;
		Frame wrapper = shape.parentFrame;
		return (ChartSpace) (!specClass.isInstance(wrapper) ? null : wrapper);
	}

	public ChartPlotter(Shape shape2) {
		this.shape = shape2;
	}
}
