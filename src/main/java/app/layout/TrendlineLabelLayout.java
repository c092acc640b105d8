/*
 * Builds the laid-out block of legend and trendline labels for a chart. The constructor first
 * widens the text metrics to fit the label font and every visible legend entry. It then lets each
 * operator's fragment list add entries and adds one label per trendline data item. Labels are
 * measured and may be reordered through order. layoutColumns packs them into LabelColumn rows, and
 * the rows are stacked into source with a background and border. layoutLabels later places the
 * whole block inside bounds once, as laidOut guards. getLabel always reads labels through order,
 * so order has to exist before any positional read.
 */
package app.layout;
import app.util.BitmapUtils;

import app.util.calc.TextMathUtils;
import app.codec.DocumentSource;
import app.codec.Drawable;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.LruCache;
import app.codec.Matrix2;
import app.codec.MessageFormatter;
import app.codec.Rectangle;
import app.codec.ShapeBuilder;
import app.codec.StringUtil;
import app.codec.StrokeStyle;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class TrendlineLabelLayout {
  /**
   * Picks between layoutSingle and layoutMulti for each operator's fragment list.
   */
  public boolean singleSeriesLayout;
  public ShapeBuilder context;
  public Rectangle bounds;
  public DocumentSource source;
  /**
   * Counts every addLabel call, hidden entries included, and is used as the key for looking up
   * each label's legend entry.
   */
  public int labelIndex;
  public ArrayList<ChartSeries> labels;
  public ArrayList<LabelColumn> columns;
  /**
   * Widest column extent, or the bounds width when an explicit label rectangle exists;
   * layoutLabels uses it for horizontal placement.
   */
  public float extentEnd;
  /**
   * Vertical size of the stacked columns; layoutLabels uses it for vertical placement.
   */
  public float totalExtent;
  public int columnCount;
  /**
   * Maps a display position to an index in labels; it starts as the identity and is only changed
   * by run reversal.
   */
  public int[] order;
  /**
   * maxX and maxY hold the largest width and height of any label point added so far, and are
   * passed to each label's layout.
   */
  public float maxX;
  public float maxY;
  public float maxWidth;
  public float labelHeight;
  public float spacing;
  public SeriesInfo series;
  public boolean laidOut;
  public LayoutState plotArea;
  public float totalSize;

  public TrendlineLabelLayout(ChartSpace chartSpace, LayoutState layoutState, Rectangle rect) {
    this.labels = new ArrayList<>();
    this.columns = new ArrayList<>();
    this.columnCount = 1;
    this.maxX = 0;
    this.maxY = 0;
    this.laidOut = false;
    this.series = chartSpace.chart.legend;
    this.plotArea = layoutState;
    this.source = new DocumentSource();
    SeriesInfo seriesInfo = this.series;
    // The override rectangle, when present, is passed through so the fitted bounds can honour it.
    this.bounds = TextFactory.fitToBounds(rect, (seriesInfo != null ? seriesInfo.override : null), this.plotArea.extent);
    AxisDef axisDef = chartSpace.chart.axisDef;
    // Single-series layout (legend entries per point) applies only when there is exactly one
    // operator and it varies its colours by point.
    this.singleSeriesLayout = axisDef.operators.size() == 1 ? axisDef.getAxisData().isVisible() : false;
    // The base metrics come from the series font, or from a default ChartTextProperties when there
    // is no series.
    this.maxWidth = MathUtil.measureExtent(getLabelFont(), this.plotArea);
    this.labelHeight = TextFactory.measure(getLabelFont(), this.plotArea).getHeight();
    this.spacing = TextFactory.spacingOf(getLabelFont(), this.plotArea);
    if (this.series != null) {
      // Widen the metrics so that every legend entry's text fits.
      LruCache<LabelEntry> lruCache = this.series.entries;
      Objects.requireNonNull(lruCache);
      int version = lruCache.version;
      int slot = -1;
      // Manual walk over the cache: the inner loop moves slot to the next slot with a non-negative
      // state and ends the walk at count. The version check on each step throws if the cache
      // changes during the walk.
      while (true) {
        if (version != lruCache.version) {
          throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
        }
        boolean found = false;
        while (true) {
          slot++;
          if (slot >= lruCache.count) {
            slot = -1;
            break;
          } else if (lruCache.slotStates[slot] >= 0) {
            found = true;
            break;
          }
        }
        if (!found) {
          break;
        }
        if (slot == -1) {
          throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
        }
        LabelEntry labelEntry = lruCache.values.get(slot);
        if (labelEntry != null) {
          this.maxWidth = Math.max(this.maxWidth, MathUtil.measureExtent(labelEntry.getMetrics(), this.plotArea));
          this.labelHeight = Math.max(this.labelHeight, TextFactory.measure(labelEntry.getMetrics(), this.plotArea).getHeight());
          this.spacing = Math.max(this.spacing, TextFactory.spacingOf(labelEntry.getMetrics(), this.plotArea));
        }
      }
    }
    // When the bounds are shorter than the spacing, the spacing is capped at maxWidth.
    if (this.bounds.height < this.spacing) {
      this.spacing = Math.min(this.maxWidth, this.spacing);
    }
    // Every remaining step needs a series; without one, labels and columns stay empty and order
    // stays null.
    if (this.series != null) {
      // First pass: each operator with at least one series lets its fragment list add its own
      // entries through this layout.
      for (AxisOptions operator : chartSpace.chart.axisDef.operators) {
        LayoutState layoutState2 = this.plotArea;
        if (operator.getSeriesList().size() != 0) {
          FragmentList fragmentList = operator.fragments;
          Objects.requireNonNull(fragmentList);
          if (this.singleSeriesLayout) {
            fragmentList.layoutSingle(this, layoutState2);
          } else {
            fragmentList.layoutMulti(this, layoutState2);
          }
        }
      }
      // Second pass: for each supported base operator, one label is added per data item of every
      // series.
      for (AxisOptions operator2 : chartSpace.chart.axisDef.operators) {
        LayoutState layoutState3 = this.plotArea;
        if (operator2.getSeriesList().size() != 0) {
          AxisOptions baseOperator = operator2.fragments.chart;
          if (TrendlineRenderer.isSupported(baseOperator)) {
            for (Series chartData : baseOperator.getSeriesList()) {
              if (chartData.items.size() != 0) {
                for (DataItem dataItem : chartData.items) {
                  String name = chartData.getName();
                  String format;
                  // A non-blank property 5 is used as the caption verbatim. Otherwise the
                  // trendline type chooses a template: type 1 on a series named Sales gives
                  // "Linear (Sales)". Type 3 also reads property 7 as an Integer for the period,
                  // and any other type throws.
                  if (StringUtil.isNotBlank((String) dataItem.properties.get(5))) {
                    format = (String) dataItem.properties.get(5);
                  } else {
                    switch (dataItem.getTrendlineType()) {
                      case 0:
                        format = MessageFormatter.format("Expon. ({0})", name);
                        break;
                      case 1:
                        format = MessageFormatter.format("Linear ({0})", name);
                        break;
                      case 2:
                        format = MessageFormatter.format("Log. ({0})", name);
                        break;
                      case 3:
                        format = MessageFormatter.format("{0} per. Mov. Avg. ({1})", ((Integer) dataItem.properties.get(7)).intValue(), name);
                        break;
                      case 4:
                        format = MessageFormatter.format("Poly. ({0})", name);
                        break;
                      case 5:
                        format = MessageFormatter.format("Power ({0})", name);
                        break;
                      default:
                        throw new IllegalArgumentException("Unexpected TrendlineType");
                    }
                  }
                  LabelStyle labelStyle = dataItem.getLabelStyle();
                  double labelFontSize = getLabelFontSize();
                  // The label box is sized from the style position and maxWidth. The offset uses
                  // the entry's font size, which is looked up at the current labelIndex before
                  // addLabel advances it.
                  Rectangle createBounds = MathUtil.createBounds(labelStyle.getPosition(), this.maxWidth);
                  addLabel(new LabelPoint(TextMathUtils.createIdAndBind(MathUtil.computeOffset(labelStyle.getPosition(), createBounds, labelFontSize, layoutState3.metrics.getSize(), 0)), createBounds.width, createBounds.height, 1), format, null);
                }
              }
            }
          } else {
            continue;
          }
        }
      }
      this.order = new int[labels.size()];
      float widestLabel = 0.0f;
      for (int i4 = 0; i4 < this.labels.size(); i4++) {
        // Each label lays itself out. Its nextOffset then packs its size, and the low 32 bits read
        // as a float give its width.
        this.labels.get(i4).layout(this.maxX, this.maxY, 0.0f, this.labelHeight, this.plotArea);
        // Casting the packed long to int keeps its low 32 bits, which are read as a float. widestLabel
        // becomes the widest label.
        widestLabel = Math.max(widestLabel, Float.intBitsToFloat((int) this.labels.get(i4).nextOffset));
        this.order[i4] = i4;
      }
      // Reverse each run of consecutive labels whose operator is directional.
      if (this.labels.size() > 0 && isHorizontal() && !(widestLabel < Float.intBitsToFloat((int) this.plotArea.extent) * 0.45f)) {
        // runStart and runEnd bound the current run of directional labels. When the operator
        // changes, the run is reversed in place by swapping from both ends inward, and the
        // last-index check reverses a run that reaches the end. Labels 1 to 3 directional from one
        // operator turn order 0,1,2,3 into 0,3,2,1.
        AxisOptions previousOperator = getLabel(0).series;
        int i5 = 0;
        int runStart = -1;
        int runEnd = -1;
        while (i5 < this.labels.size()) {
          AxisOptions operator = getLabel(i5).series;
          if (!(operator == previousOperator || runStart == -1)) {
            while (runStart < runEnd) {
              int[] labelOrder = this.order;
              int swapped = labelOrder[runStart];
              labelOrder[runStart] = labelOrder[runEnd];
              labelOrder[runEnd] = swapped;
              runEnd--;
              runStart++;
            }
            runStart = -1;
            runEnd = -1;
          }
          if (operator != null && TextFactory.isDirectional(operator)) {
            if (runStart == -1) {
              runStart = i5;
            }
            runEnd = i5;
          }
          if (i5 == this.labels.size() - 1 && runStart != -1) {
            int low = runStart;
            int high = runEnd;
            while (low < high) {
              int[] labelOrder = this.order;
              int swapped = labelOrder[low];
              labelOrder[low] = labelOrder[high];
              labelOrder[high] = swapped;
              low++;
              high--;
            }
          }
          i5++;
          previousOperator = operator;
        }
      }
      // The first pass builds the columns so their extents can be measured.
      layoutColumns(false);
      float maxColumnExtent = 0.0f;
      Iterator<LabelColumn> it = this.columns.iterator();
      while (it.hasNext()) {
        maxColumnExtent = Math.max(maxColumnExtent, BitmapUtils.toFloat(it.next().extent));
      }
      // The column budget is a third of the plot extent plus two units. If maxColumnExtent is 0 the division
      // gives Infinity or NaN, and the int cast plus max(..., 1) still yields at least 1, so this
      // never throws.
      float columnBudget = (getUnitSize() * 2.0f) + (BitmapUtils.toFloat(this.plotArea.extent) / 3.0f);
      int maxColumns = Math.max((int) (columnBudget / maxColumnExtent), 1);
      int columnsUsed = Math.min(this.columns.size(), maxColumns);
      float rowHeight = TextFactory.rowHeightOf(getLabelFont(), this.plotArea);
      // rows is the widest column extent divided by the larger of row height and spacing, rounded
      // up.
      float rows = (float) Math.ceil(maxColumnExtent / Math.max(rowHeight, this.spacing));
      // The first column adds a 240 gap, the second 90 and each further one 120, all scaled, so
      // three columns add 240 + 90 + 120 scaled units.
      float firstGap = GeometryUtil.scaleValue(240);
      float secondGap = GeometryUtil.scaleValue(90);
      float otherGap = GeometryUtil.scaleValue(120);
      float gapTotal = 0.0f;
      for (int i12 = 0; i12 < columnsUsed; i12++) {
        if (i12 != 0) {
          if (i12 != 1) {
            gapTotal += otherGap;
          } else {
            gapTotal += secondGap;
          }
        } else {
          gapTotal += firstGap;
        }
      }
      this.totalSize = columnsUsed * rows * 0.99f * rowHeight + gapTotal;
      // With an explicit label, this rebuilds the columns against the bounds width. Otherwise
      // existing columns make the call return without changes.
      layoutColumns(true);
      if (this.columns.size() != 0) {
        float halfLabelHeight = this.labelHeight / 2.0f;
        float gap = this.plotArea.metrics.unitSize * 1.2f;
        float maxExtent = 0.0f;
        for (LabelColumn labelColumn : this.columns) {
          // extentEnd takes the low-bit float of each packed extent, which layoutColumns fills
          // with the running width. maxExtent takes the BitmapUtils.toFloat reading of the same
          // value.
          this.extentEnd = Math.max(this.extentEnd, Float.intBitsToFloat((int) labelColumn.extent));
          maxExtent = Math.max(maxExtent, BitmapUtils.toFloat(labelColumn.extent));
        }
        float paddedExtent = isSingleRow() ? maxExtent + gap : maxExtent;
        // A row pitch with several labels per row is the extent less one label height when the
        // extent exceeds spacing, else less half a label height.
        float rowPitch = !isSingleRow() ? paddedExtent - (maxExtent > this.spacing ? halfLabelHeight * 2.0f : halfLabelHeight) : paddedExtent;
        // The height budget is the bounds height plus 0.4 units with an explicit label, the full
        // bounds height for a single row, and otherwise a third of the bounds height plus 8/3
        // units.
        float height = hasExplicitLabel() ? this.bounds.height + (getUnitSize() * 0.4f) : isSingleRow() ? this.bounds.height : (this.bounds.height / 3.0f) + ((getUnitSize() * 8.0f) / 3.0f);
        // Only the first shownColumns columns are attached to the source. Any further columns are built
        // but not drawn.
        int shownColumns = Math.min(Math.max(1, (int) (height / rowPitch)), this.columns.size());
        // With a budget of 100 and a row pitch of 30, three columns are shown, giving a
        // totalExtent of 90 unless the branch below replaces it.
        this.totalExtent = rowPitch * ((float) shownColumns);
        if (hasExplicitLabel()) {
          Rectangle rectangle = this.bounds;
          float boundsHeight = rectangle.height;
          // gap becomes the per-column gap. If the bounds are shorter than one column plus half a
          // label, the whole height is used. Otherwise the leftover height is shared out: height
          // 100, maxExtent 20 and shownColumns 3 give (100 - 60) / 3 ≈ 13.3.
          gap = boundsHeight < (maxExtent + (this.labelHeight / 2.0f)) ? boundsHeight : (boundsHeight - (maxExtent * ((float) shownColumns))) / ((float) shownColumns);
          this.extentEnd = rectangle.width;
          this.totalExtent = boundsHeight;
        } else {
          // Without an explicit label, totalExtent shrinks to the full stacked size only when that
          // size fits inside the bounds.
          float fullExtent = (maxExtent + gap) * ((float) shownColumns);
          if (fullExtent < this.bounds.height) {
            this.totalExtent = fullExtent;
          }
        }
        float nextTop = 0.0f;
        for (int i13 = 0; i13 < shownColumns; i13++) {
          LabelColumn labelColumn2 = this.columns.get(i13);
          float halfGap = gap / 2.0f;
          // Each column sits half a gap below the previous one, so column i starts at i * (gap +
          // maxExtent) + gap / 2.
          float top = nextTop + halfGap;
          // Each shown column gets a fresh transform, so any earlier translation is discarded.
          labelColumn2.source.transform = new Matrix2();
          labelColumn2.source.transform.translate(0.0f, top);
          this.source.addChild(labelColumn2.source);
          nextTop = top + (halfGap + maxExtent);
        }
      }
      if (this.columns.size() != 0) {
        // The frame's left edge moves left by half the gap between the widest and the first column
        // extent, so a narrower first row stays centred; the shift is never to the right.
        float firstExtent = Float.intBitsToFloat((int) this.columns.get(0).extent);
        Rectangle frame = new Rectangle(0.0f - Math.max((this.extentEnd - firstExtent) / 2.0f, 0.0f), 0.0f, this.extentEnd, this.totalExtent);
        float size = (float) this.series.getFormat().getOutline().getWidth();
        // The clip is the frame grown by the outline width on every side, so the border stroke is
        // not cut off.
        this.source.clip = Flag.create(Rectangle.inflate(frame, size, size));
        Flag background = Flag.create(frame);
        background.fill = TextFactory.createFill(this.series.getFormat(), this.plotArea.metrics.getStyle(), 0, background);
        background.stroke = new StrokeStyle(Drawable.createDefault(), 1.0f);
        Flag border = Flag.create(frame);
        border.stroke = TextFactory.createStroke(this.series.getFormat(), this.plotArea.metrics.getStyle(), 0);
        border.fill = Drawable.createDefault();
        // The background is inserted as the first child, before the columns, and the border is
        // appended as the last child.
        this.source.insertChild(0, background);
        this.source.addChild(border);
      }
    }
  }

  /**
   * Returns the series orientation, or 0 without a series; 0 matches no case in layoutLabels, so
   * the block keeps an identity transform.
   */
  public final int getTrendlineType() {
    SeriesInfo seriesInfo = this.series;
    if (seriesInfo == null) {
      return 0;
    }
    return seriesInfo.orientation;
  }

  /**
   * Rebuilds the columns only with an explicit label or when none exist yet. Each LabelColumn
   * holds up to columnCount labels placed side by side, and the horizontal gap between labels
   * depends on which pass this is.
   */
  public final void layoutColumns(boolean secondPass) {
    if (hasExplicitLabel() || this.columns.size() <= 0) {
      float labelGap;
      boolean explicitSecondPass = hasExplicitLabel() && secondPass;
      this.columns.clear();
      this.columnCount = isSingleRow() ? 1 : this.labels.size();
      if (explicitSecondPass) {
        labelGap = getUnitSize() * 0.49f;
      } else {
        labelGap = this.spacing / 4.4f;
      }
      // A single label per row gets the wider gap of 1.1 units or 0.3 of the spacing, whichever is
      // larger.
      if (this.columnCount == 1 && !explicitSecondPass) {
        labelGap = Math.max(getUnitSize() * 1.1f, this.spacing * 0.3f);
      }
      float[] columnSizes = getColumnSizes();
      // The available width is the bounds width on the explicit second pass, else 90% of the plot
      // extent minus 0.4 units.
      float width = explicitSecondPass ? this.bounds.width : (Float.intBitsToFloat((int) this.plotArea.extent) * 0.9f) - (getUnitSize() * 0.4f);
      float sumSpan = 0.0f;
      if (!isSingleRow()) {
        sumSpan = sumSpan(columnSizes, labelGap, explicitSecondPass);
        // columnCount drops one at a time until the summed widths and gaps fit, but never below 1.
        while (sumSpan > width && this.columnCount > 1) {
          this.columnCount--;
          columnSizes = getColumnSizes();
          sumSpan = sumSpan(columnSizes, labelGap, explicitSecondPass);
        }
        // Rebalances rows so they hold even counts: 5 labels that fit 4 per row give ceil(5/4) = 2
        // rows, then ceil(5/2) = 3 per row.
        int ceil = (int) Math.ceil(((double) this.labels.size()) / ((double) this.columnCount));
        this.columnCount = (int) Math.ceil(((double) this.labels.size()) / ((double) ceil));
        columnSizes = getColumnSizes();
        sumSpan = sumSpan(columnSizes, labelGap, explicitSecondPass);
      }
      // rowPad is the leftover width shared into columnCount + 1 slots on the explicit second
      // pass, and 0.75 units for one label per row. When every label shares one row it is the
      // smaller of 0.75 spacing and the shared leftover; otherwise it is 0.
      float rowPad = hasExplicitLabel() ? explicitSecondPass ? (this.bounds.width - sumSpan) / ((float) (this.columnCount + 1)) : 0.0f : this.columnCount == 1 ? getUnitSize() * 0.75f : this.columnCount == this.labels.size() ? Math.min(this.spacing * 0.75f, (width - sumSpan) / ((float) (this.columnCount + 1))) : 0.0f;
      for (int i = 0; i < this.labels.size(); i += columnSizes.length) {
        LabelColumn labelColumn = new LabelColumn();
        BitmapUtils.addItem(this.columns, labelColumn);
        if (!isSingleRow()) {
          labelColumn.offset += rowPad;
        }
        for (int i2 = 0; i2 < columnSizes.length; i2++) {
          int labelPos = i + i2;
          if (labelPos >= this.labels.size()) {
            break;
          }
          // The gap is added before each label, so the first label also starts one gap in.
          labelColumn.offset += labelGap;
          ChartSeries label = getLabel(labelPos);
          DocumentSource documentSource = label.shape;
          // Packs the slot width, rowPad plus the column size, with the label's other size
          // component.
          long packCoords = BitmapUtils.packCoords(rowPad + columnSizes[i2], BitmapUtils.toFloat(label.nextOffset));
          documentSource.transform = new Matrix2();
          documentSource.transform.translate(labelColumn.offset, 0.0f);
          labelColumn.source.addChild(documentSource);
          float offset = labelColumn.offset;
          // Advances the running offset by the slot width read back from the low 32 bits.
          labelColumn.offset = Float.intBitsToFloat((int) packCoords) + 0.0f + offset;
          // The extent keeps the running offset in its low bits and the largest second component
          // seen so far.
          labelColumn.extent = BitmapUtils.packCoords(labelColumn.offset, Math.max(BitmapUtils.toFloat(labelColumn.extent), BitmapUtils.toFloat(packCoords)));
        }
      }
    }
  }

  /**
   * Adds each size plus the gap, so sizes 30 and 40 with a gap of 5 give 80. Half a unit more is
   * added only on the explicit second pass when the orientation is not horizontal.
   */
  public final float sumSpan(float[] columnSizes, float labelGap, boolean explicitSecondPass) {
    float span = 0.0f;
    for (float size : columnSizes) {
      span += size + labelGap;
    }
    return (isHorizontal() || !explicitSecondPass) ? span : span + (this.plotArea.metrics.unitSize * 0.5f);
  }

  public final void addLabel(LabelPoint labelPoint, String str, AxisOptions baseOperator) {
    // The index advances even for a hidden entry, so later labels still line up with their
    // entries.
    LabelEntry entry = this.series.getEntry(this.labelIndex);
    this.labelIndex = this.labelIndex + 1;
    if (entry == null || !entry.hidden) {
      ChartTextProperties metrics = entry != null ? entry.getMetrics() : getLabelFont();
      // labelStart is the width left for text after the label point's own width.
      float labelStart = getLabelStart() - labelPoint.width;
      LegendSettings labelSpec = new LegendSettings(metrics, this.series.getFormat(), this.plotArea.metrics.getFont().family, this.plotArea.metrics.getFont().size, this.plotArea.metrics.getStyle(), getLabelStart() - labelPoint.width);
      float measureText = TextFactory.measureWidth(str, metrics, this.plotArea);
      // "#REF!" and empty text are never shortened. Other text loses trailing characters until it
      // fits with "..." appended, keeping at least one character.
      if (!"#REF!".equals(str) && str.length() > 0 && labelStart < measureText) {
        float measureFixed = TextFactory.measureFixed("...", metrics, this.plotArea);
        int length = Math.max(str.length() - 1, 1);
        while (true) {
          // Starting one character short, characters are dropped until the text plus the width of
          // "..." fits, stopping at one character.
          str = str.substring(0, length + 0);
          if (!(TextFactory.measureWidth(str, metrics, this.plotArea) + measureFixed > labelStart) || length == 1) {
            break;
          }
          length--;
        }
        str = MessageFormatter.format("{0}...", str);
      }
      ChartSeries create = ChartSeries.create(str, labelSpec, labelPoint, this.spacing, this.plotArea, baseOperator);
      BitmapUtils.addItem(this.labels, create);
      // These maxima feed the layout of every label when each one is later laid out.
      this.maxX = Math.max(this.maxX, labelPoint.width);
      this.maxY = Math.max(this.maxY, labelPoint.height);
    }
  }

  public final float getUnitSize() {
    return this.plotArea.metrics.unitSize;
  }

  public final float getLabelStart() {
    if (hasExplicitLabel()) {
      // With an explicit label the text may run 1.7 units past the bounds width.
      return this.bounds.width + (getUnitSize() * 1.7f);
    }
    if (isSingleRow()) {
      // A single row may use a third of the plot extent plus two units, for example 110 when the
      // extent is 300 and the unit size is 5.
      return (Float.intBitsToFloat((int) this.plotArea.extent) / 3.0f) + (getUnitSize() * 2.0f);
    }
    return this.bounds.width;
  }

  public final boolean isHorizontal() {
    // Orientations 1 and 4 are the ones layoutLabels centres horizontally, at the bottom and the
    // top.
    int i = this.series.orientation;
    return i == 1 || i == 4;
  }

  public final boolean hasExplicitLabel() {
    SeriesInfo seriesInfo = this.series;
    return (seriesInfo != null ? seriesInfo.override : null) != null;
  }

  public final double getLabelFontSize() {
    // Reads the entry at the current labelIndex and falls back to the label font when there is
    // none.
    LabelEntry entry = this.series.entries.get(this.labelIndex);
    return (entry != null ? entry.getMetrics() : getLabelFont()).getRunProperties().getFontSize().getPoints();
  }

  public final float[] getColumnSizes() {
    float[] sizes = new float[this.columnCount];
    // When each label has its own column slot, every slot gets that label's exact width; otherwise
    // all slots share the widest label's width.
    if (this.columnCount == this.labels.size()) {
      for (int i = 0; i < this.labels.size(); i++) {
        sizes[i] = Float.intBitsToFloat((int) getLabel(i).nextOffset);
      }
    } else {
      float widest = 0.0f;
      for (int i2 = 0; i2 < this.labels.size(); i2++) {
        widest = Math.max(widest, Float.intBitsToFloat((int) getLabel(i2).nextOffset));
      }
      for (int i3 = 0; i3 < this.columnCount; i3++) {
        sizes[i3] = widest;
      }
    }
    return sizes;
  }

  public final void layoutLabels() {
    if (!this.laidOut) {
      this.source.transform = new Matrix2();
      if (hasExplicitLabel()) {
        this.source.transform.translate(this.bounds.left, this.bounds.top);
      } else {
        // Orientation 1 anchors the block to the bottom centre, 2 to the left middle, 3 to the
        // right middle, 4 to the top centre and 5 to the top right, each side inset by 0.3 units.
        switch (getTrendlineType()) {
          case 1:
            this.source.transform.translate(TextMathUtils.divideSubtractAddFloat(this.bounds.width, this.extentEnd, 2.0f, this.bounds.left), this.bounds.top + this.bounds.height - this.totalExtent);
            break;
          case 2:
            this.source.transform.translate(this.bounds.left + (getUnitSize() * 0.3f), this.bounds.top + ((this.bounds.height - this.totalExtent) / 2.0f));
            break;
          case 3:
            this.source.transform.translate(((this.bounds.left + this.bounds.width) - (getUnitSize() * 0.3f)) - this.extentEnd, this.bounds.top + ((this.bounds.height - this.totalExtent) / 2.0f));
            break;
          case 4:
            this.source.transform.translate(TextMathUtils.divideSubtractAddFloat(this.bounds.width, this.extentEnd, 2.0f, this.bounds.left), this.bounds.top);
            break;
          case 5:
            this.source.transform.translate(((this.bounds.left + this.bounds.width) - (getUnitSize() * 0.3f)) - this.extentEnd, this.bounds.top);
            break;
        }
      }
      this.laidOut = true;
    }
  }

  public final ChartSeries getLabel(int i) {
    return this.labels.get(this.order[i]);
  }

  public final ChartTextProperties getLabelFont() {
    SeriesInfo seriesInfo = this.series;
    return seriesInfo != null ? seriesInfo.getMetrics() : new ChartTextProperties();
  }

  public final boolean isSingleRow() {
    // True only without an explicit label and with an orientation other than 1 or 4.
    return !hasExplicitLabel() && !isHorizontal();
  }
}
