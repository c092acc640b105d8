package app.layout;

import app.codec.FontMetricsCache;
import app.codec.NameTree;
import app.codec.Rectangle;
import app.codec.StrokeStyle;

/**
 * Axis settings live in a PropertyMap under integer keys. Derived helpers (font metrics, stroke
 * style, layout strategy, cross axis, title text, upper bound) are built on first use and kept in
 * fields.
 */
public class Axis2 implements ChartTitleOwner, Cloneable
{
	/**
	 * NaN means "not computed yet"; getCachedScale fills it once and then reuses it.
	 */
	public float cachedUpperBound = Float.NaN;
	public AxisDef axisCollection;
	public int axisType;
	public AxisScale layoutStrategy;
	public AxisOptions operator;
	public StrokeStyle layoutCache;
	public FontMetricsCache scaleCache;
	public TitleElement titleNode;
	public LayoutState chartContext;
	public String cachedTitle;
	public boolean boundsDirty = false;
	public boolean titleDirty;
	public PropertyMap properties;
	public NameTree<ExtensionEntry> extensionTree;
	public Rectangle bounds;
	public Axis2 crossAxis;
	public boolean scaleDirty;
	public boolean layoutDirty;
	/** Set by FlowLayout on a secondary axis from its operators: property 12 (1 reversed, 2 stacked), 3-D, chart type 13. */
	public boolean reversed;
	public boolean stacked;
	public boolean hasLabels;
	public boolean hasPercent;

    public int getLabelOffset()
    {
        // The unboxing getters throw NullPointerException if the key yields null.
        return (Integer) properties.get(13);
    }

    public Axis2(int axisType, AxisOptions operator)
	{
		this.properties = new PropertyMap(Axis2::defaultProperty);
		this.axisType = axisType;
		this.operator = operator;
	}

    public int getMajorUnit()
    {
        return (Integer) properties.get(17);
    }

    public void setAxisPosition(int value)
    {
		properties.set(5, value);
	}

    public ComputedStyle getAxisFormat()
    {
        return (ComputedStyle) properties.get(22);
    }

    public int getGroupIndex()
    {
        return (Integer) properties.get(4);
    }

    public final ChartTextProperties getChart()
    {
        return (ChartTextProperties) properties.get(31);
    }

	public boolean isAutoScale()
	{
		return getMajorScale().isDefined();
	}

	public double getMinValue()
    {
        return getMajorScale().value;
    }

    /**
     * Key 1 is checked first and wins over key 2. Results: 0 for key 1, 2 for key 2, otherwise 1.
     */
    public int getLayoutKind()
    {
        if (((Boolean) properties.get(1)).booleanValue()) {
            return 0;
        }
        if (((Boolean) properties.get(2)).booleanValue()) {
            return 2;
        }
        return 1;
    }

	public double getMaxValue()
	{
		return getMinorScale().value;
	}

	public final LocaleSpec getTitleFormat()
	{
		Object obj_tmp = properties.get(21);
		if (obj_tmp != null) {
			return (LocaleSpec) obj_tmp;
		}
		return null;
	}

	public final NumericValue2 getMajorScale()
	{
		return (NumericValue2)properties.get(12);
	}

	public final NumericValue2 getMinorScale()
	{
		return (NumericValue2)properties.get(14);
	}

    public final LabelStyle getChartAxis()
    {
        return (LabelStyle) properties.get(23);
    }

    /**
     * Built once and then reused, so chartContext must be set before the first call.
     */
    public final FontMetricsCache getScale()
    {
        if (scaleCache == null) {
            scaleCache = TextFactory.getFontMetrics(getChart(), chartContext);
        }
        return scaleCache;
    }

    // Stand-in: the axis' label settings (LabelConfig, the one type with the formatOptions LabelConfig.getLabelText merges
    // a date formatter with); no file shows where the axis keeps them, so fresh settings on an empty bag (no options).
    public final LabelConfig getSettings()
    {
        return new LabelConfig(new PropertyBag(), this.operator);
    }

    public final StrokeStyle getAxisLayout()
    {
        if (layoutCache == null) {
            // Reads chartContext.options, so chartContext must be non-null on the first call.
            layoutCache = TextFactory.createStroke(getChartAxis(), chartContext.options.getRenderMode(), 0);
        }
        return layoutCache;
    }

    public final Axis2 copy()
    {
        Object obj;
        try
        {
            obj = clone();
        }
        catch (CloneNotSupportedException exception)
        {
            throw new IllegalStateException(exception);
        }
        Axis2 newAxis = (Axis2) obj;
        // The clone still points at this axis's strategy. Clearing it makes the copy build its
        // own, which then receives this axis's points.
        newAxis.layoutStrategy = null;
        AxisScale localLayoutStrategy = getLayoutStrategy();
        // The copy's properties still reference this axis's map here, so the strategy choice reads
        // shared values.
        AxisScale layoutStrategy = newAxis.getLayoutStrategy();
        for (DataCell point : localLayoutStrategy.points) {
            layoutStrategy.addPoint(point);
        }
        if (properties != null)
        {
            // Deep copy keeps setters on the copy from changing this axis. The Axis under key 9 is
            // then re-pointed at the copy.
            newAxis.properties = properties.copy();
            Axis axis = (Axis)newAxis.properties.getDirect(9);
            if (axis != null) {
                axis.chart = newAxis;
            }
        }
        if (titleNode != null) {
            newAxis.titleNode = titleNode.deepClone();
        }
        // Reset so the copy resolves its cross axis from its own axisCollection on next use.
        newAxis.crossAxis = null;
        if (extensionTree != null) {
            newAxis.extensionTree = EntryHolder.copyEntries(extensionTree);
        }
        return newAxis;
    }

    // True when the scaling sets a logarithm base: a log scale (non-positive values not shown).
    public final boolean isHorizontal()
    {
        return getAxisFormat().valueKind == 1;
    }

    /**
     * Converts milliseconds to minutes; e.g. 3,600,000 ms gives 60.0.
     */
    public final double getDurationMinutes()
    {
        return getChart().getDateSettings().getBaseInterval().millis / 60000.0D;
    }

    /**
     * The Axis is created and stored on first access, with a back-reference to this axis.
     */
    public Axis getTitleNode()
    {
		Axis axis = (Axis) properties.get(9);
        if (axis == null)
        {
            axis = new Axis();
            axis.chart = this;
            properties.set(9, axis);
        }
        return axis;
    }

    /** Whether the chart group of the axis has series. */
    public final boolean hasSeriesList()
    {
        return this.operator != null && this.operator.getSeries().size() != 0;
    }

    public final GridlineFormat getMajorGridlines()
    {
		Object obj_tmp = properties.get(19);
		if (obj_tmp != null) {
			return (GridlineFormat) obj_tmp;
		}
		return null;
    }

    public final GridlineFormat getMinorGridlines()
    {
		Object obj_tmp = properties.get(18);
		if (obj_tmp != null) {
			return (GridlineFormat) obj_tmp;
		}
		return null;
    }

    public boolean isEnabled()
    {
        return ((Boolean) properties.get(32)).booleanValue();
    }

    public void setEnabled(boolean value)
    {
		properties.set(32, value);
	}

    public int getZOrder()
    {
        return ((Integer)properties.get(16)).intValue();
    }

    public void setZOrder(int value)
    {
		properties.set(16, value);
	}

    public void setAxisPlacement(int value)
    {
        properties.set(5, value);
    }

    public final String getTitleText()
    {
		if (cachedTitle == null) {
			// Cached on first call: an empty string when key 21 is unset, never null. Later
			// changes to key 21 are not picked up.
			cachedTitle = getTitleFormat() != null ? getTitleFormat().script : "";
		}
		return cachedTitle;
    }

    public final int getCrossAxisIndex()
    {
        return (Integer)properties.get(7);
    }

    public void setTickLabelPosition(int value)
    {
		properties.set(24, value);
	}

    public final int getTickMarkCount()
    {
        return (Integer)properties.get(8);
    }

    public final int getOrientationCode()
    {
        return (Integer)properties.get(3);
    }

    public final void setLineStyle(int value)
    {
		properties.set(3, value);
	}

    public final boolean needsRotation()
    {
        // getLevels()[0] is only reached after hasMultipleLevels() returns true.
        return (isFirstOfGroup()) && (getLayoutStrategy().hasMultipleLevels()) && (getLayoutStrategy().getLevels()[0].isRotated());
    }

    public final boolean isPrimaryStacked()
    {
        return (getCrossAxis().getTickMarkCount() == 0) && (isPrimary());
    }

    public final boolean isUnset()
    {
        return properties.getDirect(28) == null;
    }

    public final boolean isPrimary()
    {
        return axisType == 0;
    }

    public int getAxisPosition()
    {
        return (Integer)properties.get(5);
    }

    public final boolean isDateAxis()
    {
        return getAxisStyle() == 3;
    }

    public final float computeOffset()
	{
        // the half band offset applies unless the axis crosses on the reversed side
        boolean reversed;
        if ((isStackedOrientation()) || (((this.operator != null) && (this.operator.isOffsetForced()))))
        {
            reversed = true;
        }
        else
        {
            reversed = !isReversedCrossing();
        }
        float offset = 0.0F;
        if (reversed) {
            offset = getHalfBandWidth();
        }
        // Uses the cached upper bound. e.g. band width 150 and upper bound 20 give 150/200*20 = 15
        // before any half band offset.
        float scale = getCachedScale();
        return getBandWidth() / 200.0F * scale + offset;
	}

    /** The length of a tick mark (AxisLabelLayout.drawTickLabelLines): no file gives it, so ticks have none. */
    public float getTickLength()
    {
        return 0F;
    }

    public final float getCachedScale()
    {
        if (Float.isNaN(cachedUpperBound)) {
            cachedUpperBound = getScale().getUpperBound();
        }
        return cachedUpperBound;
    }

    public double getScaleFactor()
    {
        return ((Double)properties.get(6)).doubleValue();
    }

    public final float getHalfBandWidth()
    {
        // e.g. bounds 0 and 30 give 15.
        return (getScale().getUpperBound() - getScale().getLowerBound()) / 2.0F;
    }

    public boolean isAutoMinimum()
    {
        return getMinorScale().isDefined();
    }

    public final boolean hasCustomLabel()
    {
		// getDirect tolerates an absent key 24; only the value 2 counts.
		Object obj = properties.getDirect(24);
		return (obj != null) && (((Integer)obj).intValue() == 2);
    }

	public final boolean isStackedOrientation()
    {
        return (getOrientationCode() == 1) || (getOrientationCode() == 2);
    }

    /** Whether the axis is vertical (orientation codes 1, 2; applyDefaults turns its title -90 degrees), as isStackedOrientation. */
    public final boolean isVertical()
    {
        return isStackedOrientation();
    }

    /**
     * Sets the orientation code (key 3) that getOrientationCode reads, as setLineStyle does: the axis position
     * (axPos), as BaseCodec sets 1 on a bar chart's category axis and 0 on its value axis.
     */
    public final void setOrientation(int value)
    {
        setLineStyle(value);
    }

    public boolean isSpanDefaultZero()
    {
        return getAxisFormat().spanDefault == 0;
    }

    public int getLabelPosition()
    {
        return ((Integer)properties.get(25)).intValue();
    }

    public boolean isLabelVisible()
    {
        return ((Boolean) properties.get(26)).booleanValue();
    }

    public int getTickLabelSpacing()
    {
        return ((Integer)properties.get(28)).intValue();
    }

    public final int getAxisIndex()
    {
        return ((Integer)properties.get(0)).intValue();
    }

    @Override
    @Deprecated
    public boolean isVisible()
    {
        return titleNode != null;
    }

    @Override
    @Deprecated
    public TitleElement getTitle()
    {
        return titleNode;
    }

    public int getAxisStyle()
    {
        return (Integer) properties.get(24);
    }

    /** The axis position (axPos, key 3) as the reader sets it; a plane's display mode is its cross axis's. */
    public final int getDisplayMode()
    {
        return getOrientationCode();
    }

    public final void setDisplayMode(int value)
    {
        properties.set(0, value);
    }

    public final NameTree<ExtensionEntry> getDataSeries()
    {
        return (NameTree) properties.get(27);
    }

    public final void setMajorGridlines(GridlineFormat value)
    {
        properties.set(19, value);
    }

    public final void setMinorGridlines(GridlineFormat value)
    {
        properties.set(18, value);
    }

    public final boolean isVisibleAxis()
    {
        return getAxisStyle() != 3;
    }

    public final boolean isReversedCrossing()
    {
        // The two style tests swap between styles 0 and 1 depending on the cross axis span
        // default.
        boolean inverted_value1 = getNormalizedPosition() == 1;
        boolean inverted_value0 = getNormalizedPosition() == 0;
        boolean rtl_tick1 = (getCrossAxis().isSpanDefaultZero()) ? getAxisStyle() == 1 : getAxisStyle() == 0;
        boolean rtl_tick2 = (getCrossAxis().isSpanDefaultZero()) ? getAxisStyle() == 0 : getAxisStyle() == 1;
        // True for position 0 or 1 when the first style test fails, or whenever the second test
        // holds.
        return ((((inverted_value1) || (inverted_value0)) && (!rtl_tick1)) || (rtl_tick2));
    }

    public final Axis2 getCrossAxis()
    {
        // Resolved once through key 7 and cached; copy() clears it.
        if (crossAxis == null) {
            crossAxis = axisCollection.getAxis(getCrossAxisIndex());
        }
        return crossAxis;
    }

    public int getBandWidth()
    {
        return (Integer) properties.get(11);
    }

    public final AxisScale getLayoutStrategy()
    {
		// Chosen once from axisType. A later change to orientation or key 2 does not rebuild it.
		if (layoutStrategy == null) {
			switch (axisType) {
				case 2: 
					if ( isHorizontal() ) {
						layoutStrategy = new HorizontalAxisScale(this);
					} else {
						layoutStrategy = new VerticalAxisScale(this);
					}
					break;
				case 0: 
					if ( isFirstOfGroup() ) {
						layoutStrategy = new TimeAxisScale(this);
					} else {
						layoutStrategy = new CategoryAxisScale(this);
					}
					break;
				default:
					layoutStrategy = new CategoryAxisScale(this);
			}
		}
		return layoutStrategy;
    }

	public final boolean isFirstOfGroup()
	{
		return (this.isPrimary()) && (((Boolean) this.properties.get(2)).booleanValue());
	}

    public final int getNormalizedPosition()
    {
        // Remaps the orientation code by axis position and the cross axis span default. e.g.
        // position 1, span 1 and orientation 1 give 2. Unmatched cases return the orientation code
        // unchanged.
        if ((getAxisPosition() == 1 && getCrossAxis().getAxisFormat().spanDefault == 1) || (getAxisPosition() == 2 && getCrossAxis().getAxisFormat().spanDefault == 0))
		{
            if (getOrientationCode() == 1) {
                return 2;
            }
            if (getOrientationCode() == 0) {
                return 3;
            }
        }
        if ((getAxisPosition() == 2 && getCrossAxis().getAxisFormat().spanDefault == 1) || (getAxisPosition() == 1 && getCrossAxis().getAxisFormat().spanDefault == 0))
		{
            if (getOrientationCode() == 2) {
                return 1;
            }
            if (getOrientationCode() == 3) {
                return 0;
            }
        }
        if (getAxisPosition() == 0 && getOrientationCode() == 2 && getCrossAxis().getAxisFormat().spanDefault == 1)
		{
            return 1;
        }
        return getOrientationCode();
    }

    // Maps the normalized position 0, 1, 2 to the codes 1, 2, 3; anything else gives 0.
    @Override
    @Deprecated
    public int getPositionCode()
    {
        int position = getNormalizedPosition();
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    return 0;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

	@Override
	@Deprecated
	public TextBlock getTitleBlock(LayoutState layoutState)
	{
		// Null without a title; a placeholder text block when the title has no text.
		return this.titleNode != null ? this.titleNode.text != null ? this.titleNode.text : TextFactory.createText("Axis Title") : null;
	}

	/**
	 * The value a key has until the reader sets it: the scales, the format and the axis's shape
	 * and text properties (23, 31) are made on first use so the reader fills them in place (the
	 * scales start automatic); tick marks (16, 17), gridlines, the display units (9), the cross
	 * axis and the texts have none.
	 */
	static Object defaultProperty(int key)
	{
		switch (key) {
			case 1: case 2: case 32:
				return Boolean.FALSE;
			case 26:
				return Boolean.TRUE;
			case 0: case 3: case 4: case 5: case 8: case 13: case 15: case 24:
				return 0;
			case 10:
				return 1;
			case 20:
				return Boolean.FALSE;
			case 11:
				return 100;
			case 25: case 28:
				return 1;
			case 6:
				return 0.0D;
			case 12: case 14:
				return NumericValue2.of(0.0D);
			case 22:
				return new ComputedStyle();
			case 23:
				return new LabelStyle();
			case 31:
				return new ChartTextProperties();
			default:
				return null;
		}
	}

	public final boolean isReversed()
	{
		return isSpanDefaultZero();
	}

	/** Key 32 holds the axis's delete element. */
	public final boolean isDeleted()
	{
		return isEnabled();
	}

	/** Tick marks: key 16 the major, key 17 the minor; 3 means none. */
	public final int getMajorTickMark()
	{
		return getZOrder();
	}

	public final int getMinorTickMark()
	{
		return getMajorUnit();
	}

	public final int getIndex()
	{
		return getAxisIndex();
	}

	public final void setIndex(int value)
	{
		setDisplayMode(value);
	}

	/** Where the cross axis crosses: 0 auto zero, 1 max, 2 min, 3 at a value. */
	public final int getPlacement()
	{
		return getAxisPosition();
	}

	public final StrokeStyle getLineStyle()
	{
		return getAxisLayout();
	}

	public final boolean isOppositeSide()
	{
		return isReversedCrossing();
	}

	/** Crossing between categories: the crossBetween setting 0. */
	public final boolean isBetweenTicks()
	{
		return getTickMarkCount() == 0;
	}

	public final boolean isCategoryAxis()
	{
		return isPrimary();
	}

	/** Tick label position 3 is none. */
	public final boolean isLabelsHidden()
	{
		return getAxisStyle() == 3;
	}

	/** The rotation of the tick labels in degrees; 0 when the text properties set none. */
	public final double getLabelRotation()
	{
		ChartTextProperties style = getTextStyle();
		RotationSpec rotation = style == null ? null : style.getProperties().getRotation();
		return rotation == null ? 0.0 : rotation.getAngle();
	}

	/** The text properties of the axis labels (key 31). */
	public final ChartTextProperties getTextStyle()
	{
		return getChart();
	}

	/** The line and fill of the axis (key 23), drawn with its labels and ticks. */
	public final LabelStyle getRenderStyle()
	{
		return getChartAxis();
	}

	/** Category, date and series axes place points at discrete ticks; a value axis (kind 2) does not. */
	public final boolean isDiscrete()
	{
		return axisType != 2;
	}

	/** The font metrics of the axis labels. */
	public final FontMetricsCache getLineMetrics()
	{
		return getScale();
	}

	/** Key 26 stays true until a tickLblSkip element sets the label interval (key 25). */
	public final boolean hasAutoLabelInterval()
	{
		return isLabelVisible();
	}

	public final int getLabelInterval()
	{
		return getLabelPosition();
	}

	/** Every how many ticks a tick mark is drawn (tickMarkSkip, key 28). */
	public final int getTickInterval()
	{
		return getTickLabelSpacing();
	}

	public final boolean crossesAtMax()
	{
		return getPlacement() == 1;
	}

    // Stand-in: whether the axis leads its pair is not held here.
    public boolean isLeading() {
        return false;
    }

    // Stand-in: whether labels may be skipped is not held here.
    public boolean isLabelSkipAllowed() {
        return false;
    }

    // Stand-in: whether the axis range expands on its own is not held here.
    public boolean isAutoExpand() {
        return false;
    }

    // Stand-in: whether the tick labels sit inside is not held here.
    public boolean isTickLabelsInside() {
        return false;
    }
}
