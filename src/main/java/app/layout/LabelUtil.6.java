package app.layout;

import app.codec.AlignmentUtil;
import app.codec.CompoundItem;
import app.layout.common.DataChecks;
import app.codec.Flag;
import app.codec.LocaleContext;
import app.codec.LruCache;
import app.codec.MarkupWriter;
import app.codec.NameTree;
import app.layout.common.RangePair;
import app.layout.common.RangeSet;
import app.codec.Rectangle;
import app.layout.common.TextChecks;
import app.layout.common.TextFormat;
import app.util.calc.TextMathUtils;
import core.util.CoreUtils;
import java.util.ArrayList;
import java.util.Collection;

public final class LabelUtil {
  public static LruCache<ShapeTypeInfo> shapeTypeCache;
  
  /**
   * Fewer than two range values does nothing. Slot 18 must hold a LabelStyle before apply is
   * called, because the cast would otherwise pass null.
   */
  public static void applyRanges(DataLabel label, long... ranges) {
    if (ranges.length < 2)
      return; 
    Flag flag = Flag.fromRanges(ranges, false, false);
    LabelConfig labelConfig = label.config;
    // slot 18 holds the label style; create it on first use
    if (labelConfig.attributes.get(18) == null)
      labelConfig.attributes.put(18, new LabelStyle()); 
    TextFactory.apply(flag, (LabelStyle)labelConfig.attributes.get(18), null, label.context.theme.defaults.get(), label.config.resolve());
    // The same flag is also stored on theme child 21, after the style has been updated.
    label.context.theme.getChild(21).setFlags(flag);
  }
  
  public static void writeBlipFill(String prefix, PictureElement picture, WriteContext context) {
    XmlWriter xmlWriter = context.writer;
    xmlWriter.startElement(TextFormat.format("{0}:blipFill", prefix));
    // The dpi is read as an unsigned 32-bit value, so an int of -1 becomes 4294967295 and is still
    // written. Only 0 leaves the attribute out.
    long dpi = picture.dpi & 0xFFFFFFFFL;
    if (dpi > 0L) {
      ThreadLocal<LocaleContext> localeHolder = AlignmentUtil.localeHolder;
      xmlWriter.writeAttribute("dpi", Long.toString(dpi));
    } 
    // Any fill mode that is not a BlipEffect writes rotWithShape only when it is false. A true
    // value is left to the default.
    if (picture.getFillMode() instanceof BlipEffect || !picture.rotateWithShape)
      xmlWriter.writeAttribute("rotWithShape", picture.rotateWithShape ? "1" : "0"); 
    // The children follow the blipFill order: blip, then srcRect, then the fill mode element.
    // Reordering these calls changes the output order.
    writeChartPart(picture.getBlip(), context, "a:blip");
    xmlWriter.writeRect(picture.getSourceRect(), "a", "srcRect", false);
    picture.getFillMode().write(xmlWriter);
    xmlWriter.endElement(false);
  }
  
  /**
   * A null color writes nothing. The color type picks the element name, and an unknown type throws
   * IllegalArgumentException. Every branch writes its transforms as children before closing the
   * element.
   */
  public static void writeColor(String prefix, ColorBase color, WriteContext context) {
    if (color == null)
      return; 
    boolean strict = true;
    switch (color.getType()) {
      case 0: {
        SrgbColor srgbColor = (SrgbColor)color;
        String name = TextFormat.format("{0}:srgbClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        xmlWriter.writeOptionalAttribute(XmlNames.qualify(prefix, "val"), srgbColor.hex);
        // The a14 attribute is written together with its namespace and an mc:Ignorable entry.
        // Readers that do not know a14 can then skip it instead of rejecting the element.
        if (srgbColor.legacyIndex != null) {
          PropertySink propertySink = context.writer;
          String str = TextFormat.format("{0}:legacySpreadsheetColorIndex", "a14");
          String str1 = Namespaces.uri(14, context.getConformance() != 2 ? false : strict);
          propertySink.writeOptionalAttribute(str, srgbColor.legacyIndex);
          propertySink.writeOptionalAttribute("mc:Ignorable", "a14");
          propertySink.writeOptionalAttribute("xmlns:a14", "http://schemas.microsoft.com/office/drawing/2010/main");
          propertySink.writeOptionalAttribute("xmlns:mc", str1);
        } 
        writeEachEntry(prefix, srgbColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 1: {
        HslColor hslColor = (HslColor)color;
        String name = TextFormat.format("{0}:hslClr", prefix);
        XmlWriter xmlWriter = context.writer;
        // Percentages use strict formatting only when conformance is 2.
        if (context.getConformance() != 2)
          strict = false; 
        xmlWriter.startElement(name);
        xmlWriter.writeAngleAttribute(XmlNames.qualify(prefix, "hue"), hslColor.hue.value);
        xmlWriter.writeOptionalAttribute(XmlNames.qualify(prefix, "sat"), ColorStopUtil.formatPercent(hslColor.saturation, strict));
        xmlWriter.writeOptionalAttribute(XmlNames.qualify(prefix, "lum"), ColorStopUtil.formatPercent(hslColor.luminance, strict));
        writeEachEntry(prefix, hslColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 2: {
        ScrgbColor scrgbColor = (ScrgbColor)color;
        String name = TextFormat.format("{0}:scrgbClr", prefix);
        MarkupWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        writeDoubleAttr(context, prefix, "r", scrgbColor.red);
        writeDoubleAttr(context, prefix, "g", scrgbColor.green);
        writeDoubleAttr(context, prefix, "b", scrgbColor.blue);
        writeEachEntry(prefix, scrgbColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 3: {
        ColorBase placeholderColor = (SchemeColorRef)color;
        String name = TextFormat.format("{0}:schemeClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        // Type 3 always writes the placeholder value "phClr". Only the transforms come from the
        // color object.
        xmlWriter.writeOptionalAttribute(XmlNames.qualify(prefix, "val"), "phClr");
        writeEachEntry(prefix, placeholderColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 4: {
        PresetColor presetColor = (PresetColor)color;
        String name = TextFormat.format("{0}:prstClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        xmlWriter.writeOptionalAttribute(XmlNames.qualify(prefix, "val"), presetColor.name);
        writeEachEntry(prefix, presetColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 5: {
        ThemeColor themeColor = (ThemeColor)color;
        // Type 5 also writes schemeClr, but its val is the scheme name mapped from the theme
        // index.
        String name = TextFormat.format("{0}:schemeClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        xmlWriter.writeOptionalAttribute(XmlNames.qualify(prefix, "val"), ThemeColorMapper.toSchemeName(themeColor.themeIndex));
        writeEachEntry(prefix, themeColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      case 6: {
        SysColor sysColor = (SysColor)color;
        String name = TextFormat.format("{0}:sysClr", prefix);
        XmlWriter xmlWriter = context.writer;
        xmlWriter.startElement(name);
        xmlWriter.writeOptionalAttribute(XmlNames.qualify(prefix, "val"), sysColor.name);
        // lastClr is left out when it equals the empty string.
        xmlWriter.writeAttributeUnlessDefault(XmlNames.qualify(prefix, "lastClr"), sysColor.getLastColor(), "");
        writeEachEntry(prefix, sysColor.getTransforms(), context);
        xmlWriter.endElement(false);
        return;
      }
      default:
        throw new IllegalArgumentException("Unexpected Dml color type.");
    } 
  }
  
  /**
   * Slot 13 of the operator's props holds the series list. A null or empty list writes nothing.
   * Each chart type writes a different set of child elements, in its own order. An unknown chart
   * type throws IllegalArgumentException.
   */
  public static void writeChartSeries(BaseOperator operator, WriteContext context) {
    ArrayList<Series> seriesList = (ArrayList<Series>)operator.props.get(13);
    if (seriesList == null || seriesList.size() == 0)
      return; 
    switch (operator.getChartType()) {
      case 0:
      case 1: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          writeSortKeys(series, context, false);
          ChildNode.writePictureOptions(series.getFormat().getPictureOptions(), xmlWriter, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.hasDataLabels)
            ChildNode.writeDataLabels(series.getDataLabels(), context, false); 
          ChildNode.writeTrendlines(series.trendlines, context);
          ChildNode.writeErrorBars(series.xErrorBars, context);
          ChildNode.writeErrorBars(series.yErrorBars, context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategories(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValues(), context);
          writeSeriesList(series, context, false);
        } 
        break;
      }
      case 2:
      case 3:
      case 4: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          writeSortKeys(series, context, false);
          ChildNode.writeMarker(series.getFormat().getMarker(), context, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.hasDataLabels)
            ChildNode.writeDataLabels(series.getDataLabels(), context, false); 
          ChildNode.writeTrendlines(series.trendlines, context);
          ChildNode.writeErrorBars(series.xErrorBars, context);
          ChildNode.writeErrorBars(series.yErrorBars, context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategories(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValues(), context);
          xmlWriter.writeElement(ChildNode.qualifiedName("smooth", false), "val", series.smooth);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 5: {
        MarkupWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          writeSortKeys(series, context, false);
          ChildNode.writeMarker(series.getFormat().getMarker(), context, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.hasDataLabels)
            ChildNode.writeDataLabels(series.getDataLabels(), context, false); 
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategories(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValues(), context);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 6: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          writeSortKeys(series, context, false);
          ChildNode.writeMarker(series.getFormat().getMarker(), context, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.hasDataLabels)
            ChildNode.writeDataLabels(series.getDataLabels(), context, false); 
          ChildNode.writeTrendlines(series.trendlines, context);
          ChildNode.writeErrorBars(series.xErrorBars, context);
          ChildNode.writeErrorBars(series.yErrorBars, context);
          // For this chart type, categories are written as xVal and values as yVal.
          ChildNode.writeDataSource(ChildNode.qualifiedName("xVal", false), series.getCategories(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("yVal", false), series.getValues(), context);
          xmlWriter.writeElement(ChildNode.qualifiedName("smooth", false), "val", series.smooth);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 7:
      case 8:
      case 9:
      case 12: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          writeSortKeys(series, context, false);
          // An explosion of -1 means unset, and no element is written.
          if (series.getFormat().getExplosion() != -1)
            xmlWriter.writeElement(ChildNode.qualifiedName("explosion", false), "val", series.getFormat().getExplosion()); 
          ChildNode.writeDataPoints(series, context, false);
          if (series.hasDataLabels)
            ChildNode.writeDataLabels(series.getDataLabels(), context, false); 
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategories(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValues(), context);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 10:
      case 11: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          writeSortKeys(series, context, false);
          // Slot 2 of the format must hold a Boolean. A null value throws NullPointerException
          // when unboxed.
          xmlWriter.writeElement(ChildNode.qualifiedName("invertIfNegative", false), "val", ((Boolean)series.getFormat().props.getValue(2)).booleanValue());
          ChildNode.writePictureOptions(series.getFormat().getPictureOptions(), xmlWriter, false);
          ChildNode.writeDataPoints(series, context, false);
          if (series.hasDataLabels)
            ChildNode.writeDataLabels(series.getDataLabels(), context, false); 
          ChildNode.writeTrendlines(series.trendlines, context);
          ChildNode.writeErrorBars(series.xErrorBars, context);
          ChildNode.writeErrorBars(series.yErrorBars, context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategories(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValues(), context);
          int shape = series.shape;
          // Shape is written only when it is not 6 and differs from the chart group's value in
          // slot 16. A series that matches its group writes nothing. Slot 16 must hold an Integer,
          // because unboxing null throws NullPointerException.
          if (shape != 6 && shape != ((Integer)series.chartGroup.props.getValue(16)).intValue()) {
            String str = ChildNode.qualifiedName("shape", false);
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = "val";
            int shapeValue = series.shape;
            arrayOfObject[1] = EnumNames.SHAPE_TYPES.nameOf(shapeValue, "");
            xmlWriter.writeElement(str, arrayOfObject);
          } 
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 13:
      case 14: {
        MarkupWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          writeSortKeys(series, context, false);
          ChildNode.writeDataSource(ChildNode.qualifiedName("cat", false), series.getCategories(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("val", false), series.getValues(), context);
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 15: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          xmlWriter.startElement(ChildNode.qualifiedName("ser", false));
          writeSortKeys(series, context, false);
          xmlWriter.writeElement(ChildNode.qualifiedName("invertIfNegative", false), "val", ((Boolean)series.getFormat().props.getValue(2)).booleanValue());
          ChildNode.writeDataPoints(series, context, false);
          if (series.hasDataLabels)
            ChildNode.writeDataLabels(series.getDataLabels(), context, false); 
          ChildNode.writeTrendlines(series.trendlines, context);
          ChildNode.writeErrorBars(series.xErrorBars, context);
          ChildNode.writeErrorBars(series.yErrorBars, context);
          // Bubble series write x, y and size sources, with categories as xVal.
          ChildNode.writeDataSource(ChildNode.qualifiedName("xVal", false), series.getCategories(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("yVal", false), series.getValues(), context);
          ChildNode.writeDataSource(ChildNode.qualifiedName("bubbleSize", false), series.getBubbleSizes(), context);
          // Slot 3 must hold a Boolean for the same reason as slot 2 above.
          xmlWriter.writeElement(ChildNode.qualifiedName("bubble3D", false), "val", ((Boolean)series.getFormat().props.getValue(3)).booleanValue());
          writeSeriesList(series, context, false);
        } 
        return;
      }
      case 16: {
        XmlWriter xmlWriter = context.writer;
        for (Series series : seriesList) {
          // This chart type passes true to qualifiedName and the helpers, where every other type
          // passes false.
          xmlWriter.startElement(ChildNode.qualifiedName("series", true));
          int layoutId = series.layoutId;
          xmlWriter.writeOptionalAttribute("layoutId", EnumNames.LAYOUT_IDS.nameOf(layoutId, ""));
          boolean hidden = series.hidden;
          // The attribute is written only when hidden is true, so it is always "1". A visible
          // series relies on the default.
          if (hidden)
            xmlWriter.writeAttribute("hidden", hidden ? "1" : "0"); 
          Series owner = series.owner;
          if (owner != null) {
            // The owner is written as its position in this same list. An owner that is not in the
            // list writes no ownerIdx.
            int ownerIndex = seriesList.indexOf(owner);
            if (ownerIndex >= 0)
              xmlWriter.writeIntAttribute("ownerIdx", ownerIndex); 
          } 
          xmlWriter.writeOptionalAttribute("uniqueId", series.uniqueId);
          int formatIndex = series.formatIndex;
          // A negative formatIndex means unset and writes nothing. dataId and axisId below follow
          // the same rule.
          if (formatIndex >= 0)
            xmlWriter.writeIntAttribute("formatIdx", formatIndex); 
          writeSortKeys(series, context, true);
          MarkerFormat valueColors = series.valueColors;
          // valueColors is written only when at least one of the min, mid and max colors is set.
          if (valueColors != null && !(valueColors.minColor == null && valueColors.midColor == null && valueColors.maxColor == null)) {
            MarkupWriter colorWriter = context.writer;
            colorWriter.startElement(ChildNode.qualifiedName("valueColors", true));
            ChildNode.writeValueColor("minColor", valueColors.minColor, context);
            ChildNode.writeValueColor("midColor", valueColors.midColor, context);
            ChildNode.writeValueColor("maxColor", valueColors.maxColor, context);
            ChildNode.qualifiedName("valueColors", true);
            colorWriter.endElement(false);
          } 
          ChildNode.writeDataPoints(series, context, true);
          if (series.hasDataLabels)
            ChildNode.writeDataLabels(series.getDataLabels(), context, true); 
          if (series.dataId >= 0)
            xmlWriter.writeElement(ChildNode.qualifiedName("dataId", true), "val", series.dataId); 
          CellStyle2 layoutProperties = series.getLayoutProperties();
          // layoutPr is written only when the layout property store has entries.
          if (((StyleStore)layoutProperties.props).size() != 0) {
            XmlWriter layoutWriter = context.writer;
            layoutWriter.startElement(ChildNode.qualifiedName("layoutPr", true));
            Object parentLayout = layoutProperties.get(0);
            if (parentLayout != null) {
              String str = ChildNode.qualifiedName("parentLabelLayout", true);
              Object[] arrayOfObject = new Object[2];
              arrayOfObject[0] = "val";
              int intValue = (Integer)parentLayout;
              arrayOfObject[1] = EnumNames.PARENT_LABEL_LAYOUTS.nameOf(intValue, "");
              layoutWriter.writeElement(str, arrayOfObject);
            } 
            Object regionLayout = layoutProperties.get(1);
            if (regionLayout != null) {
              String str = ChildNode.qualifiedName("regionLabelLayout", true);
              Object[] arrayOfObject = new Object[2];
              arrayOfObject[0] = "val";
              int intValue = (Integer)regionLayout;
              arrayOfObject[1] = EnumNames.REGION_LABEL_LAYOUTS.nameOf(intValue, "");
              layoutWriter.writeElement(str, arrayOfObject);
            } 
            // The five visibility flags from slots 2 to 6 are written as attributes on one
            // element.
            layoutWriter.writeElement(ChildNode.qualifiedName("visibility", true), "connectorLines", layoutProperties.get(2), "meanLine", layoutProperties.get(3), 
                "meanMarker", layoutProperties.get(4), "nonoutliers", layoutProperties.get(5), "outliers", layoutProperties.get(6));
            // Only the presence of slot 7 matters; its value is not written, and the element is
            // always empty.
            if (layoutProperties.get(7) != null)
              layoutWriter.writeTextElement(ChildNode.qualifiedName("aggregation", true), null); 
            ValueTable valueTable = (ValueTable)layoutProperties.get(8);
            if (valueTable != null && ((StyleStore)valueTable.props).size() != 0) {
              XmlWriter binningWriter = context.writer;
              binningWriter.startElement(ChildNode.qualifiedName("binning", true));
              Object intervalClosed = valueTable.get(2);
              if (intervalClosed != null) {
                int intValue = (Integer)intervalClosed;
                binningWriter.writeOptionalAttribute("intervalClosed", EnumNames.INTERVAL_CLOSED.nameOf(intValue, ""));
              } 
              ChildNode.writeBinBoundary("underflow", (NumericValue2)valueTable.get(3), binningWriter);
              ChildNode.writeBinBoundary("overflow", (NumericValue2)valueTable.get(4), binningWriter);
              Object binSize = valueTable.get(0);
              // When both are set, binSize wins and binCount is not written.
              if (binSize != null) {
                binningWriter.writeElement(ChildNode.qualifiedName("binSize", true), "val", binSize);
              } else {
                Object binCount = valueTable.get(1);
                if (binCount != null)
                  binningWriter.writeElement(ChildNode.qualifiedName("binCount", true), "val", binCount); 
              } 
              ChildNode.qualifiedName("binning", true);
              binningWriter.endElement(false);
            } 
            Object quartileMethod = layoutProperties.get(10);
            if (quartileMethod != null) {
              String str = ChildNode.qualifiedName("statistics", true);
              Object[] arrayOfObject = new Object[2];
              arrayOfObject[0] = "quartileMethod";
              int intValue = (Integer)quartileMethod;
              arrayOfObject[1] = EnumNames.QUARTILE_METHODS.nameOf(intValue, "");
              layoutWriter.writeElement(str, arrayOfObject);
            } 
            ArrayList<Integer> subtotals = (ArrayList<Integer>)layoutProperties.get(11);
            if (subtotals != null && subtotals.size() != 0) {
              layoutWriter.startElement(ChildNode.qualifiedName("subtotals", true));
              // Each subtotal index becomes its own idx element, in list order. A null entry
              // throws when unboxed.
              for (Integer index : subtotals) {
                int intValue = index;
                layoutWriter.writeElement(ChildNode.qualifiedName("idx", true), "val", intValue);
              } 
              ChildNode.qualifiedName("subtotals", true);
              layoutWriter.endElement(false);
            } 
            // Extension handlers run last, so their output closes the layoutPr content.
            TextMathUtils.invokeMixedHandlers(ChildNode.extensionHandlers(true), null, (NameTree)layoutProperties.get(12), context, "layoutPr", true, layoutWriter, 
                false);
          } 
          if (series.axisId >= 0)
            xmlWriter.writeElement(ChildNode.qualifiedName("axisId", true), "val", series.axisId); 
          writeSeriesList(series, context, true);
        } 
        return;
      }
      default:
        throw new IllegalArgumentException("Unexpected Dml chart type");
    } 
  }
  
  /**
   * Nothing is written unless the value is a BorderLine with a type other than 0. The width is
   * multiplied by 8, so a width of 0.75 is written as the value 6.
   */
  public static void writeLineStyle(String name, Object value, PropertySink propertySink) {
    if (value instanceof BorderLine) {
      BorderLine borderLine = (BorderLine)value;
      if (borderLine.getType() != 0) {
        propertySink.startElement(name);
        int type = borderLine.getType();
        propertySink.writeOptionalAttribute("type", AttrValues.lineTypes.nameOf(type, ""));
        propertySink.writeOptionalAttribute("width", AlignmentUtil.formatNumber(borderLine.getWidth() * 8.0D));
        propertySink.writeOptionalAttribute("shadow", ColorFormat.toHex(borderLine.getShadow(), false));
        propertySink.endElement(false);
      } 
    } 
  }
  
  /**
   * Turns measures into layer effects keyed by id. A null or empty list returns a new empty
   * ArrayList. A null effect or one with id 0 is dropped. For measures A (id 3), B (id 3, type 5)
   * and C (id 3, type 11), B is ignored and C replaces A, so only C is returned.
   */
  public static Collection<LayerEffect> collectEffects(ArrayList<Measure2> measures, ResolveContext resolveContext) {
    if (measures != null && measures.size() != 0) {
      CompoundItem effects = new CompoundItem<>();
      for (Measure2 measure : measures) {
        LayerEffect layerEffect = createElementRenderer(measure, resolveContext);
        if (layerEffect != null && layerEffect.getId() != 0) {
          // an effect with an id already present is only replaced by a type 11 measure
          if (effects.containsKey(layerEffect.getId())) {
            if (measure.getType() != 11)
              continue; 
            effects.remove(layerEffect.getId());
          } 
          effects.put(layerEffect.getId(), layerEffect);
        } 
      } 
      return effects.values();
    } 
    return new ArrayList<>();
  }
  
  /**
   * The attribute is skipped when the value equals the empty string.
   */
  public static void writeStringIfPresent(String name, String value, TagWriter tagWriter) {
    if (!TextFormat.areEqual(value, ""))
      tagWriter.setAttribute(name, value, 0); 
  }
  
  /**
   * Uses the layout's own packed size only when useOwnSize is true and that size is specified.
   * Otherwise it uses the parent's layout size. The rectangle always starts at 0, 0.
   */
  public static Rectangle readBounds(LayoutInfo2 layoutInfo, boolean useOwnSize) {
    long size;
    if (useOwnSize && !CoreUtils.isUnspecified(layoutInfo.packedSize)) {
      size = layoutInfo.getPackedSize();
    } else {
      size = layoutInfo.parent.getLayout().getPackedSize();
    } 
    // the packed size holds the width in its low 32 bits and the height in its high 32 bits
    float width = Float.intBitsToFloat((int)size);
    float height = CoreUtils.highFloat(size);
    return new Rectangle(0.0F, 0.0F, width, height);
  }
  
  /**
   * Nothing is written when the flag for lockType is unset, and that check comes before the
   * switch. An unknown lockType throws IllegalArgumentException only when a value is present for
   * it; otherwise it returns silently. Types 0 to 13 each map to one attribute name.
   */
  public static void writeLockAttribute(int lockType, LockFlags lockFlags, XmlWriter xmlWriter) {
    Object o = lockFlags.props.getValue(lockType);
    if (o == null)
      return; 
    String str;
    switch (lockType) {
      case 0:
        str = "noGrp";
        break;
      case 1:
        str = "noSelect";
        break;
      case 2:
        str = "noRot";
        break;
      case 3:
        str = "noChangeAspect";
        break;
      case 4:
        str = "noMove";
        break;
      case 5:
        str = "noResize";
        break;
      case 6:
        str = "noEditPoints";
        break;
      case 7:
        str = "noAdjustHandles";
        break;
      case 8:
        str = "noChangeArrowheads";
        break;
      case 9:
        str = "noChangeShapeType";
        break;
      case 10:
        str = "noDrilldown";
        break;
      case 11:
        str = "noUngrp";
        break;
      case 12:
        str = "noCrop";
        break;
      case 13:
        str = "noTextEdit";
        break;
      default:
        throw new IllegalArgumentException("Unexpected lock type.");
    } 
    xmlWriter.writeFlagAttribute(str, o);
  }
  
  /**
   * r:embed is written only when image data is present, and r:link only when the link target has
   * text. Both can be written on the same element.
   */
  public static void writeRelationships(ChartPartRef chartPartRef, WriteContext context) {
    PropertySink propertySink = context.writer;
    if (DataChecks.hasData(chartPartRef.imageData))
      propertySink.writeOptionalAttribute("r:embed", context.getEmbedRelId(chartPartRef.getImagePart())); 
    if (TextChecks.hasText(chartPartRef.linkTarget))
      propertySink.writeOptionalAttribute("r:link", context.getLinkRelId(chartPartRef.linkTarget)); 
  }
  
  /**
   * A null target writes nothing. A target without text still writes the element, with an empty
   * r:id. The namespace URIs use strict form only when conformance is 2.
   */
  public static void writeHyperlink(String elementName, String target, String targetFrame, String tooltip, NameTree<FontStyleProperty2> extensions, WriteContext context) {
    if (target == null)
      return; 
    boolean bool = true;
    if (context.getConformance() != 2)
      bool = false; 
    XmlWriter xmlWriter = context.writer;
    xmlWriter.startElement(elementName);
    xmlWriter.writeOptionalAttribute("xmlns:a", Namespaces.uri(6, bool));
    String relationshipId = "";
    if (TextChecks.hasText(target)) {
      relationshipId = context.getHyperlinkRelId(target);
    } else {
      relationshipId = "";
    } 
    xmlWriter.writeAttribute("r:id", relationshipId);
    xmlWriter.writeOptionalAttribute("xmlns:r", Namespaces.uri(0, bool));
    xmlWriter.writeOptionalAttribute("tgtFrame", targetFrame);
    xmlWriter.writeOptionalAttribute("tooltip", tooltip);
    ExtLstWriter.write(extensions, context);
    xmlWriter.endElement(false);
  }
  
  /**
   * Each packed long is split with its low 32 bits as the first value and its high 32 bits as the
   * second. For example, 0x0000000500000002 gives the pair (2, 5). Pairs are added in the order
   * the source returns them.
   */
  public static RangeSet toRangeSet(RangeSource rangeSource) {
    RangeSet rangeSet = new RangeSet();
    for (long packed : rangeSource.getPackedRanges()) {
      RangePair rangePair = new RangePair((int)packed, (int)(packed >> 32L));
      CoreUtils.add(rangeSet.ranges, rangePair);
    } 
    return rangeSet;
  }
}
