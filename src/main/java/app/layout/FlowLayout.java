/*
 * Lays out one chart plot area and draws it into the layout context's document. layoutBox wires
 * each chart operator's two axes to its series data and aligns ticks and category data between
 * axes that share an orientation. In depth mode it also moves the plot bounds to make room for
 * axis labels. It then builds or reuses one AxisBase per operator in layoutCache, keeps the
 * largest margins in four fields and passes them back to every cached layout. positionFragments
 * then draws each layout, its fragments and data labels, and appends the context's non-empty
 * slots. The margin fields and bounds are shared state that availableBounds reads, so its inset
 * rectangle is only meaningful after layoutBox has filled them.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.LruCache;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.RayCast;
import app.codec.Rectangle;
import app.codec.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FlowLayout {

    /**
     * Holds the largest marginLeft over the operators' layouts, not a content width;
     * availableBounds uses it as the x offset. It starts at 0 and is only raised through Math.max.
     */
    public float contentWidth;
    /**
     * Holds the largest marginRight over the layouts; availableBounds subtracts it from the width
     * together with contentWidth.
     */
    public float paddingLeft;
    /**
     * Holds the largest marginTop over the layouts; availableBounds uses it as the y offset.
     */
    public float paddingTop;
    /**
     * Holds the largest marginBottom over the layouts; availableBounds subtracts it from the
     * height together with paddingTop.
     */
    public float contentHeight;

    /**
     * Maps cacheKey(op) to that operator's layout. The depth-mode label pass and getOrCreateLayout
     * fill it. It is cleared whenever bounds is replaced, so layouts built against the old
     * rectangle are rebuilt on demand.
     */
    public HashMap<Long, AxisBase> layoutCache = new HashMap<>();

    public ChartDefinition root;
    /**
     * Taken from chart.axisDef, so the chart must carry an axis definition; the constructor reads
     * style.layout right away.
     */
    public AxisDef style;
    public Rectangle containingBounds;
    /**
     * Reassigned by layoutBox's depth-mode pass, so later layouts and the final container
     * translation use the adjusted rectangle.
     */
    public Rectangle bounds;
    public LayoutState context;

    /**
     * Both chart and parent must be non-null: the constructor reads chart.axisDef, style.layout
     * and parent.extent.
     */
    public FlowLayout(ChartDefinition chart, LayoutState parent, Rectangle bounds) {
        this.root = chart;
        this.style = chart.axisDef;
        this.containingBounds = bounds;
        // containingBounds keeps the given rectangle, while bounds has the plot area's manual layout applied.
        this.bounds = TextFactory.fitToBounds(bounds, style.layout, parent.extent);
        this.context = parent;
    }

    /**
     * Runs the whole layout in a fixed order: axis wiring, tick alignment, depth-mode label
     * fitting, margin collection, background flag, then positionFragments. The container created
     * first is returned at the end, after its translation to the final bounds corner is set.
     */
    public final DocumentSource layoutBox() {
        DocumentSource container = new DocumentSource();

        // The container is appended and pushed before any other work; the single context.finish()
        // near the end is the only matching call in this method.
        context.getDocument().append(container);
        context.stack.push(container);

        Rectangle resolvedBounds = bounds;
        // Only a top-level chart in depth mode gets this: the width grows by twice the registry
        // gap and the height comes from the unadjusted containingBounds. For example, width 400
        // with gap 10 gives 420. The left and top corner stays the same.
        if (style.isDepthMode() && root.parent == null) {
            float w = bounds.width + context.registry.gap * 2.0f;
            resolvedBounds = new Rectangle(
                    resolvedBounds.left,
                    resolvedBounds.top,
                    w,
                    containingBounds.height
            );
        } else if (style.needsReflow()) {
            // Reflow shrinks the height on both sides by the shift ProportionalLayout computes.
            resolvedBounds = Rectangle.inflate(resolvedBounds, 0.0f,
                    -ProportionalLayout.computeShift(resolvedBounds.width, resolvedBounds.height));
        }

        AxisDef axisDef = style;
        LayoutState context1 = context;

        // Every axis receives the context before measureOperator runs, which also gets context1.
        for (Axis2 axis : axisDef.axes.values()) {
            axis.chartContext = context1;
        }

        // Set from the first operator whose primary axis is not isPrimary() and that has a nonzero
        // point count. Later operators whose primary axis isPrimary() use it as their category
        // count.
        int maxPointsByAxis = 0;
        for (AxisOptions op : axisDef.operators) {
            // Only chart operators are cast to AxisParams; other operators skip all axis wiring.
            if (op.isChartOperator()) {
                AxisParams ap = (AxisParams) op;
                // The operator is stored on the primary axis; the alignment pass later reads
                // sharedPrimary.operator from it.
                ap.getPrimary().operator = op;

                Rectangle layoutInfo = axisDef.measureOperator(
                        op,
                        resolvedBounds,
                        context1,
                        ap.getSecondary().isStackedOrientation()
                );

                // Both axes of the operator get the same measured rectangle.
                ap.getPrimary().bounds = layoutInfo;
                ap.getSecondary().bounds = layoutInfo;

                int currentMaxPoints = 0;
                for (Series s : op.getSeries()) {
                    if (!s.hidden) {
                        int count = s.getValueCount();
                        // A visible series counts its values unless both its category and value
                        // ranges have non-empty blocks and the category range is stacked. In that
                        // case it counts the smaller of the two group sizes: value groupSize 12
                        // and category groupSize 8 give 8.
                        boolean sizeAdjusted = s.getCategoryRange().getBlock() != null && s.getCategoryRange().getBlock().getValueCount() > 0 && s.getCategoryRange().isStacked()
                                && s.getValueRange().getBlock() != null
                                && s.getValueRange().getBlock().getValueCount() > 0;
                        if (sizeAdjusted) {
                            count = Math.min(
                                    s.getValueRange().getBlock().groupSize,
                                    s.getCategoryRange().getBlock().groupSize
                            );
                        }

                        currentMaxPoints = Math.max(currentMaxPoints, count);
                    }
                }
                if (maxPointsByAxis == 0 && !ap.getPrimary().isPrimary()) {
                    maxPointsByAxis = currentMaxPoints;
                }

                for (Series s : op.getSeries()) {
                    // Category styling and registration run for a series with a non-blank category
                    // range, or for any series while the primary strategy is not ready yet.
                    if (!s.getCategoryRange().isBlank() || !ap.getPrimary().getLayoutStrategy().isReady()) {
                        AxisDef.applyStyles(s.getCategoryRange(), ap.getPrimary());

                        // A non-primary axis uses the operator's largest visible count. A primary
                        // axis uses maxPointsByAxis when set, otherwise this series' value
                        // groupSize. For example, with maxPointsByAxis 0 and a value groupSize of
                        // 5, count is 5.
                        int count = currentMaxPoints;
                        if (ap.getPrimary().isPrimary()) {
                            if (maxPointsByAxis == 0) {
                                count = s.getValueRange().getBlock().groupSize;
                            } else {
                                count = maxPointsByAxis;
                            }
                        }

                        // A date primary axis whose strategy is not ready switches to a
                        // CategoryAxisScale. This only happens when the series' category range is
                        // non-blank, not stacked and of kind 1. Properties 25, 26 and 28 are then
                        // written on that axis.
                        if (ap.getPrimary().isDateAxis() && !ap.getPrimary().getLayoutStrategy().isReady() && !s.getCategoryRange().isBlank() && !s.getCategoryRange().isStacked() && s.getCategoryRange().getKind() == 1) {
                            ap.getPrimary().layoutStrategy = new CategoryAxisScale(ap.getPrimary());
                            Axis2 primary = ap.getPrimary();
                            // The result is clamped to at least 1, so the check after it always
                            // sees a positive value.
                            int majorUnit = Math.max(1, ap.getPrimary().getMajorUnit());
                            BitArrays.checkPositive(majorUnit, "value");
                            primary.properties.set(25, majorUnit);
                            primary.properties.set(26, Boolean.FALSE);
                            Axis2 primary2 = ap.getPrimary();
                            // The cast truncates before clamping, so a minimum of 0.4 becomes 0
                            // and then 1.
                            int minValue = Math.max(1, (int) ap.getPrimary().getMinValue());
                            BitArrays.checkPositive(minValue, "value");
                            primary2.properties.set(28, minValue);
                        }

                        // When the strategy is already ready, only series that are not hidden
                        // are registered.
                        if (!ap.getPrimary().getLayoutStrategy().isReady() || !s.hidden) {
                            ap.getPrimary().getLayoutStrategy().register(s.getCategoryRange(), s.trendline, count);
                        }

                        // Binding happens for every series that reached this branch, whether or
                        // not it was registered just above.
                        ap.getPrimary().getLayoutStrategy().bind(s.resolveRange(), op);
                    }

                    // The value range is registered and bound on the secondary axis for every
                    // series, hidden or not, with the series' full value count.
                    ap.getSecondary().getLayoutStrategy().register(s.getValueRange(), s.errorBars, s.getValueCount());
                    ap.getSecondary().getLayoutStrategy().bind(s.resolveRange(), op);

                    // With a defined title node, every value cell gets the title's unit value as
                    // its scale. Only cells of class FormattedNumberCell are kept; others become
                    // null before the isMissing check.
                    if (ap.getSecondary().getTitleNode().isDefined()) {
                        for (int i = 0; i < s.getValueCount(); i++) {
                            DataCell cell = s.getValueRange().get(i);
                            if (!FormattedNumberCell.class.isInstance(cell)) {
                                cell = null;
                            }
                            FormattedNumberCell numberCell = (FormattedNumberCell) cell;
                            if (!DataCell.isMissing(numberCell)) {
                                numberCell.scale = ap.getSecondary().getTitleNode().getUnitValue();
                            }
                        }
                    }

                    // Each active item registers its source range on the primary axis and its
                    // target range on the secondary axis, with no attachment. resolve() is called
                    // when target is null, and the count is then read from item.target.
                    for (DataItem item : s.items) {
                        if (item.isActive()) {
                            ap.getPrimary().getLayoutStrategy().register(
                                    item.getSource(),
                                    null,
                                    item.getSource().getBlock().getValueCount()
                            );
                            AxisScale scale = ap.getSecondary().getLayoutStrategy();
                            if (item.target == null) {
                                item.resolve();
                            }
                            DataRange block = item.target;
                            if (block == null) {
                                item.resolve();
                            }
                            scale.register(
                                    block,
                                    null,
                                    item.target.getBlock().getValueCount()
                            );
                        }
                    }
                }

                // Property 12 of the operator picks the secondary axis mode: 1 sets reversed and 2
                // sets stacked. Both are overwritten for each operator.
                ap.getSecondary().reversed = ((Integer) op.properties.get(12)).intValue() == 1;
                ap.getSecondary().stacked = ((Integer) op.properties.get(12)).intValue() == 2;
                // These two flags are ORed, so once any operator sets them they stay true for
                // later operators.
                ap.getSecondary().hasLabels = ap.getSecondary().hasLabels | op.is3D();
                ap.getSecondary().hasPercent = ap.getSecondary().hasPercent | op.getChartType() == 13;
            }
        }

        // Alignment runs only when there are at least two operators and at least one axis.
        if (axisDef.operators.size() >= 2 && axisDef.axes.size() != 0) {
            // The first pass handles axes whose isStackedOrientation() is false, the second those
            // where it is true.
            boolean[] isSecondaryList = {false, true};
            for (int listIdx = 0; listIdx < isSecondaryList.length; listIdx++) {
                boolean isSecondary = isSecondaryList[listIdx];

                Axis2 sharedPrimary = null;

                ArrayList<Axis2> eligibleSecondaries = new ArrayList<>();
                // Axes reporting isPrimary() are collected in the list. Every other axis in this
                // orientation overwrites sharedPrimary, so the last one in iteration order is
                // kept.
                for (Axis2 axis : axisDef.axes.values()) {
                    if (axis.isStackedOrientation() != isSecondary) {
                        continue;
                    }

                    if (axis.isPrimary()) {
                        eligibleSecondaries.add(axis);
                        continue;
                    }

                    sharedPrimary = axis;
                }

                // In the stacked pass the first isPrimary axis is used when no other axis exists;
                // get(0) needs at least one such axis in this pass.
                if (sharedPrimary == null && isSecondary) {
                    sharedPrimary = eligibleSecondaries.get(0);
                }

                // In the non-stacked pass an orientation without a non-primary axis is left
                // unaligned.
                if (sharedPrimary == null) {
                    continue;
                }

                Iterator<Axis2> primaryIter = eligibleSecondaries.iterator();
                while (primaryIter.hasNext()) {
                    Axis2 currentAxis = primaryIter.next();
                    if (sharedPrimary.getLayoutStrategy().isReady() && currentAxis.getLayoutStrategy().isReady()) {
                        // When both axes are of type 0, each side is checked: z = -1 for the top
                        // border and z = 1 for the bottom one. A tick index is removed from the
                        // current axis when the shared axis tick at that index lies past the
                        // border value. For example, with z = 1, threshold 100 and a shared tick
                        // of 120, 120 > 100 removes that index. With z = -1, threshold 0 and a
                        // tick of -5, 5 > 0 removes it too.
                        if (currentAxis.axisType == 0 && sharedPrimary.axisType == currentAxis.axisType) {

                            boolean[] alignRightFlags = {false, true};
                            for (int flagIdx = 0; flagIdx < alignRightFlags.length; flagIdx++) {
                                boolean reverseOrder = alignRightFlags[flagIdx];
                                float z = reverseOrder ? 1.0f : -1.0f;
                                boolean hasBorder = reverseOrder
                                        ? sharedPrimary.getAxisFormat().borderBottom != null
                                        : sharedPrimary.getAxisFormat().borderTop != null;
                                float threshold = (float) (reverseOrder
                                        ? sharedPrimary.getAxisFormat().getBorderBottom()
                                        : sharedPrimary.getAxisFormat().getBorderTop()).value;

                                if (hasBorder) {
                                    // drop ticks of the secondary axis that lie beyond the primary axis border
                                    for (int j = sharedPrimary.getLayoutStrategy().ticks.size() - 1; j >= 0; j--) {
                                        if (sharedPrimary.getLayoutStrategy().ticks.get(j).getValue() * z > z * threshold && currentAxis.getLayoutStrategy().ticks.containsKey(j)) {
                                            currentAxis.getLayoutStrategy().ticks.remove(j);
                                        }
                                    }
                                }
                            }
                        }
                        // When both axes are of type 2 and the shared axis is not horizontal, the
                        // shared axis' first and last ticks are widened to the current axis'
                        // extremes. For example, shared last 50 and current last 80 with z = 1
                        // gives 80 > 50, so the shared last tick becomes the current one's cell.
                        // Shared first 0 and current first -10 with z = -1 gives 10 > 0, so it is
                        // replaced too.
                        if (currentAxis.axisType == 2 && !sharedPrimary.isHorizontal() && sharedPrimary.axisType == currentAxis.axisType) {

                            boolean[] descendingFlags = {false, true};
                            for (int flagIdx = 0; flagIdx < descendingFlags.length; flagIdx++) {
                                boolean descending = descendingFlags[flagIdx];
                                float z = descending ? 1.0f : -1.0f;
                                int primaryIdx = descending ? sharedPrimary.getLayoutStrategy().ticks.size() - 1 : 0;
                                int secondaryIdx = descending ? currentAxis.getLayoutStrategy().ticks.size() - 1 : 0;
                                DataCell primaryCell = sharedPrimary.getLayoutStrategy().ticks.get(primaryIdx);
                                DataCell secondaryCell = currentAxis.getLayoutStrategy().ticks.get(secondaryIdx);
                                if (secondaryCell.getValue() * z > primaryCell.getValue() * z) {
                                    sharedPrimary.getLayoutStrategy().ticks.put(primaryIdx, secondaryCell, false);
                                }
                            }
                        }
                    }

                    // The axis is shared when both axes are of one type (which picks the strategy), or
                    // when the current axis is of type 2 and is not stacked.
                    boolean shareAxis = (currentAxis.axisType == 2 && !currentAxis.isStackedOrientation())
                            || sharedPrimary.axisType == currentAxis.axisType;

                    // The current axis is replaced by a copy of the shared axis that keeps the
                    // current axis' index and cross-axis index (property 7). The copy's cross axis
                    // takes the shared cross axis' tick mark count as property 8. Gridlines are
                    // removed and the copy is enabled before it is stored in axisDef.axes under
                    // the current index.
                    if (shareAxis && !sharedPrimary.operator.isEmpty()) {
                        Axis2 alignedAxis = sharedPrimary.copy();
                        alignedAxis.setIndex(currentAxis.getIndex());

                        int crossAxisIndex = currentAxis.getCrossAxisIndex();
                        alignedAxis.properties.set(7, crossAxisIndex);

                        Axis2 crossAxis = alignedAxis.getCrossAxis();
                        int tickMarkCount = sharedPrimary.getCrossAxis().getTickMarkCount();
                        crossAxis.properties.set(8, tickMarkCount);

                        alignedAxis.setMajorGridlines(null);
                        alignedAxis.setMinorGridlines(null);
                        alignedAxis.setEnabled(true);

                        axisDef.axes.put(alignedAxis.getIndex(), alignedAxis, false);

                        // An axis without a series list only gets the copied axis; its series data
                        // is left alone.
                        if (!currentAxis.hasSeriesList()) {
                            continue;
                        }

                        Iterator<Series> seriesIter = currentAxis.operator.getSeries().iterator();
                        while (seriesIter.hasNext()) {
                            Series s = seriesIter.next();
                            // The category styles of the copied axis are applied to the series and
                            // it moves on, unless three things hold: the shared axis has a series
                            // list, it is first of its group, and the current axis is not.
                            if (!sharedPrimary.hasSeriesList() || !sharedPrimary.isFirstOfGroup() || currentAxis.isFirstOfGroup()) {
                                AxisDef.applyStyles(s.getCategoryRange(), alignedAxis);
                                continue;
                            }

                            // A blank category range is linked to the block of the shared
                            // operator's first series instead of getting a copy.
                            boolean blankPrimarySeries = s.getCategoryRange().isBlank();
                            DataRange seriesBlock = s.getCategoryRange();
                            if (blankPrimarySeries) {
                                seriesBlock.linkedBlock = sharedPrimary.operator.getFirstSeries().getCategoryRange().getBlock();
                                continue;
                            }

                            // Otherwise the series' own block is made visible, set to mode 2 and
                            // given copies of the shared block's number cells.
                            DataCache currentBlock = seriesBlock.getBlock();
                            DataCache primaryBlock = sharedPrimary.operator.getFirstSeries().getCategoryRange().getBlock();
                            currentBlock.visible = true;
                            currentBlock.mode = 2;
                            LruCache<DataCell> mappedStyleCache = new LruCache<>(0);

                            LruCache<DataCell> sourceStyleCache = primaryBlock.cells;

                            // copy the numeric cells of the primary block, failing if the source changes meanwhile
                            int version = sourceStyleCache.version;
                            // The cache is enumerated by slot: slots from 0 to count - 1 whose
                            // hashCodes entry is non-negative hold entries. The version is checked
                            // before each next slot is searched, so a change to the source cache
                            // stops the copy with an exception.
                            int slot = -1;
                            while (true) {
                                if (version != sourceStyleCache.version) {
                                    throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
                                }
                                boolean found = false;
                                while (true) {
                                    slot++;
                                    if (slot >= sourceStyleCache.count) {
                                        break;
                                    }
                                    if (sourceStyleCache.hashCodes[slot] >= 0) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    break;
                                }

                                DataCell cellValue = sourceStyleCache.values.get(slot);
                                if (!FormattedNumberCell.class.isInstance(cellValue)) {
                                    cellValue = null;
                                }
                                // Cells other than FormattedNumberCell are skipped. Each number
                                // cell is copied as a new object with the same index, number and
                                // format, under the same key.
                                FormattedNumberCell dataCell = (FormattedNumberCell) cellValue;
                                if (dataCell == null) {
                                    continue;
                                }

                                mappedStyleCache.put(sourceStyleCache.keys.get(slot), new FormattedNumberCell(
                                        dataCell.index, dataCell.number, dataCell.format
                                ), false);
                            }

                            // The block's cells are swapped for the copy before commit() is
                            // called.
                            currentBlock.cells = mappedStyleCache;
                            currentBlock.commit();
                        }
                    }
                }
            }
        }
        if (style.isDepthMode()) {
            Iterator<AxisOptions> opsIter = style.operators.iterator();

            while (opsIter.hasNext()) {
                AxisOptions op = opsIter.next();
                // The class checks here skip 3D operators and chart types 5, 7, 8, 9, 12, 13 and
                // 14. These are exactly the operators for which getOrCreateLayout builds something
                // other than an AxisLabelLayout.
                if (op.is3D()) {
                    continue;
                }

                int type = op.getChartType();
                boolean isCategoryOrBar = !isReplacedType(type)
                        && type != 5
                        && type != 13
                        && type != 14;
                if (!isCategoryOrBar) {
                    continue;
                }

                AxisLabelLayout layout = new AxisLabelLayout(
                        root,
                        op,
                        context,
                        bounds,
                        style.isDepthMode()
                );
                layout.layoutLabels();

                Rectangle newBounds;

                // Only layouts whose resolved range has no secondary part get adjusted bounds; the
                // rest yield EMPTY and are cached unchanged.
                boolean isVertical = layout.chart.resolvedRange.secondary == null;
                if (isVertical) {
                    double labelAngle = layout.axis.getLabelRotation();

                    // The low 32 bits of each packed result are read back as a float.
                    long padding1 = layout.getEdgeLabelPosition(true);
                    long padding2 = layout.getEdgeLabelPosition(false);

                    // This lower bound for the new left edge depends on the label angle. With a
                    // leading size of 40, an angle of 45 gives 60, an angle of -30 gives 20, and 0
                    // or ±90 gives 0.
                    float scaleFactor = labelAngle > 0.0 && labelAngle < 90.0 ? Float.intBitsToFloat((int) padding1) * 1.5f
                            : labelAngle < 0.0 && labelAngle > -90.0 ? Float.intBitsToFloat((int) padding1) / 2.0f : 0.0f;
                    float leadingSize = Float.intBitsToFloat((int) padding1);
                    boolean hasAxisOffset = layout.crossAxis.isStackedOrientation() && layout.crossAxis.isVisibleAxis() && layout.crossAxis.getNormalizedPosition() == 1;

                    float axisThickness;
                    // A non-primary cross axis reserves a fixed 17145 on the left, plus the cached
                    // span start and the label offset when hasAxisOffset holds. A primary cross
                    // axis reserves nothing.
                    if (!layout.crossAxis.isPrimary()) {
                        axisThickness = (hasAxisOffset ? Float.intBitsToFloat((int) layout.getCachedSpanStart()) + layout.crossAxis.getLabelOffset() : 0.0f) + 17145.0f;
                    } else {
                        axisThickness = 0.0f;
                    }

                    // The left minimum is the leading size, scaled by 1 for negative angles and
                    // 0.5 otherwise, and never below axisThickness. For primary stacked axes half
                    // the cell width is taken off first, floored at 0. For example, leading 40 at
                    // 30 degrees gives 20; with a cell width of 30 it gives max(0, 20 - 15) = 5.
                    float baseFactor = labelAngle < 0.0 ? 1.0f : 0.5f;
                    float minX = Math.max(axisThickness,
                            layout.axis.isPrimaryStacked()
                                    ? Math.max(0.0f, baseFactor * leadingSize - layout.getCellWidth2() / 2.0f)
                                    : baseFactor * leadingSize);

                    boolean centeredLabels = layout.chart.resolvedRange.entries.size() > 1 && layout.crossAxis.getNormalizedPosition() == 2;

                    float maxTrailingMargin;
                    // No trailing margin is kept when labels are not centered and the axis is
                    // primary or a category axis.
                    if (!centeredLabels && (layout.axis.isPrimary() || layout.axis.isCategoryAxis())) {
                        maxTrailingMargin = 0.0f;
                    } else {
                        float factor = Float.intBitsToFloat((int) padding2);

                        if (layout.axis.isPrimaryStacked()) {
                            // Vertical labels (|angle| close to 90) get no trailing margin.
                            if (!MathUtil.approxEquals(Math.abs(labelAngle), 90.0)) {
                                // The special formulas apply only when the strategy's count equals
                                // the number of its levels; otherwise scaleFactorFor gives the
                                // margin.
                                if (layout.axis.getLayoutStrategy().count() == layout.axis.getLayoutStrategy().getLevels().length) {
                                    if (MathUtil.isSteep(labelAngle)) {
                                        float left = Math.max(layout.plotBounds.left, minX);
                                        // The available width is the plot width, or extent minus
                                        // left when the plot would overflow. It is divided by the
                                        // level count, reduced by the trailing label size, scaled
                                        // by -0.4818, raised by 54700 and floored at 0. For
                                        // example, width 1000, left 100, extent 2000, count 4 and
                                        // factor 50 give (250 - 50) * -0.4818 + 54700 = 54603.64.
                                        float offset = ((layout.plotBounds.width + left > Float.intBitsToFloat((int) layout.layoutState.extent)
                                                ? Float.intBitsToFloat((int) layout.layoutState.extent) - left : layout.plotBounds.width)
                                                / layout.axis.getLayoutStrategy().count() - factor) * -0.4818f;
                                        maxTrailingMargin = Math.max(0.0f, offset + 54700.0f);
                                    } else if (!(labelAngle < 0.0)) {
                                        maxTrailingMargin = 0.0f;
                                    } else {
                                        // For negative angles the margin is 1.5 times fitRange
                                        // times the cosine of the normalized angle, converted to
                                        // radians with π/180. Half a level width (extent / count)
                                        // is taken off, 50800 is added, and the result is floored
                                        // at 0.
                                        float levelWidth = Float.intBitsToFloat((int) layout.layoutState.extent) / layout.axis.getLayoutStrategy().count();
                                        float cos = (float) Math.cos(MathUtil.normalizeAngle(labelAngle) * 0.017453292519943295);
                                        float offset = TextFactory.fitRange(layout.axis.getChart(), layout.layoutState) * cos * 1.5f - levelWidth * 0.5f;
                                        maxTrailingMargin = Math.max(0.0f, offset + 50800.0f);
                                    }
                                } else {
                                    maxTrailingMargin = AxisLabelLayout.scaleFactorFor(factor, labelAngle);
                                }
                            } else {
                                maxTrailingMargin = 0.0f;
                            }
                        } else {
                            maxTrailingMargin = AxisLabelLayout.scaleFactorFor(factor, labelAngle);
                        }

                        // A visible non-primary cross axis at normalized position 2 keeps at least
                        // its label offset plus the cached span start plus 17145.
                        if (!layout.crossAxis.isPrimary() && layout.crossAxis.getNormalizedPosition() == 2 && layout.crossAxis.isVisibleAxis()) {
                            float spanStart = Float.intBitsToFloat((int) layout.getCachedSpanStart()) + 17145.0f;
                            maxTrailingMargin = Math.max(maxTrailingMargin, layout.crossAxis.getLabelOffset() + spanStart);
                        }
                    }
                    Rectangle labelBounds = layout.plotBounds;
                    // New bounds are computed unless the plot already clears minX on the left and
                    // ends before extent minus the trailing margin; in that case EMPTY means no
                    // change.
                    if (!(minX < labelBounds.left) || !(labelBounds.right() + maxTrailingMargin < Float.intBitsToFloat((int) layout.layoutState.extent))) {
                        float minLeft;
                        // Example: extent 1000, trailing 100, plot left 50 and width 900, minX 80,
                        // scaleFactor 0. That gives minLeft = min(900 - 900, 50) = 0 and left =
                        // 80. Since 900 + 80 + 100 > 1000, the width shrinks to 1000 - 100 - 80 =
                        // 820. Centered labels keep the current left instead.
                        if (centeredLabels) {
                            minLeft = layout.plotBounds.left;
                        } else {
                            float available = Float.intBitsToFloat((int) layout.layoutState.extent) - maxTrailingMargin;
                            minLeft = Math.min(available - layout.plotBounds.width, layout.plotBounds.left);
                        }
                        float left = Math.max(Math.max(minLeft, scaleFactor), minX);

                        float width = layout.plotBounds.width + left + maxTrailingMargin > Float.intBitsToFloat((int) layout.layoutState.extent)
                                ? Float.intBitsToFloat((int) layout.layoutState.extent) - maxTrailingMargin - left
                                : layout.plotBounds.width;
                        newBounds = new Rectangle(left, layout.plotBounds.top, width, layout.plotBounds.height);
                    } else {
                        newBounds = Rectangle.EMPTY;
                    }
                } else {
                    newBounds = Rectangle.EMPTY;
                }
                // Changed bounds drop every cached layout, and this layout is not cached since it
                // was measured against the old rectangle. Later operators in this loop see the new
                // bounds.
                if (!newBounds.isEmpty()) {
                    layoutCache.clear();
                    bounds = newBounds;
                    continue;
                }
                // The layout is stored under the same key getOrCreateLayout looks up, so it is the
                // one used for margins and drawing.
                long cacheKey = cacheKey(op);
                layoutCache.put(cacheKey, layout);
            }
        }

        Iterator<AxisOptions> opsIter = style.operators.iterator();

        while (opsIter.hasNext()) {
            AxisOptions op = opsIter.next();
            // Operators without series add no margins; their layouts may still be built later by
            // positionFragments.
            if (op.getSeries().size() == 0) {
                continue;
            }

            AxisBase layout = getOrCreateLayout(op);

            contentWidth = Math.max(contentWidth, layout.marginLeft);
            paddingLeft = Math.max(paddingLeft, layout.marginRight);
            paddingTop = Math.max(paddingTop, layout.marginTop);
            contentHeight = Math.max(contentHeight, layout.marginBottom);
        }

        // Every cached layout gets the same combined margins, so all plot areas of this chart line
        // up.
        Set<Map.Entry<Long, AxisBase>> cacheEntries = layoutCache.entrySet();

        Iterator<Map.Entry<Long, AxisBase>> cacheIter = cacheEntries.iterator();

        while (cacheIter.hasNext()) {
            Map.Entry<Long, AxisBase> layout = cacheIter.next();
            layout.getValue().applyBounds(
                    contentWidth,
                    paddingLeft,
                    paddingTop,
                    contentHeight
            );
        }

        ChartRenderer renderer;
        // A single operator of a replaced type draws with the style set, a nested chart
        // (root.parent set) with the inline strategy, and any other chart with the float strategy.
        // Each renderer is created once on the shared registry and reused by later calls.
        if (style.operators.size() == 1 && isReplacedType(style.operators.get(0).getChartType())) {
            StrategyRegistry registry = context.registry;
            if (registry.styleSet == null) {
                registry.styleSet = new StyleSet(registry.owner);
            }
            renderer = registry.styleSet;
        } else if (root.parent != null) {
            StrategyRegistry registry = context.registry;
            if (registry.inlineStrategy == null) {
                registry.inlineStrategy = new InlineStrategy(registry.owner);
            }
            renderer = registry.inlineStrategy;
        } else {
            StrategyRegistry registry = context.registry;
            if (registry.floatStrategy == null) {
                registry.floatStrategy = new FloatStrategy(registry.owner);
            }
            renderer = registry.floatStrategy;
        }

        // The background flag is built only after the margins are known, so it covers the inset
        // plot area.
        Flag flag = Flag.of(availableBounds());

        TextFactory.applyStyle(flag, style.getShapeStyle(), null, renderer, 1);
        context.getDocument().append(flag);
        positionFragments();

        Matrix2 matrix = new Matrix2();
        container.transform = matrix;
        // bounds may have been replaced in the depth-mode pass, so the container moves to the
        // final plot corner.
        matrix.setTranslation(bounds.left, bounds.top);
        context.finish();

        return container;
    }

    /**
     * A nested chart gets its full bounds at the origin. A top-level chart gets bounds inset by
     * the collected margins: 500 x 300 with margins left 20, right 10, top 15 and bottom 25 gives
     * (20, 15, 470, 260).
     */
    public final Rectangle availableBounds() {
        if (root.parent != null) {
            return new Rectangle(
                    0.0f, 0.0f, this.bounds.width, this.bounds.height
            );
        }

        float localBounds = this.contentWidth;
        float localBounds2 = this.paddingTop;

        return new Rectangle(
                localBounds,
                localBounds2,
                this.bounds.width - (this.paddingLeft + this.contentWidth),
                this.bounds.height - (this.contentHeight + this.paddingTop)
        );
    }

    /**
     * Draws all operators, but only when at least one series exists across them. Then it wraps the
     * context's non-empty slots in a new container, whether or not anything was drawn.
     */
    public final void positionFragments() {
        int fragmentCount = 0;
        Iterator<AxisOptions> opsIter = style.operators.iterator();

        while (opsIter.hasNext()) {
            fragmentCount += opsIter.next().getSeries().size();
        }
        if (fragmentCount > 0) {
            opsIter = style.operators.iterator();
            while (opsIter.hasNext()) {
                AxisOptions op = opsIter.next();
                // Every operator here gets layoutAxis, update and draw, including ones without
                // series, whose layouts getOrCreateLayout builds at this point.
                AxisBase layout = getOrCreateLayout(op);
                layout.layoutAxis();
                layout.update();

                // The context bounds take the first processed layout's bounds and are not
                // overwritten afterwards.
                if (context.bounds.isEmpty()) {
                    LayoutState dst = context;
                    Rectangle src = layout.getBounds();
                    if (dst.bounds.isEmpty()) {
                        dst.bounds = src;
                    }
                }
                LayoutState context = this.context;
                if (op.getSeries().size() != 0) {
                    FragmentList fragments = op.fragments;

                    // Fragments get a new chart context with this layout's plot area and are run
                    // inside slot 15. That slot is pushed before the run, and finish() is called
                    // after it.
                    fragments.context = new ChartContext(
                            context, fragments.chart, layout.getPlotArea()
                    );

                    DocumentSource targetPart = context.allocateSlot(15);

                    context.stack.push(targetPart);
                    fragments.run(layout, context);
                    context.finish();
                }

                if (op.getSeries().size() != 0) {
                    FragmentList fragments = op.fragments;

                    Iterator<DataLabel> labelIter = fragments.labels.iterator();
                    while (labelIter.hasNext()) {
                        DataLabel label = labelIter.next();

                        // Because && binds tighter than ||, a label passes this check when it is
                        // hidden, or when it has a default position and option 13 is true. In that
                        // second case option 13 must hold a non-null Boolean for the unboxing.
                        if (!(label.source.getDefaultPosition() != null && (Boolean) label.source.options.get(13) || label.hidden)) {
                            continue;
                        }

                        label.clampToChart();
                        int position = label.index;

                        // Label indices 7, 8, 9 and 12 get leader anchors from a ray cast over the
                        // point bounds; every other index takes tick points from label.position.
                        switch (position) {
                            case 7:
                            case 8:
                            case 9:
                            case 12:
                                // For index 9 the ray runs over the point bounds shrunk by half
                                // the distance between the two anchors on each side. For example,
                                // anchors 40 apart shrink each side by 20.
                                boolean isDoughnut = position == 9;
                                float radius = GeometryUtil.distanceBetween(label.anchor, label.secondAnchor) / 2.0f;

                                Rectangle r;

                                if (isDoughnut) {
                                    r = Rectangle.inflate(
                                            label.pointBounds,
                                            -radius,
                                            -radius
                                    );
                                } else {
                                    r = label.pointBounds;
                                }

                                RayCast ray = new RayCast(r, 0.0, label.getMidAngle());
                                long startPoint = ray.hitTest();
                                long[] anchors = LabelUtil.computeTickPoints(startPoint, label);

                                if (isDoughnut) {
                                    // skip the label when any corner falls inside the ring segment
                                    float ringRadius = GeometryUtil.distanceBetween(ray.getEndpoint(), label.anchor);
                                    // The label is dropped, without applyRanges, as soon as any of
                                    // its four corners falls within the arc range around the point
                                    // centre.
                                    long[] corners = GeometryUtil.getCorners(label.bounds);
                                    long labelCenter = GeometryUtil.toPoint(label.pointBounds);

                                    Rectangle pointBounds = label.pointBounds;
                                    float fh = pointBounds.width / 2.0f;
                                    float fv = pointBounds.height / 2.0f;
                                    if (ArcPainter.isWithinRange(
                                            corners[0], labelCenter, label.startAngle, label.sweepAngle, fh, fv, ringRadius
                                    )) {
                                        continue;
                                    }

                                    if (ArcPainter.isWithinRange(
                                            corners[1], labelCenter, label.startAngle, label.sweepAngle, fh, fv, ringRadius
                                    )) {
                                        continue;
                                    }

                                    if (ArcPainter.isWithinRange(
                                            corners[2], labelCenter, label.startAngle, label.sweepAngle, fh, fv, ringRadius
                                    )) {
                                        continue;
                                    }

                                    if (ArcPainter.isWithinRange(
                                            corners[3], labelCenter, label.startAngle, label.sweepAngle, fh, fv, ringRadius
                                    )) {
                                        continue;
                                    }
                                } else {
                                    // The direction of the ray segment is compared with the
                                    // direction from the second anchor to the ray start, and the
                                    // difference is converted to degrees and folded into 0 to 180.
                                    // For example, 10 and -100 degrees differ by 110, which is
                                    // over 90, so the label is skipped. A raw 350 folds to 10.
                                    long anchorEnd = anchors[1];
                                    double dy1 = GeometryUtil.unpackY(ray.getEndpoint()) - GeometryUtil.unpackY(startPoint);
                                    double dx1 = Float.intBitsToFloat((int) ray.getEndpoint()) - Float.intBitsToFloat((int) startPoint);

                                    double angle1 = Math.atan2(dy1, dx1);

                                    double dy2 = GeometryUtil.unpackY(startPoint) - GeometryUtil.unpackY(anchorEnd);
                                    double dx2 = Float.intBitsToFloat((int) startPoint) - Float.intBitsToFloat((int) anchorEnd);

                                    double angle2 = Math.atan2(dy2, dx2);

                                    // skip leader lines that bend by more than 90 degrees
                                    double deltaAngle = Math.abs(angle1 - angle2) * 57.29577951308232;
                                    if (deltaAngle > 180.0) {
                                        deltaAngle = 360.0 - deltaAngle;
                                    }
                                    if (deltaAngle > 90.0) {
                                        continue;
                                    }
                                }
                                // Only labels that were not skipped get the computed anchors.
                                LabelUtil.applyRanges(label, anchors);
                                break;
                            default:
                                LabelUtil.applyRanges(label, LabelUtil.computeTickPoints(label.position, label));
                        }
                    }

                    // This second pass covers every label, including those skipped above. It
                    // clamps them again and appends each label shape to slot 21 when both exist.
                    labelIter = fragments.labels.iterator();
                    while (labelIter.hasNext()) {
                        DataLabel label = labelIter.next();
                        label.clampToChart();
                        Reference labelPart = label.context.frame.getSlot(21);

                        if (label.shape != null && labelPart != null) {
                            labelPart.append(label.shape);
                        }

                    }
                }

                layout.draw();
            }
        }

        // Slots are gathered in a second container pushed onto the stack, and context.finish()
        // closes it at the end.
        DocumentSource container = new DocumentSource();

        context.getDocument().append(container);

        context.stack.push(container);

        for (int i = 0; i < context.slots.length; i++) {
            DocumentSource part = context.slots[i];

            if (part == null || part.size() <= 0) {
                continue;
            }

            // Cases 1, 2 and 4 to 8 set b3 and fall through into default. Together with slots 14
            // and 24, and 17 to 19 below, these slots are clipped to the context bounds when those
            // bounds are non-empty.
            boolean useAutoBounds = false;
            boolean b3 = (i == 14) || (i == 24);
            switch (i) {
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 1:
                case 2:
                    b3 = true;
                default:
                    useAutoBounds = b3;
            }

            boolean includesContent = i == 17 || i == 18 || i == 19;
            if (!useAutoBounds) {
                useAutoBounds = includesContent;
            }

            if (useAutoBounds && !context.bounds.isEmpty()) {
                part.flag = Flag.of(context.bounds);
            }
            context.getDocument().append(part);
        }

        context.finish();
    }

    /**
     * Chart types 7, 8, 9 and 12 get a ReplacedLayout, are skipped by the depth-mode label pass,
     * and pick the style set when a chart has only one operator.
     */
    public static boolean isReplacedType(int type) {
        return type == 7 || type == 8 || type == 9 || type == 12;
    }

    /**
     * The primary axis index goes in the high 32 bits, plus the secondary index. For example,
     * primary 1 and secondary 2 give 4294967298. Non-chart operators all map to 0, so they share
     * one cache entry.
     */
    public static long cacheKey(AxisOptions op) {
        if (!op.isChartOperator()) {
            return 0L;
        }

        AxisParams params = (AxisParams) op;
        return (((long) params.getPrimary().getIndex()) << 32) + params.getSecondary().getIndex();
    }

    /**
     * The layout class is picked in this order: replaced types, type 5, types 13 and 14, 3D, then
     * AxisLabelLayout. Type 5 operators must be AxisParams or the cast fails. prepareLayout runs
     * once, before the new layout is cached.
     */
    public final AxisBase getOrCreateLayout(AxisOptions op) {
        long key = cacheKey(op);

        AxisBase result = BitArrays.getIfPresent(layoutCache, key);
        if (result == null) {
            if (isReplacedType(op.getChartType())) {
                result = new ReplacedLayout(
                        root,
                        context,
                        bounds,
                        containingBounds.sizeBits(),
                        style.isDepthMode()
                );
            } else if (op.getChartType() == 5) {
                result = new PolarPlane((AxisParams) op, context, bounds, style.isDepthMode());
            } else if (op.getChartType() == 13 || op.getChartType() == 14) {
                result = new ProportionalLayout(root, op, context, bounds, style.isDepthMode());
            } else if (op.is3D()) {
                result = new PerspectiveChart(root, op, context, bounds, style.isDepthMode());
            } else {
                result = new AxisLabelLayout(root, op, context, bounds, style.isDepthMode());
            }

            result.prepareLayout();
            layoutCache.put(key, result);
        }

        return result;
    }

    /** The plot rectangle in the flow's own coordinates (ChartPlotter shifts it by bounds.x/y): the box layoutBox draws in its container moved to bounds' corner. */
    public Rectangle getBounds() { return availableBounds(); }
}
