/*
 * Value object of chart layout settings that can be shared: resolveInherited swaps an instance for
 * an equal one already held in its registry's chart property map, or registers it there. equals
 * and computeHash walk the same list of fields in the same order, so a field added to one has to
 * be added to the other to keep equal instances hashing alike. Both reach the nested TableSettings
 * through getInnerProps, which creates it on first use from the same registry.
 */
package app.layout;

public final class ChartProperties extends HashBuilder
{
  public int titleX, titleY;
  public int plotX, plotY;
  public int plotWidth, plotHeight;
  /**
   * isNegativeOffset tests axisMin for the horizontal case and axisMax otherwise.
   */
  public int axisMin, axisMax;
  public boolean visible, enabled;
  public int startX, startY;
  public boolean smooth;
  public int rotation;
  public int dataMin, dataMax;
  public boolean locked;
  public boolean reversed;
  /**
   * A negative valueStart marks settings without an extent; see hasExtent.
   */
  public int valueStart, valueEnd;
  public int markerSize;
  public int labelOffset;
  public int minValue, maxValue;
  public int majorUnit, minorUnit;
  public int tickOffset;
  public int gapWidth;
  public int overlap;
  public int stackIndex;
  public boolean showGridlines;
  public boolean showLegend;
  public int seriesIndex;
  public int innerLeft, innerTop, innerRight, innerBottom;
  public int outerLeft, outerTop, outerRight, outerBottom;

  public int fontSize;
  /**
   * Null until getInnerProps creates it; equals and computeHash read it only through that method.
   */
  public TableSettings innerProps;

  public int[] dashPattern;
  public int[] lineWidths;
  /** The line pitch of the document grid, in 1/4096 units (Span2 reads it when gapWidth is 1). */
  public int linePitch;
  /** The label sits to the right of the layout (TextLineRenderer places it past the layout width plus spacing). */
  public boolean rightAligned;
  /** The spacing between a label and its shape's text. */
  public int spacing;

  /** Returns the shared equal instance from the registry, registering this one if none exists. */
  public static ChartProperties resolveInherited(ChartProperties parentProperties)
  {
    MapRegistry registry = parentProperties.source;
    // With no registry there is nothing to share with, and a frozen instance is also returned as
    // it is.
    if (registry == null)
      return parentProperties;
    if (parentProperties.frozen)
      return parentProperties;
    // This instance is the lookup key, so an earlier registered instance with equal settings is
    // found and returned instead.
    ChartProperties cp = app.codec.BitArrays.getIfPresent(registry.chartPropertiesMap,
      parentProperties);
    if (cp == null)
      app.common.CommonUtil.put(parentProperties.source.chartPropertiesMap, parentProperties,
        parentProperties);
    else
      parentProperties = cp;
    return parentProperties;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
        return true;
    }

    // obj is cast and compared field by field only after equalsHash accepts it.
    if (!equalsHash(obj))
        return false;

    ChartProperties cp = (ChartProperties) obj;
    // Calling getInnerProps on both sides creates an empty TableSettings on either instance that
    // lacked one, so comparing can allocate.
    return titleX == cp.titleX
        && titleY == cp.titleY
        && plotX == cp.plotX
        && plotY == cp.plotY
        && plotWidth == cp.plotWidth
        && plotHeight == cp.plotHeight
        && axisMin == cp.axisMin
        && axisMax == cp.axisMax
        && visible == cp.visible
        && enabled == cp.enabled
        && startX == cp.startX
        && startY == cp.startY
        && smooth == cp.smooth
        && rotation == cp.rotation
        && dataMin == cp.dataMin
        && dataMax == cp.dataMax
        && reversed == cp.reversed
        && valueStart == cp.valueStart
        && valueEnd == cp.valueEnd
        && markerSize == cp.markerSize
        && labelOffset == cp.labelOffset
        && minValue == cp.minValue
        && maxValue == cp.maxValue
        && majorUnit == cp.majorUnit
        && minorUnit == cp.minorUnit
        && tickOffset == cp.tickOffset
        && gapWidth == cp.gapWidth
        && overlap == cp.overlap
        && fontSize == cp.fontSize
        && innerLeft == cp.innerLeft
        && innerTop == cp.innerTop
        && innerRight == cp.innerRight
        && innerBottom == cp.innerBottom
        && outerLeft == cp.outerLeft
        && outerTop == cp.outerTop
        && outerRight == cp.outerRight
        && outerBottom == cp.outerBottom
        && showGridlines == cp.showGridlines
        && showLegend == cp.showLegend
        && seriesIndex == cp.seriesIndex
        && locked == cp.locked
        && app.codec.BitArrays.areEqual(getInnerProps(), cp.getInnerProps())
        && app.codec.ArrayUtil.intArrayEquals(dashPattern, cp.dashPattern)
        && app.codec.ArrayUtil.intArrayEquals(lineWidths, cp.lineWidths)
        && linePitch == cp.linePitch
        && rightAligned == cp.rightAligned
        && spacing == cp.spacing;
  }

  /** Whether the chosen axis value is negative. */
  public boolean isNegativeOffset(boolean isHorizontal)
  {
    // Example: with axisMin -5 and axisMax 10, the horizontal query gives true and the vertical
    // one false.
    if (isHorizontal)
    {
      return axisMin < 0;
    }
    else
    {
      return axisMax < 0;
    }
  }

  @Override public void computeHash()
  {
    // Mixes the fields compared by equals, in the same order, so equal settings give equal hashes;
    // mixObject near the end also goes through getInnerProps.
    mixInt(titleX);
    mixInt(titleY);
    mixInt(plotX);
    mixInt(plotY);
    mixInt(plotWidth);
    mixInt(plotHeight);
    mixInt(axisMin);
    mixInt(axisMax);
    mixBoolean(visible);
    mixBoolean(enabled);
    mixInt(startX);
    mixInt(startY);
    mixBoolean(smooth);
    mixInt(rotation);
    mixInt(dataMin);
    mixInt(dataMax);
    mixBoolean(reversed);
    mixInt(valueStart);
    mixInt(valueEnd);
    mixInt(markerSize);
    mixInt(labelOffset);
    mixInt(minValue);
    mixInt(maxValue);
    mixInt(majorUnit);
    mixInt(minorUnit);
    mixInt(tickOffset);
    mixInt(gapWidth);
    mixInt(overlap);
    mixInt(fontSize);
    mixInt(innerLeft);
    mixInt(innerTop);
    mixInt(innerRight);
    mixInt(innerBottom);
    mixInt(outerLeft);
    mixInt(outerTop);
    mixInt(outerRight);
    mixInt(outerBottom);
    mixBoolean(showGridlines);
    mixBoolean(showLegend);
    mixInt(seriesIndex);
    mixBoolean(locked);
    mixObject(getInnerProps());
    mixArray(dashPattern);
    mixArray(lineWidths);
    mixInt(linePitch);
    mixBoolean(rightAligned);
    mixInt(spacing);
  }

  public ChartProperties(MapRegistry cdp)
  {
    super(cdp);
  }

  public TableSettings getInnerProps()
  {
    // Created lazily with this instance's registry, so the nested settings share its source.
    if (innerProps == null)
      innerProps = new TableSettings(source);
    return innerProps;
  }
  public boolean hasExtent()
  {
    // Zero counts as an extent: valueStart 0 gives true, -1 gives false.
    return valueStart >= 0;
  }

  @Override public int hashCode()
  {
    return super.hashCode();
  }
  // Stand-in: the insets are not kept here (LabelUtil.computeShapeBounds reads their sides).
  public ChartInsets getInsets() { return null; }
}
