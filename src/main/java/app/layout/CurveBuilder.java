/*
 * Draws area chart series into a new layer, as filled outlines in 2D or as extruded faces in 3D,
 * and queues data labels for them. Points are packed longs whose low 32 bits are the float bits of
 * x and whose y is read with GeometryUtil.getY. run picks a mode from property 12: for most values
 * each series is closed down to the axis origin's y, while for 1 and 2 each series is filled
 * between its own points and those of the series before it, category by category.
 * appendPathSegments builds 2D outlines, buildSegments builds 3D faces, and expandPoints gives
 * label base points halfway to the baseline.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.PointList;
import app.util.calc.TextMathUtils;

import java.util.ArrayList;
import java.util.List;

public final class CurveBuilder extends FragmentList {
   /**
    * The same object as the options passed to the superclass; run and buildSegments read chart
    * properties 5, 10 and 12 from it.
    */
   public AxisOptions shapeModel;

   public CurveBuilder(AxisOptions options) {
      super(options);
      this.shapeModel = options;
   }

   /** An area group's legend key is the filled area key, as a filled line group's is (LineChartRenderer). */
   @Override
   public final LabelPoint createShape(int index, ChartDataPoint properties, TrendlineLabelLayout layout, LayoutState state) {
      return MathUtil.createAreaLabelPoint(index, properties, layout.maxWidth, layout.getLabelFontSize(), state);
   }

   /**
    * Returns one point per input point, in the same order, at the point's x (the low 32 bits
    * read as float bits), halfway in y between the point and the baseline. These serve as the label base
    * points.
    */
   public static long[] expandPoints(AxisBase layout, long[] points) {
      // Only the origin point's y is used; each result keeps its own point's x.
      long baseline = layout.getOriginPosition();
      long[] expanded = new long[points.length];

      for (int i = 0; i < points.length; i++) {
         expanded[i] = TextMathUtils.computeLongScaled(
            points[i], GeometryUtil.getY(baseline), 2.0F, Float.intBitsToFloat((int)points[i])
         );
      }

      return expanded;
   }

   /**
    * With lowerPoints, the outline runs along points and back along lowerPoints in reverse,
    * closing a band: A,B,C with D,E,F gives A,B,C,F,E,D. Without them, the first and last x are
    * dropped to the baseline y and added at the two ends: A,B,C gives A',A,B,C,C', so points must
    * not be empty. The fill style comes from the series' first data point.
    */
   public static DocumentStream2 appendPathSegments(
      long[] points, long[] lowerPoints, AxisBase layout, LayoutState state, Series series
   ) {
      long[] outline;
      if (lowerPoints != null) {
         outline = new long[points.length + lowerPoints.length];
         System.arraycopy(points, 0, outline, 0, points.length);
         int i = points.length;

         for (int j = lowerPoints.length - 1; j >= 0; j--) {
            outline[i] = lowerPoints[j];
            i++;
         }
      } else {
         outline = new long[points.length + 2];
         System.arraycopy(points, 0, outline, 1, points.length);
         long baseline = layout.getOriginPosition();
         outline[0] = GeometryUtil.packPoint(Float.intBitsToFloat((int)points[0]), GeometryUtil.getY(baseline));
         outline[outline.length - 1] = GeometryUtil.packPoint(
            Float.intBitsToFloat((int)points[points.length - 1]), GeometryUtil.getY(baseline)
         );
      }

      DocumentSource path = new DocumentSource();
      TextFactory.fillPath(
         Flag.buildPath(outline, false, true), path, series.dataPoints.get(0), state.context.pathStyle(), series.index
      );
      return path;
   }

   @Override
   public final void run(AxisBase layout, LayoutState state) {
      // The layer is opened and pushed before any series is drawn and ended before the overlay,
      // decorations and trendlines are drawn.
      DocumentSource layer = state.newLayer(5);
      state.stack.push(layer);
      // The property must hold an Integer; a null value would throw on unboxing.
      int chartType = (Integer)this.shapeModel.properties.get(12);
      // property 12 values 1 and 2 draw each series on top of the previous one
      if (chartType != 1 && chartType != 2) {
         for (Series series : this.shapeModel.getSeriesList()) {
            // Series without value data draw nothing and get no labels.
            if (series.hasValueData()) {
               long[] points = layout.getPoints(series);
               if (!this.shapeModel.is3D()) {
                  // A separate closed path is built for each part between breaks, so no outline
                  // spans a break; labels still use all the points.
                  for (long[] segment : TextFactory.splitAtBreaks(points, layout.getBreaks(series))) {
                     DocumentStream2 path = appendPathSegments(segment, null, layout, state, series);
                     state.currentLayer().add(path);
                  }

                  // In this mode the label category and value cells are passed as null.
                  long[] basePoints = expandPoints(layout, points);
                  this.addLabels(DataLabel.buildAll(this.context, series, basePoints, points, null, null));
               } else {
                  int styleIndex = series.index;
                  long baseline = layout.getOriginPosition();
                  int count;
                  // Room for every point plus at most one baseline crossing between each adjacent
                  // pair: 4 points need at most 7 entries.
                  if (points.length == 0) {
                     count = 0;
                  } else {
                     count = 2 * points.length - 1;
                  }

                  PointList firstOutline = new PointList(count);
                  PointList secondOutline = new PointList(count);

                  for (int j = 0; j < points.length; j++) {
                     long point = points[j];
                     // The first outline takes the smaller of the point's y and the baseline y,
                     // the second takes the larger, both at the point's own x.
                     long firstPoint = GeometryUtil.getY(point) > GeometryUtil.getY(baseline)
                        ? GeometryUtil.packPoint(Float.intBitsToFloat((int)point), GeometryUtil.getY(baseline))
                        : point;
                     long secondPoint = GeometryUtil.getY(point) < GeometryUtil.getY(baseline)
                        ? GeometryUtil.packPoint(Float.intBitsToFloat((int)point), GeometryUtil.getY(baseline))
                        : point;
                     firstOutline.add(firstPoint);
                     secondOutline.add(secondPoint);
                     // The last point has no following segment to test for a crossing.
                     if (j < points.length - 1) {
                        long next = points[j + 1];
                        // where the segment crosses the baseline, both outlines get the crossing point
                        if (GeometryUtil.getY(point) > GeometryUtil.getY(baseline)
                              && GeometryUtil.getY(next) < GeometryUtil.getY(baseline)
                           || GeometryUtil.getY(point) < GeometryUtil.getY(baseline)
                              && GeometryUtil.getY(next) > GeometryUtil.getY(baseline)) {
                           // Computes the crossing x from the x and y of both points and the
                           // baseline y; the crossing point itself lies at the baseline y.
                           float cross = TextMathUtils.subtractProductFloat(
                              (int)next, GeometryUtil.getY(point), GeometryUtil.getY(next) * Float.intBitsToFloat((int)point)
                           );
                           float deltaX = Float.intBitsToFloat((int)point) - Float.intBitsToFloat((int)next);
                           long crossing = GeometryUtil.packPoint(
                              (cross - deltaX * GeometryUtil.getY(baseline))
                                 / -(GeometryUtil.getY(point) - GeometryUtil.getY(next)),
                              GeometryUtil.getY(baseline)
                           );
                           firstOutline.add(crossing);
                           secondOutline.add(crossing);
                        }
                     }
                  }

                  // Both arrays have the same length because every step adds to both outlines, and
                  // buildSegments reads both at the same indexes.
                  long[] firstPoints = firstOutline.toArray();
                  long[] secondPoints = secondOutline.toArray();
                  DocumentSource path = this.buildSegments(layout, firstPoints, secondPoints, styleIndex, state, series);
                  // 3D series go to the start of the layer, not its end.
                  state.currentLayer().insert(0, path);
               }
            }
         }
      } else {
         // Requires shapeModel to be an AxisParams; the secondary axis scale factor is the value
         // used for the floor under the first series and for missing value cells.
         double baseValue = ((AxisParams) this.shapeModel).getSecondary().getScaleFactor();
         Series firstSeries = this.shapeModel.getSeriesList().get(0);
         List<DataCell> list = new ArrayList<>();

         // Categories come from the first series only, and missing cells are skipped.
         for (int i = 0; i < firstSeries.getValueCount(); i++) {
            DataCell cell = firstSeries.getCategoryRange().cellAt(i);
            if (!DataCell.isMissing(cell)) {
               list.add(cell);
               list.size();
            }
         }

         DataCell[] categories = list.toArray(new DataCell[0]);
         // Starts as all packed zeros, so the first series gets the floor at baseValue as its
         // lower edge.
         long[] previous = new long[categories.length];

         for (Series series : this.shapeModel.getSeriesList()) {
            int length = categories.length;
            long[] current = new long[length];
            long[] basePoints = new long[categories.length];
            DataCell[] valueCells = new DataCell[categories.length];

            for (int k = 0; k < categories.length; k++) {
               DataCell category = categories[k];
               if (GeometryUtil.pointEquals(previous[k], 0L)) {
                  previous[k] = layout.toPoint(category.getValue(), baseValue);
               }

               // category.index, not k, picks the value cell, because skipped categories make the
               // two differ.
               valueCells[k] = series.getValueRange().cellAt(category.index);
               current[k] = layout.toPoint(
                  category.getValue(),
                  DataCell.isMissing(valueCells[k]) ? baseValue : valueCells[k].getValue()
               );
               // As in expandPoints, but halfway in y between the previous series' point and this
               // series' point.
               basePoints[k] = TextMathUtils.computeLongScaled(
                  previous[k],
                  GeometryUtil.getY(current[k]),
                  2.0F,
                  Float.intBitsToFloat((int)previous[k])
               );
            }

            if (!this.shapeModel.is3D()) {
               // The outline runs along this series and back along the previous one, filling the
               // band between them.
               DocumentStream2 path = appendPathSegments(current, previous, layout, state, series);
               state.currentLayer().add(path);
               // Unlike the other mode, labels here get the category and value cells.
               this.addLabels(DataLabel.buildAll(this.context, series, basePoints, current, categories, valueCells));
            } else {
               DocumentSource path = this.buildSegments(layout, current, previous, 0, state, series);
               // Compared at the first category only: a series whose first y is below the lower
               // edge's goes to the end of the layer, otherwise to its start.
               if (GeometryUtil.getY(current[0]) < GeometryUtil.getY(previous[0])) {
                  state.currentLayer().add(path);
               } else {
                  state.currentLayer().insert(0, path);
               }
            }

            // This series becomes the lower edge for the next one.
            System.arraycopy(current, 0, previous, 0, length);
         }
      }

      state.endLayer();
      // The same unboxing rule as for property 12 holds.
      if ((Boolean)this.shapeModel.properties.get(5)) {
         this.drawOverlay(layout, state);
      }

      this.decorations().draw(layout, state);
      TrendlineRenderer.render(this.shapeModel, layout, state);
   }

   /**
    * Extrudes a pair of outlines into 3D faces with a SegmentMaker configured by property 10, then
    * queues labels for the projected front points. lowerPoints must have at least as many points
    * as points, since both are read at j and j + 1.
    */
   public final DocumentSource buildSegments(
      AxisBase layout, long[] points, long[] lowerPoints, int styleIndex, LayoutState state, Series series
   ) {
      SegmentMaker maker = new SegmentMaker(
         layout,
         series,
         state,
         styleIndex,
         (Integer)this.shapeModel.properties.get(10)
      );
      long[] front = maker.frontPoints(points);
      long[] back = maker.backPoints(front);
      long[] lowerFront = maker.frontPoints(lowerPoints);
      long[] lowerBack = maker.backPoints(lowerFront);
      float[] shades = SegmentMaker.shadeFactors(points);
      float[] lowerShades = SegmentMaker.shadeFactors(lowerFront);
      DocumentSource faces = new DocumentSource();

      // Four faces per adjacent pair, so fewer than two points give none: lower and upper surfaces
      // with per-point shade factors, one of two side faces chosen by comparing the x of lower.a
      // and lower.b at factor 25, and thirdSide at factor 100.
      for (int j = 0; j < points.length - 1; j++) {
         SegmentPair upper = new SegmentPair(back[j], front[j], front[j + 1], back[j + 1]);
         SegmentPair lower = new SegmentPair(lowerBack[j], lowerFront[j], lowerFront[j + 1], lowerBack[j + 1]);
         long[] firstSide = new long[]{upper.b, upper.a, lower.a, lower.b};
         long[] secondSide = new long[]{upper.c, upper.d, lower.d, lower.c};
         long[] thirdSide = new long[]{upper.c, upper.b, lower.b, lower.c};
         faces.add(maker.face(lower.corners(), true, series.index, lowerShades[j]));
         faces.add(maker.face(upper.corners(), true, series.index, shades[j]));
         faces.add(maker.face(
            Float.intBitsToFloat((int)lower.a) < Float.intBitsToFloat((int)lower.b)
               ? firstSide
               : secondSide,
            false,
            series.index,
            25.0F
         ));
         faces.add(maker.face(thirdSide, false, series.index, 100.0F));
      }

      if ((Boolean)this.shapeModel.properties.get(5)) {
         this.drawOverlayPoints(
            front,
            maker.projectBaseline(layout.getOriginPosition()),
            state,
            faces
         );
      }

      // In 3D the labels use the projected front points, and their category and value cells are
      // null in every property 12 mode.
      long[] basePoints = expandPoints(layout, front);
      this.addLabels(DataLabel.buildAll(this.context, series, basePoints, front, null, null));
      return faces;
   }

   // Stand-in: the overlay drawn after every series (run, property 5) is not written.
   private void drawOverlay(AxisBase layout, LayoutState state) { }

   // Stand-in: the overlay from the front points to the baseline point (buildSegments, property 5) is not written.
   private void drawOverlayPoints(long[] points, long baselinePoint, LayoutState state, DocumentSource faces) { }

   // Stand-in: no file shows which decorations the chart group holds; the one returned draws nothing.
   private SeriesDecorations decorations() { return new SeriesDecorations(); }
}
