/*
 * Builds, lays out and positions the text shapes for chart data labels. build is the core: it
 * picks a label configuration for one data point, composes or fills in its text, lays it out (with
 * an optional legend key) into a drawing, wraps the result in a DataLabel and moves it to a place
 * that depends on the chart type and the configured position. The other factory methods
 * (createDefault, createSimple, createForAngle, buildAll, buildSimple) feed build with anchors,
 * bounds and angles. The instance methods share the fields bounds, shape.transform and
 * cachedMidAngle. placeAt and translate move the shape and its bounds together, and the angle
 * helpers feed the sector placement.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.GeometryUtil;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.RayCast;
import app.codec.Rectangle;
import app.codec.ShapeBuilder;
import app.util.calc.TextMathUtils;
import java.util.Iterator;

public final class DataLabel {
   /**
    * Label settings chosen in build; its position, manual layout and display flags drive every
    * placement step.
    */
   public LabelConfig labelConfig;
   /**
    * The label's own rectangle, kept in step with shape.transform by translate and placeAt, so it
    * always reflects where the label currently sits.
    */
   public Rectangle bounds;
   /**
    * Rectangle of the data point (bar or sector) the label belongs to; it is used as the reference
    * for centring, edge clamping and ray casts, and is never moved here.
    */
   public Rectangle pointBounds;
   public ChartContext context;
   /**
    * Drawing holding the laid-out text and optional legend key; translate skips all work when it
    * is null, but placeAt expects it and its transform to be non-null.
    */
   public DocumentSource shape;
   /**
    * Set only by the best-fit search when the label's corners do not all fit inside the sector.
    */
   public boolean clipped;
   public boolean hidden;
   /**
    * Packed point handed in by the caller; build only stores it.
    */
   public long position = 0L;
   /**
    * Vertical shift used by applyOffset for labels whose mid angle lies strictly between 0 and 180
    * degrees.
    */
   public float offset;
   /**
    * Packed points store x as float bits in the low 32 bits (read with Float.intBitsToFloat) and y
    * through GeometryUtil.unpackY; anchor and secondAnchor are the two reference points most
    * placements use.
    */
   public long anchor = 0L;
   public long secondAnchor = 0L;
   /**
    * Sector start and sweep in degrees; both zero for non-angular labels created through
    * createSimple.
    */
   public double startAngle;
   public double sweepAngle;
   /**
    * Set from the constructor argument; build passes the chart's default index here, and the
    * position-5 branch compares it with 12.
    */
   public int index;
   /**
    * NaN means getMidAngle has not yet computed the value; the first call fills it and later calls
    * return it unchanged.
    */
   public double cachedMidAngle = Double.NaN;
   /** Stand-in: what the label comes from (FlowLayout tests its default position and option 13); see DataLabelSource. */
   public DataLabelSource source = new DataLabelSource();
   /** Stand-in: the label's text body (LabelUtil.computeTickPoints reads its rich text and run properties); no file sets it. */
   public ChartTextProperties textBody = new ChartTextProperties();
   /** Stand-in: the axis the label is drawn against (its format's line width); see LabelAxis. */
   public LabelAxis axis = new LabelAxis();

   /**
    * Only stores its arguments; position, offset and the placement are applied afterwards by
    * build.
    */
   public DataLabel(ChartContext context, LabelConfig labelConfig, int index, DocumentSource shape, Rectangle bounds, Rectangle pointBounds, long anchor, long secondAnchor, double startAngle, double sweepAngle) {
      super();
      this.labelConfig = labelConfig;
      this.shape = shape;
      this.bounds = bounds;
      this.context = context;
      this.pointBounds = pointBounds;
      this.anchor = anchor;
      this.secondAnchor = secondAnchor;
      this.startAngle = startAngle;
      this.sweepAngle = sweepAngle;
      this.index = index;
   }

   // Swaps left/right (1/2) and top/bottom (3/4) placements when the bar runs in the negative direction.
   public static int flipPosition(Rectangle bounds, boolean var1, int var2) {
      // With var1 true the test looks at height, otherwise at width; for example var1 true, height
      // -20 and var2 3 gives 4, while codes other than 1 to 4, or a non-negative extent, come back
      // unchanged.
      return (var1 && bounds.height < 0.0F) || (!var1 && bounds.width < 0.0F) ? (var2 == 1 ? 2 : (var2 == 2 ? 1 : (var2 == 3 ? 4 : (var2 == 4 ? 3 : var2)))) : var2;
   }

   public static boolean isPieSeries(AxisOptions axisScale) {
      // True only for chart type 10 when TextFactory does not report a doughnut.
      return axisScale.getChartType() == 10 && !TextFactory.isDoughnut(axisScale);
   }

   public static boolean isEmptyValue(DataCell point, boolean acceptEmpty) {
      // A null cell counts as empty whatever acceptEmpty says; otherwise a "#N/A" text or a NaN
      // value counts as empty only when acceptEmpty is false.
      return point == null ? true : ("#N/A".equals(point.getText()) || Double.isNaN(point.getValue())) && !acceptEmpty;
   }

   /**
    * Passes anchor, secondAnchor and position straight through to createSimple, which leaves
    * angles and offset at zero.
    */
   public static DataLabel createDefault(ChartContext context, int index, Series series, Rectangle bounds, long anchor, long secondAnchor, long position) {
      return createSimple(context, series, index, bounds, anchor, secondAnchor, position);
   }

   public static DataLabel build(ChartContext context, Series series, int index, Rectangle bounds, long anchor, long secondAnchor, long position, double startAngle, double sweepAngle, float offset) {
      // Points whose second anchor the frame does not render get no label at all.
      if (!context.frame.isRendered(secondAnchor)) {
         return null;
      } else {
         AxisOptions axisScale = context.cursor;
         LabelConfig label = null;
         boolean pieSeries = isPieSeries(axisScale);
         // Used below when checking the display value, so empty display values are let through
         // only for pie series.
         boolean emptyValuesOnly = isPieSeries(axisScale);
         DataCell point = series.getValueRange().getCell(index);
            // Empty cells are accepted for pie series, when the axis plots empty cells, and for
            // chart type 2; otherwise an empty point leaves label null, so build returns null
            // further down.
            boolean skipEmpty = pieSeries || axisScale.plotsEmptyCells() || axisScale.getChartType() == 2;
            if (!isEmptyValue(point, skipEmpty)) {
                int pointIndex = series.indexOfPoint(point);

                // The first match wins: a per-point label on the series, then the series-wide
                // properties, then the chart's per-point defaults, then the chart-wide defaults.
                // Shared properties produce a new LabelConfig on every call.
                if (series.getLabelSettings().isSeriesShown(pointIndex)) {
                    label = series.getLabelSettings().getSeries(pointIndex);
                } else if (series.getLabelSettings().properties.isEnabled()) {
                    label = new LabelConfig(series.getLabelSettings().properties, series.chart);
                } else if (axisScale.getDefaultDataLabels().isSeriesShown(pointIndex)) {
                    label = axisScale.getDefaultDataLabels().getSeries(pointIndex);
                } else if (axisScale.getDefaultDataLabels().properties.isEnabled()) {
                    label = new LabelConfig(axisScale.getDefaultDataLabels().properties, series.chart);
                }

                // When no source enables labels, label stays null and the check before layout
                // returns null.
                if (label != null) {
                    label.pointIndex = pointIndex;
                    // pointIndex is the position within the series. getIndex() is the point's own
                    // index, which is used to read display, formatted and category values.
                    label.setIndex(point.index);
                    // A point whose display value is empty drops the label even though a
                    // configuration was found.
                    if (isEmptyValue(series.getDisplayValues().getItem(label.getIndex()), emptyValuesOnly)) {
                        label = null;
                    } else if (label.getFormatOptions() == null) {
                        StringBuilder content = new StringBuilder();
                        if ((Boolean) label.properties.getAttribute(11)) {
                            label.appendLabel(content, series.getName());
                        }

                        if ((Boolean) label.properties.getAttribute(10)) {
                            label.appendLabel(content, label.getPercentageLabel(series));
                        }

                        if ((Boolean) label.properties.getAttribute(7)) {
                            label.appendLabel(content, label.bubbleSizeText(series));
                        }

                        if ((Boolean) label.properties.getAttribute(12)) {
                            label.appendLabel(content, label.formatValueOrText(series.getFormattedValues().getItem(label.getIndex())));
                        }

                        if (label.showsCellRange()) {
                            label.appendLabel(content, label.cellRangeText(series));
                        }

                        if (label.showsCategoryName()) {
                            String xValue = series.getCategoryRange().getCell(label.getIndex()).getText();
                            label.appendLabel(content, xValue);
                        }

                        // The composed string becomes the label's format options, so later calls
                        // see a text block instead of composing again.
                        label.formatOptions = TextFactory.createText(content.toString());
                    } else {
                        // With existing format options, only typed text items are refreshed in
                        // place; their type's index in LABEL_TYPES selects category text, bubble
                        // size, percentage, series name or cell range, and other types keep their
                        // text.
                        TextBlock textBlock = label.getFormatOptions();
                        if (textBlock != null) {
                            if (textBlock.content != null) {
                                Iterator groupIterator = textBlock.content.getParagraphs().iterator();

                                while(groupIterator.hasNext()) {
                                    TextParagraph content = (TextParagraph)groupIterator.next();
                                    Iterator itemIterator = content.items.iterator();

                                    while(itemIterator.hasNext()) {
                                        Class<TextItem> textClass = TextItem.class;
                                        ContentItem contentItem = (ContentItem)itemIterator.next();
                                        // Items that are not TextItem are turned into null so the
                                        // cast below cannot fail and they are skipped.
                                        if (!textClass.isInstance(contentItem)) {
                                            contentItem = null;
                                        }

                                        TextItem textItem = (TextItem)contentItem;
                                        if (textItem != null) {
                                            String resolvedValue;
                                            switch(LabelConfig.LABEL_TYPES.indexOf(textItem.getType())) {
                                            case 0:
                                                resolvedValue = series.getCategoryRange().getCell(label.getIndex()).getText();
                                                break;
                                            case 1:
                                                resolvedValue = label.bubbleSizeText(series);
                                                break;
                                            case 2:
                                                resolvedValue = label.getPercentageLabel(series);
                                                break;
                                            case 3:
                                                resolvedValue = series.getName();
                                                break;
                                            case 4:
                                                resolvedValue = label.cellRangeText(series);
                                                break;
                                            default:
                                                // In a switch inside a loop, continue moves on to
                                                // the next item and leaves this item's text
                                                // untouched.
                                                continue;
                                            }

                                            textItem.text = resolvedValue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

         // The label is also dropped when it is deleted or when none of the display flags (7, 10,
         // 13, 9, 11, 12, cell range, category name) is set.
         if (label == null || label.isDeleted() || !(Boolean)label.properties.getAttribute(7) && !(Boolean)label.properties.getAttribute(10) && !(Boolean)label.properties.getAttribute(13) && !(Boolean)label.properties.getAttribute(9) && !label.showsCellRange() && !(Boolean)label.properties.getAttribute(11) && !(Boolean)label.properties.getAttribute(12) && !label.showsCategoryName()) {
            return null;
         } else {
            DocumentSource drawing = new DocumentSource();
            // A fresh identity transform is needed because placeAt multiplies into it without a
            // null check.
            drawing.transform = new Matrix2();
            LayoutState renderContext = context.frame;
            boolean useCustomStyle = label.shouldShowText();
            ChartTextProperties labelOptions = label.getLabelOptions();
            LabelStyle labelStyle = label.getLabelList();
            PropertySet2 labelShapeProps;
            // Labels that show text use the registry's default shape model; others use it only
            // when their text block has an enabled parent, and otherwise an empty property set.
            if (useCustomStyle) {
               labelShapeProps = renderContext.registry.getDefaults().shapeModel;
            } else {
               TextBlock textBlock = label.getFormatOptions();
               boolean inheritsShape = textBlock.getParent() != null && textBlock.getParent().getProperties().enabled;
               if (inheritsShape) {
                  labelShapeProps = renderContext.registry.getDefaults().shapeModel;
               } else {
                  labelShapeProps = new PropertySet2();
               }
            }

            ParagraphProperties styleProfile = renderContext.registry.getDefaults().paragraph;
            // The style resolver is created lazily and stored on the registry, so every later
            // label and clampToChart share the same instance.
            if (renderContext.registry.styleResolver == null) {
               renderContext.registry.styleResolver = new StyleResolver(renderContext.registry.owner);
            }

            LegendSettings labelParams = new LegendSettings(labelOptions, labelStyle, labelShapeProps, styleProfile, renderContext.registry.styleResolver, renderContext.getScale());
            TextBlock labelBlock;
            // The deep copy keeps the configuration's own text block unchanged while the copy's
            // container styles and paragraph borders are reset and each run takes its paragraph's
            // properties.
            if (useCustomStyle && label.getFormatOptions() != null && label.getFormatOptions().content != null) {
               // Work on a copy whose own styles are cleared so the chart defaults apply.
               labelBlock = label.getFormatOptions().getDeepCopy();
               labelBlock.content.styles = new PropertyContainer();
               Iterator groupIterator = labelBlock.content.getParagraphs().iterator();

               while(groupIterator.hasNext()) {
                  TextParagraph group = (TextParagraph)groupIterator.next();
                  group.getProperties().borders = new PropertySet2();
                  Iterator itemIterator = group.items.iterator();

                  while(itemIterator.hasNext()) {
                     ContentItem item = (ContentItem)itemIterator.next();
                     item.getRunProperties().applyProps(group.getProperties().getProperties());
                  }
               }
            } else {
               labelBlock = label.getFormatOptions();
            }

            // Lays out the text block; the returned root shape is added to the drawing and
            // measured to give the label's first bounds.
            LegendLayout layout = LegendLayout.layoutLabel(labelBlock, labelParams, renderContext, true);
            drawing.addShape(layout.root);
            ShapeBuilder shapeMetrics = new ShapeBuilder();
            Rectangle labelBounds = shapeMetrics.measure(layout.root);
            // Flag 9 puts a legend key before the text and grows the measured bounds to cover
            // both.
            if ((Boolean)label.properties.getAttribute(9)) {
               // Legend key drawn to the left of the label text.
               AxisOptions scale = context.cursor;
               LayoutState renderState = context.frame;
               boolean simpleSeriesSet = scale.axes.operators.size() == 1 && scale.getSeries().size() == 1;
               // With one operator and one series each point has its own format, so the key takes
               // the point's data point; otherwise it takes the series-wide point format.
               ChartDataPoint effectiveScale = simpleSeriesSet ? series.getDataPoint(index) : series.getPointFormat();
               float textHeight = LabelMetrics.measureHeight(label.getLabelOptions(), renderState);
               double fontSize = label.getLabelOptions().getRunProperties().getFontSize().getPoints();
               SeriesInfo labelProvider = scale.axes.chart.chartSpace.chart.legend;
               // The legend's font size wins over the label's: the series' legend entry if
               // present, else the legend's own metrics.
               if (labelProvider != null) {
                  LabelEntry entry = labelProvider.getEntry(series.index);
                  if (entry != null) {
                     fontSize = entry.getMetrics().getRunProperties().getFontSize().getPoints();
                  } else {
                     fontSize = labelProvider.getMetrics().getRunProperties().getFontSize().getPoints();
                  }
               }

               int labelIndex = scale.getChartType();
               // Chart types 4, 12, 7, 8 and 9 colour keys per point, so the point index is used;
               // other types use the series index.
               if (labelIndex == 4 || labelIndex == 12 || labelIndex == 7 || labelIndex == 8 || labelIndex == 9) {
                  labelIndex = index;
               } else {
                  labelIndex = series.index;
               }

               LabelPoint legendKey = LabelMetrics.createLabelPoint(scale, labelIndex, effectiveScale, textHeight, fontSize, renderState);
               Rectangle keyBounds = shapeMetrics.measure(legendKey.handle);
               // The text is moved right by the key's width plus one registry scale unit, so the
               // key sits at the left of the text with a small gap.
               layout.root.transform.setTranslation(keyBounds.right() + context.frame.registry.scale, 0.0F);
               drawing.addShape(legendKey.handle);
               legendKey.handle.transform = new Matrix2();
               // The key gets a new transform and is shifted down so its bottom meets the bottom
               // of the text layout, offset by the text's measured y.
               legendKey.handle.transform.setTranslation(0.0F, layout.bounds.height - legendKey.height + labelBounds.y);
               // Bounds are measured again over the whole drawing so they cover the key and the
               // text.
               labelBounds = shapeMetrics.measure(drawing);
            }

            int defaultPosition = series.chart.getDefaultIndex();
            DataLabel label1 = new DataLabel(context, label, defaultPosition, drawing, labelBounds, bounds, anchor, secondAnchor, startAngle, sweepAngle);
            label1.position = position;
            label1.offset = offset;
            // Moves the measured top-left corner to the origin, so the placement offsets below are
            // relative to the label's top-left corner.
            label1.translate(-labelBounds.x, -labelBounds.y);
            AxisOptions scale = context.cursor;
            int chartType = scale.getChartType();
            // Chart type 15 uses its own position mapping in the else branch; all other types are
            // placed through the switch, and types not listed there stay at the origin.
            if (chartType != 15) {
               switch(chartType) {
               case 0:
               case 1:
                  // Types 0 and 1 fall back to placement 3 and types 2 to 6 to placement 8 when
                  // the configuration has no position; applyPlacement maps the code to a side of
                  // the anchor.
                  label1.applyPlacement(3);
                  break;
               case 2:
               case 3:
               case 4:
               case 5:
               case 6:
                  label1.applyPlacement(8);
                  break;
               case 7:
               case 8:
               case 9:
               case 12: {
                  // For chart type 9, position 3 is forced when there is no manual layout, and
                  // getDefaultPosition is used with a manual layout.
                  boolean inverted = scale.getChartType() == 9;

                  long position1;
                  if (label1.labelConfig.getManualLayout() == null) {
                     switch (inverted ? 3 : label1.labelConfig.getPosition()) {
                        case 3:
                           position1 = label1.getDefaultPosition();
                           break;
                        case 5:
                           if (MathUtil.isNearZero(label1.startAngle) && MathUtil.isNearZero(label1.sweepAngle) && label1.index == 12) {
                              // A point with zero start and sweep and index 12 is centred
                              // vertically in its own bounds at the anchor's x, through
                              // TextMathUtils.computeLongFromFloats.
                              position1 = TextMathUtils.computeLongFromFloats(label1.bounds.height, 2.0F, GeometryUtil.unpackY(label1.anchor), Float.intBitsToFloat((int)label1.anchor));
                           } else {
                              // Shrinking the point bounds by the label size and shifting by half
                              // of it keeps the ray's exit point at positions where a label
                              // centred there stays inside the point bounds.
                              Rectangle insightRect = new Rectangle(label1.pointBounds.x + label1.bounds.width / 2.0F, label1.pointBounds.y + label1.bounds.height / 2.0F, label1.pointBounds.width - label1.bounds.width, label1.pointBounds.height - label1.bounds.height);
                              RayCast bestFitLine = new RayCast(insightRect, 0.0D, label1.getMidAngle());
                              position1 = label1.applyOffset(bestFitLine.getExit());
                           }
                           break;
                        case 7:
                           position1 = label1.getOutsidePoint();
                           break;
                        default: {
                           // The default case covers best fit and any other position; it logs a
                           // warning and projects the label along the sector's mid direction.
                           label1.context.frame.context.getLogger().log(2, 2, "Best Fit position of data labels is not fully supported, labels might be rendered on incorrect positions.");
                           BestFitSearch bestFit = new BestFitSearch(label1);
                           double radialShift;
                           // The radial shift stays zero unless MathUtil.isBelowThreshold reports
                           // the point bounds under 1.0; in that case it is the midpoint of the
                           // smallest and largest distances projected from the label's four corner
                           // angles.
                           if (!MathUtil.isBelowThreshold(label1.pointBounds.width, label1.pointBounds.height, 1.0D)) {
                              radialShift = 0.0D;
                           } else {
                              long centerPoint = BestFitSearch.projectPoint(bestFit.centerX, bestFit.radius);
                              DataLabel target = bestFit.label;
                              Rectangle placed = target.computeOffset(centerPoint, 0).transform(target.bounds);
                              double[] cornerAngles = {
                                 ArcPainter.computeAngle(GeometryUtil.packPoint(placed.x, placed.y), bestFit.label.getStart()),
                                 ArcPainter.computeAngle(GeometryUtil.packPoint(placed.x, placed.bottom()), bestFit.label.getStart()),
                                 ArcPainter.computeAngle(GeometryUtil.packPoint(placed.right(), placed.y), bestFit.label.getStart()),
                                 ArcPainter.computeAngle(GeometryUtil.packPoint(placed.right(), placed.bottom()), bestFit.label.getStart())};
                              double minDistance = Double.MAX_VALUE;
                              double maxDistance = -Double.MAX_VALUE;
                              // Each of the four corner angles is projected against the search's
                              // min and max bounds, keeping the smallest and the largest result.
                              for (int i = 0; i < 4; ++i) {
                                 minDistance = Math.min(minDistance, BestFitSearch.projectDistance(bestFit.minBound, cornerAngles[i]));
                                 maxDistance = Math.max(maxDistance, BestFitSearch.projectDistance(bestFit.maxBound, cornerAngles[i]));
                              }

                              radialShift = (maxDistance + minDistance) / 2.0D;
                           }

                           long centerPoint = BestFitSearch.projectPoint(bestFit.centerX, bestFit.radius - radialShift);
                           // position1 first takes the radiusX projection; it is kept only when
                           // the label turns out to be clipped.
                           position1 = BestFitSearch.projectPoint(bestFit.radiusX, bestFit.radius - radialShift);
                           DataLabel target = bestFit.label;
                           Rectangle placed = target.computeOffset(centerPoint, 0).transform(target.bounds);
                           long sectorCenter = target.getStart();
                           double sectorStart = target.startAngle;
                           double sectorSweep = target.sweepAngle;
                           Rectangle otherSector = target.pointBounds;
                           float halfWidth = otherSector.width / 2.0F;
                           float halfHeight = otherSector.height / 2.0F;
                           long[] corners = GeometryUtil.getCorners(placed);
                           // Labels that do not fit inside the sector stay outside and are marked as clipped.
                           if (!(ArcPainter.isWithinSector(corners[0], sectorCenter, sectorStart, sectorSweep, halfWidth, halfHeight, 0.0F, 0.0F)
                                 && ArcPainter.isWithinSector(corners[1], sectorCenter, sectorStart, sectorSweep, halfWidth, halfHeight, 0.0F, 0.0F)
                                 && ArcPainter.isWithinSector(corners[2], sectorCenter, sectorStart, sectorSweep, halfWidth, halfHeight, 0.0F, 0.0F)
                                 && ArcPainter.isWithinSector(corners[3], sectorCenter, sectorStart, sectorSweep, halfWidth, halfHeight, 0.0F, 0.0F))) {
                              label1.clipped = true;
                           } else {
                              // Only a label fitting wholly inside the sector moves to the centre
                              // projection, with the angle offset applied.
                              position1 = label1.applyOffset(centerPoint);
                           }
                           break;
                        }
                     }
                  } else if (!inverted) {
                     position1 = label1.getOutsidePoint();
                  } else {
                     position1 = label1.getDefaultPosition();
                  }

                  // Placement code 0 centres the label on the chosen point.
                  label1.placeAt(position1, 0);
                  break;
               }
               case 10:
               case 11: {
                  ScaleConfig cScale = (ScaleConfig)scale;
                  // Direction 1 centres the label horizontally on the bar and takes y from an
                  // anchor; any other direction swaps the roles of x and y.
                  boolean mode = cScale.getDirection() == 1;
                  boolean stacked = cScale.getGrouping() == 1 || cScale.getGrouping() == 2;
                  // A manual layout is treated as position 7, which also turns off the edge
                  // clamping below.
                  int labelPosition = label1.labelConfig.getManualLayout() == null ? label1.labelConfig.getPosition() : 7;
                  long alignedPosition;
                  int layoutMode;
                  placement: {
                     // Position 4 goes to anchor and position 5 to secondAnchor; other positions,
                     // except 3, go to secondAnchor unless the bar is stacked, or unless it is a
                     // non-negative bar, or a bar without manual layout; those cases, and position
                     // 3, fall through to the bar centre.
                     if (labelPosition != 3) {
                        if (labelPosition == 4) {
                           float posX = mode ? label1.pointBounds.width / 2.0F + label1.pointBounds.x : Float.intBitsToFloat((int)label1.anchor);
                           float posY = mode ? GeometryUtil.unpackY(label1.anchor) : label1.pointBounds.height / 2.0F + label1.pointBounds.y;
                           alignedPosition = GeometryUtil.packPoint(posX, posY);
                           // flipPosition swaps the side for bars that run negative; for example
                           // direction 1 with a negative height turns 3 into 4.
                           layoutMode = flipPosition(label1.pointBounds, mode, !mode ? 2 : 3);
                           break placement;
                        }

                        if (labelPosition == 5) {
                           float posX = mode ? label1.pointBounds.width / 2.0F + label1.pointBounds.x : Float.intBitsToFloat((int)label1.secondAnchor);
                           float posY = mode ? GeometryUtil.unpackY(label1.secondAnchor) : label1.pointBounds.height / 2.0F + label1.pointBounds.y;
                           alignedPosition = GeometryUtil.packPoint(posX, posY);
                           layoutMode = flipPosition(label1.pointBounds, mode, mode ? 4 : 1);
                           break placement;
                        }

                        boolean nonNegative = mode ? label1.pointBounds.height >= 0.0F : label1.pointBounds.width >= 0.0F;
                        if (!stacked || !nonNegative && label1.labelConfig.getManualLayout() != null) {
                           float posX = mode ? label1.pointBounds.width / 2.0F + label1.pointBounds.x : Float.intBitsToFloat((int)label1.secondAnchor);
                           float posY = mode ? GeometryUtil.unpackY(label1.secondAnchor) : label1.pointBounds.height / 2.0F + label1.pointBounds.y;
                           alignedPosition = GeometryUtil.packPoint(posX, posY);
                           layoutMode = flipPosition(label1.pointBounds, mode, !mode ? 2 : 3);
                           break placement;
                        }
                     }

                     // Centre of the point bounds with placement code 0.
                     alignedPosition = TextMathUtils.computeLongFromFloats(label1.pointBounds.height, 2.0F, label1.pointBounds.y, label1.pointBounds.width / 2.0F + label1.pointBounds.x);
                     layoutMode = 0;
                  }

                  // Labels overflowing a non-stacked bar are moved to its outer edge.
                  boolean clampToEdge;
                  // Clamping applies only to non-stacked bars not at position 7.
                  if (!stacked && label1.labelConfig.getPosition() != 7) {
                     // A bar whose extent along its own axis is near zero is always clamped;
                     // otherwise the label is placed provisionally and clamped when it overlaps
                     // the bar but sticks out of it along the bar's axis.
                     if ((!MathUtil.isNearZeroF(label1.pointBounds.height) || !mode) && (!MathUtil.isNearZeroF(label1.pointBounds.width) || mode)) {
                        Rectangle placed = label1.computeOffset(alignedPosition, layoutMode).transform(label1.bounds);
                        Rectangle overlap = Rectangle.intersection(label1.pointBounds, placed);
                        clampToEdge = !overlap.isEmpty() && (mode ? overlap.height < placed.height : overlap.width < placed.width);
                     } else {
                        clampToEdge = true;
                     }
                  } else {
                     clampToEdge = false;
                  }

                  if (clampToEdge) {
                     if (mode) {
                        // With direction 1 the label goes to the bar's bottom edge with code 3, or
                        // code 4 for a negative height; otherwise it goes to the left edge with
                        // code 2, or code 1 for a negative width.
                        alignedPosition = GeometryUtil.packPoint(Float.intBitsToFloat((int)alignedPosition), label1.pointBounds.bottom());
                        if (label1.pointBounds.height < 0.0F) {
                           layoutMode = 4;
                        } else {
                           layoutMode = 3;
                        }
                     } else {
                        alignedPosition = GeometryUtil.packPoint(label1.pointBounds.x, GeometryUtil.unpackY(alignedPosition));
                        if (label1.pointBounds.width < 0.0F) {
                           layoutMode = 1;
                        } else {
                           layoutMode = 2;
                        }
                     }
                  }

                  label1.placeAt(alignedPosition, layoutMode);
                  break;
               }
               default:
                  break;
               }
            } else {
               // Position 1 is below the bar's bottom centre, 6 left of its middle-left point, 8
               // right of its middle-right point, 9 above its top centre; any other value centres
               // the label.
               int labelPosition = label1.labelConfig.getPosition();
               long target;
               int placeMode;
               if (labelPosition == 1) {
                  target = GeometryUtil.packPoint(label1.pointBounds.width / 2.0F + label1.pointBounds.x, label1.pointBounds.bottom());
                  placeMode = 4;
               } else if (labelPosition == 6) {
                  target = TextMathUtils.computeLongFromFloats(label1.pointBounds.height, 2.0F, label1.pointBounds.y, label1.pointBounds.x);
                  placeMode = 1;
               } else if (labelPosition == 8) {
                  target = TextMathUtils.computeLongFromFloats(label1.pointBounds.height, 2.0F, label1.pointBounds.y, label1.pointBounds.right());
                  placeMode = 2;
               } else if (labelPosition == 9) {
                  target = GeometryUtil.packPoint(label1.pointBounds.width / 2.0F + label1.pointBounds.x, label1.pointBounds.y);
                  placeMode = 3;
               } else {
                  target = TextMathUtils.computeLongFromFloats(label1.pointBounds.height, 2.0F, label1.pointBounds.y, label1.pointBounds.width / 2.0F + label1.pointBounds.x);
                  placeMode = 0;
               }

               label1.placeAt(target, placeMode);
            }

            // For manual layouts the label is first pulled into the chart and then moved by the x
            // and y that TextFactory.fitToBounds returns for the viewport.
            if (label1.labelConfig.getManualLayout() != null) {
               label1.clampToChart();
               long viewport = label1.context.frame.extent;
               Rectangle adjustedPosition = TextFactory.fitToBounds(new Rectangle(0L, viewport), label1.labelConfig.getManualLayout(), label1.context.frame.extent);
               label1.translate(adjustedPosition.x, adjustedPosition.y);
            }

            return label1;
         }
      }
   }

   public static DataLabel[] buildAll(ChartContext context, Series series, long[] anchorPoints, long[] secondAnchorPoints, DataCell[] yDataset, DataCell[] xDataset) {
      // Entries whose value cell or category cell is null stay null in the result.
      DataLabel[] labels = new DataLabel[anchorPoints.length];
      // Without second anchors the primary anchors also serve as the position argument.
      long[] anchor = secondAnchorPoints == null ? anchorPoints : secondAnchorPoints;

      for(int i = 0; i < anchorPoints.length; ++i) {
         DataCell dp;
         if (yDataset == null) {
            dp = series.getValueRange().getCell(i);
         } else {
            dp = yDataset[i];
         }

         DataCell xPoint = xDataset == null ? series.getCategoryRange().getCell(i) : xDataset[i];
         if (dp != null && xPoint != null) {
            // Both anchor arguments take the primary anchor and the position takes anchor[i]; the
            // index is i for series data, or the cell's own index when an explicit dataset is
            // given.
            labels[i] = createSimple(context, series, yDataset == null ? i : dp.index, Rectangle.EMPTY, anchorPoints[i], anchorPoints[i], anchor[i]);
         }
      }

      return labels;
   }

   public static DataLabel createForAngle(ChartContext context, int index, Series series, Rectangle shapeRect, Rectangle pointBounds, float offset, double startAngle, double sweepAngle) {
      // The label direction is the sector's middle; for example start 30 and sweep 60 gives 60,
      // and since that lies in (0, 180), a non-zero offset moves the rectangle down by offset.
      double midAngle = sweepAngle / 2.0D;
      double labelAngle = startAngle + midAngle;
      labelAngle = MathUtil.normalizeAngle(labelAngle);
      Rectangle shiftedRect = shapeRect;
      if (labelAngle > 0.0D && labelAngle < 180.0D && !MathUtil.isNearZeroF(offset)) {
         Matrix2 shift = new Matrix2();
         shift.setTranslation(0.0F, offset);
         shiftedRect = shift.transform(shapeRect);
      }

      // From the mid ray, getEnd gives arcStart and getExit gives the inset point used as
      // secondAnchor.
      RayCast rayCast = new RayCast(shiftedRect, startAngle, midAngle);
      long arcStart = rayCast.getEnd();
      long insetStart = rayCast.getExit();
      // The anchor is the exit from the point bounds when they are not empty, otherwise arcStart.
      long rayEnd = !pointBounds.isEmpty() ? (new RayCast(pointBounds, startAngle, midAngle)).getExit() : arcStart;
      return build(context, series, index, ArcPainter.adjustForAngle(shiftedRect, labelAngle), rayEnd, insetStart, 0L, startAngle, sweepAngle, offset);
   }

   public static DataLabel createSimple(ChartContext context, Series series, int index, Rectangle bounds, long anchor, long secondAnchor, long position) {
      // Zero angles and zero offset make applyOffset a no-op and steer the angular branches to
      // their non-sector cases.
      return build(context, series, index, bounds, anchor, secondAnchor, position, 0.0D, 0.0D, 0.0F);
   }

   public static DataLabel[] buildSimple(ChartContext context, Series series, long[] anchorPoints) {
      return buildAll(context, series, anchorPoints, (long[])null, (DataCell[])null, (DataCell[])null);
   }

   public final long getStart() {
      // Centre of the point bounds, used as the sector's centre by the best-fit search.
      return GeometryUtil.packCenter(this.pointBounds);
   }

   public final void applyPlacement(int position) {
      // A non-zero configured position overrides the fallback; 1 places below, 3 centres, 6 places
      // left, 9 places above the anchor, and everything else places it to the right.
      position = this.labelConfig.getPosition() != 0 ? this.labelConfig.getPosition() : position;
      switch(position) {
      case 1:
         this.placeAt(this.anchor, 4);
         break;
      case 2:
      case 4:
      case 5:
      case 7:
      case 8:
      default:
         this.placeAt(this.anchor, 2);
         break;
      case 3:
         this.placeAt(this.anchor, 0);
         break;
      case 6:
         this.placeAt(this.anchor, 1);
         break;
      case 9:
         this.placeAt(this.anchor, 3);
      }

   }

   public final void translate(float dx, float dy) {
      Matrix2 transform = new Matrix2();
      transform.setTranslation(dx, dy);
      DocumentSource shape = this.shape;
      // With no shape neither the transform nor the bounds change, so they stay consistent.
      if (shape != null) {
         if (shape.transform == null) {
            shape.transform = new Matrix2();
         }

         shape.transform.multiply(transform);
         // Bounds are transformed by the same matrix so they keep matching the drawn shape.
         this.bounds = transform.transform(this.bounds);
      }
   }

   public final void placeAt(long position, int var2) {
      // Unlike translate this needs a non-null shape and transform, as build creates them.
      Matrix2 transform = this.computeOffset(position, var2);
      this.shape.transform.multiply(transform);
      this.bounds = transform.transform(this.bounds);
   }

   // Placement codes: 0 centered, 1 left, 2 right, 3 above, 4 below the given point.
   public final Matrix2 computeOffset(long location, int position) {
      Matrix2 offsetTransform = new Matrix2();
      // The location is unpacked from the packed long before the side-dependent shift is set.
      offsetTransform.setTranslation(Float.intBitsToFloat((int)location), GeometryUtil.unpackY(location));
      switch(position) {
      case 0:
         offsetTransform.setTranslation(-this.bounds.width / 2.0F, -this.bounds.height / 2.0F);
         break;
      case 1:
         // Shifts depend on label size and padding; for a 40x10 label with padding 3, code 1 gives
         // (-43, -5) and code 3 gives (-20, -13).
         offsetTransform.setTranslation(-(this.getPadding() + this.bounds.width), -this.bounds.height / 2.0F);
         break;
      case 2:
         offsetTransform.setTranslation(this.getPadding(), -this.bounds.height / 2.0F);
         break;
      case 3:
         offsetTransform.setTranslation(-this.bounds.width / 2.0F, -(this.getPadding() + this.bounds.height));
         break;
      case 4:
         offsetTransform.setTranslation(-this.bounds.width / 2.0F, this.getPadding());
      }

      return offsetTransform;
   }

   // Angle that splits the sector into two halves of equal area, cached after the first call.
   public final double getMidAngle() {
   if (Double.isNaN(this.cachedMidAngle)) {
         double midAngle;
         double startAngle = this.startAngle;
         double sweepAngle = this.sweepAngle;
         // When MathUtil.isBelowThreshold reports the point bounds under 1.0 the plain angular
         // midpoint is used, since areas cannot be measured.
         if (MathUtil.isBelowThreshold(this.pointBounds.width, this.pointBounds.height, 1.0D)) {
            midAngle = startAngle + sweepAngle / 2.0D;
         } else {
            double[] segmentAreas;
            // A zero sweep gives one zero-area segment, so the result becomes startAngle plus
            // zero.
            if (MathUtil.isNearZero(sweepAngle)) {
               segmentAreas = new double[]{0.0D};
            } else {
               int numSegments;
               double segmentStep;
               // Sweeps of 10 degrees or more use 1-degree steps, with the count rounded up by
               // ceil; smaller sweeps use ten equal steps, for example sweep 5 gives ten steps of
               // 0.5.
               if (sweepAngle >= 10.0D) {
                  numSegments = (int)Math.ceil(sweepAngle);
                  segmentStep = 1.0D;
               } else {
                  segmentStep = sweepAngle / 10.0D;
                  numSegments = 10;
               }

               segmentAreas = new double[numSegments];
               double currentAngle = startAngle;

               for(int stepCounter = 0; stepCounter < numSegments; ++stepCounter) {
                  // Each step casts a ray over one slice; the triangle formed by its start, exit
                  // and end points approximates the slice's area.
                  RayCast rayCast = new RayCast(this.pointBounds, currentAngle, segmentStep);
                  long p1 = rayCast.getStart();
                  long p2 = rayCast.getExit();
                  long p3 = rayCast.getEnd();
                  double dxSquared = Math.pow(Float.intBitsToFloat((int)p2) - Float.intBitsToFloat((int)p1), 2.0D);
                  double distance12 = TextMathUtils.sqrtPowPlus(GeometryUtil.unpackY(p2) - GeometryUtil.unpackY(p1), 2.0D, dxSquared);
                  dxSquared = Math.pow(Float.intBitsToFloat((int)p2) - Float.intBitsToFloat((int)p3), 2.0D);
                  double distance13 = TextMathUtils.sqrtPowPlus(GeometryUtil.unpackY(p2) - GeometryUtil.unpackY(p3), 2.0D, dxSquared);
                  dxSquared = Math.pow(Float.intBitsToFloat((int)p3) - Float.intBitsToFloat((int)p1), 2.0D);
                  double distance23 = TextMathUtils.sqrtPowPlus(GeometryUtil.unpackY(p3) - GeometryUtil.unpackY(p1), 2.0D, dxSquared);
                  double halfPerimeter = (distance12 + distance13 + distance23) / 2.0D;
                  // Heron's formula
                  double area = Math.sqrt((halfPerimeter - distance23) * ((halfPerimeter - distance13) * ((halfPerimeter - distance12) * halfPerimeter)));
                  segmentAreas[stepCounter] = area;
                  currentAngle += segmentStep;
               }
            }

            double totalArea = 0.0D;

            for(int i = 0; i < segmentAreas.length; ++i) {
               totalArea += segmentAreas[i];
            }

            double halfTotalArea = totalArea / 2.0D;
            double accumulatedArea = 0.0D;

            int segment;
            // Finds the first segment whose running area reaches half of the total.
            for(segment = 0; segment < segmentAreas.length; ++segment) {
               accumulatedArea += segmentAreas[segment];
               if (accumulatedArea >= halfTotalArea) {
                  break;
               }
            }

            // The counter is advanced to count the segment that was found; for example 30 equal
            // segments from start 0 stop at index 14, so the result is 0 + 30 / 30 × 15 = 15
            // degrees.
            ++segment;
            midAngle = startAngle + sweepAngle / (double)segmentAreas.length * (double)segment;
         }

         this.cachedMidAngle = MathUtil.normalizeAngle(midAngle);
      }

      return this.cachedMidAngle;
   }

   public final long getOutsidePoint() {
      // Point bounds grown by the padding on every side, so the ray exit lies just outside the
      // point.
      Rectangle outerRect = new Rectangle(this.pointBounds.x - this.getPadding(), this.pointBounds.y - this.getPadding(), this.getPadding() * 2.0F + this.pointBounds.width, this.getPadding() * 2.0F + this.pointBounds.height);
      RayCast ray = new RayCast(outerRect, 0.0D, this.getMidAngle());
      long anchor = ray.getExit();
      double labelAngleAtPoint = MathUtil.normalizeAngle(this.getMidAngle() + 90.0D);
      float shiftY = 0.0F;
      float shiftX;
      // The tangent angle picks the shift: for mid angle 0 it is 90, which shifts x by half the
      // width and leaves y unchanged; for mid angle 90 it is 180, which leaves x unchanged and
      // shifts y by half the height.
      if (labelAngleAtPoint > 0.0D && labelAngleAtPoint < 180.0D) {
         shiftX = this.bounds.width / 2.0F;
      } else if (labelAngleAtPoint > 180.0D && labelAngleAtPoint < 360.0D) {
         shiftX = -this.bounds.width / 2.0F;
      } else {
         shiftX = 0.0F;
      }

      if (labelAngleAtPoint >= 0.0D && labelAngleAtPoint < 90.0D || labelAngleAtPoint > 270.0D && labelAngleAtPoint <= 360.0D) {
         shiftY = -this.bounds.height / 2.0F;
      } else if (labelAngleAtPoint > 90.0D && labelAngleAtPoint < 270.0D) {
         shiftY = this.bounds.height / 2.0F;
      }

      return TextMathUtils.computeLongFromSum(anchor, shiftY, Float.intBitsToFloat((int)anchor) + shiftX);
   }

   public final void clampToChart() {
      Matrix2 offsetTransform = new Matrix2();
      // Bounds are moved by the context scope origin so they can be compared with the chart
      // extent.
      offsetTransform.setTranslation(this.context.scope.x, this.context.scope.y);
      Rectangle shiftedBounds = offsetTransform.transform(this.bounds);
      if (this.labelConfig.getManualLayout() != null) {
         LayoutState state = this.context.frame;
         LabelStyle style = this.labelConfig.getLabelList();
         if (this.context.frame.registry.styleResolver == null) {
            this.context.frame.registry.styleResolver = new StyleResolver(this.context.frame.registry.owner);
         }

         // With a manual layout, bounds for which TextFactory.isInside reports the title block not
         // inside are replaced by LegendLayout.expandBounds.
         if (!TextFactory.isInside(LegendLayout.buildTitleBlock(shiftedBounds, state, style, this.context.frame.registry.styleResolver, true))) {
            shiftedBounds = LegendLayout.expandBounds(shiftedBounds, this.context.frame);
         }
      }

      Rectangle chartRect = new Rectangle(0L, this.context.frame.extent);
      // Overflow per side; for example x = -5 gives left = -5 and a shift of +5, and when a label
      // is wider than the chart the right-hand correction, applied second, decides its final x.
      float left = shiftedBounds.x - chartRect.x;
      float right = shiftedBounds.right() - chartRect.right();
      float top = shiftedBounds.y - chartRect.y;
      float bottom = shiftedBounds.bottom() - chartRect.bottom();
      if (left < 0.0F) {
         this.translate(-left, 0.0F);
      }

      if (right > 0.0F) {
         this.translate(-right, 0.0F);
      }

      if (top < 0.0F) {
         this.translate(0.0F, -top);
      }

      if (bottom > 0.0F) {
         this.translate(0.0F, -bottom);
      }

   }

   public final float getPadding() {
      // Padding grows with the registry scale; a scale of 2 gives 3.
      return this.context.frame.registry.scale * 1.5F;
   }

   public final long applyOffset(long position) {
      double midAngle = this.startAngle + this.sweepAngle / 2.0D;
      midAngle = MathUtil.normalizeAngle(midAngle);
      long location = position;
      // Moves the point up by offset, reversing the downward shift createForAngle gives sectors in
      // the same angle range.
      if (midAngle > 0.0D && midAngle < 180.0D && !MathUtil.isNearZeroF(this.offset)) {
         Matrix2 transform = new Matrix2();
         transform.setTranslation(0.0F, -this.offset);
         location = transform.transformPacked(position);
      }

      return location;
   }

   public final long getDefaultPosition() {
      // y is the mean of the two anchors' y values; x comes from
      // TextMathUtils.computeFloatBitsFormula applied to the two anchors' x, and the result then
      // goes through applyOffset.
      float midX = TextMathUtils.computeFloatBitsFormula((int) this.secondAnchor, Float.intBitsToFloat((int) this.anchor), 2.0F);
      return this.applyOffset(GeometryUtil.packPoint(midX, (GeometryUtil.unpackY(this.secondAnchor) + GeometryUtil.unpackY(this.anchor)) / 2.0F));
   }
}
