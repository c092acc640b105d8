/*
 * Describes a gradient fill as an ordered list of color stops, a shading source (the fallback) and
 * an optional transform, and turns them into a ShadingPaint for drawing. The stop list, fallback
 * and transform are created lazily by their getters, so equals, hashCode and copy always see
 * non-null values, and reading them can allocate. createDrawable resolves each stop's color
 * against the draw context's theme and color map. It pads the list with end stops at 0 and 1 when
 * needed and reverses it when the shade is hidden.
 */
package app.layout;

import app.codec.Color2;
import app.codec.ColorStop;
import app.common.CommonUtil;
import app.codec.Drawable;
import app.codec.GeometryUtil;
import app.codec.BooleanHash;
import app.codec.MathUtil;
import app.codec.ShadingPaint;
import app.codec.Rectangle;
import java.util.ArrayList;

public class GradientFill extends FillBase {
  public boolean graphicFlag;
  public int mode;
  public ArrayList<ModelPoint> stops;
  public GradientShade styleSource;
  public AffineMatrix transform;
  /**
   * Set by setFallback; when true, createDrawable uses this fill's own shade even if the context's
   * resolver fill is a GradientFill with its own.
   */
  public boolean fallbackSet = false;

  @Override // FillBase
  public final int getKind() {
    return 1;
  }

  /**
   * True when the last stop does not sit at about 1.0, so createDrawable appends a stop at 1.0 in
   * that stop's color; a last stop at 0.7 yields an extra stop at 1.0.
   */
  public final boolean hasTrailingStop() {
    return getLastStop() != null && !MathUtil.approxEquals(getLastStop().distance, 1.0d);
  }

  /**
   * True unless MathUtil.isMissing holds for the first stop's distance; createDrawable then
   * prepends a stop at 0.0 in the first stop's color.
   */
  public final boolean hasLeadingStop() {
    return getFirstStop() != null && !MathUtil.isMissing(getFirstStop().distance);
  }

  @Override // FillBase
  public final LayoutSettings getBorders(DrawContext paintContext) {
    // getFirstStop and getLastStop return null on an empty list; the end colors are then
    // transparent, as in resolveColor.
    ModelPoint firstStop = getFirstStop();
    ModelPoint lastStop = getLastStop();
    return LabelUtil.createSection(
        StyleSlotFactory.build(getStops(), paintContext.getTheme()),
        firstStop == null
            ? Color2.TRANSPARENT
            : firstStop
                .getOrCreateModel()
                .resolve(paintContext.getTheme(), paintContext.colorMap),
        lastStop == null
            ? Color2.TRANSPARENT
            : lastStop
                .getOrCreateModel()
                .resolve(paintContext.getTheme(), paintContext.colorMap),
        false);
  }

  @Override // FillBase
  public final double getOffset() {
    // getFallback never returns null and creates a MathLineProps when none is set, so the zero
    // result comes only from a different GradientShade type.
    GradientShade fallback = getFallback();
    MathLineProps mathLineProps =
        (fallback instanceof MathLineProps) ? (MathLineProps) fallback : null;
    if (mathLineProps == null) {
      return 0.0d;
    }
    return mathLineProps.lineProps.getMagnitude();
  }

  @Override // FillBase
  public final Color2 resolveColor(DrawContext paintContext) {
    // An empty stop list gives transparent; otherwise the first stop's color stands for the whole
    // gradient.
    if (getStops().size() <= 0) {
      return Color2.TRANSPARENT;
    }
    return getStops()
        .get(0)
        .getOrCreateModel()
        .resolve(paintContext.getTheme(), paintContext.colorMap);
  }

  @Override // FillBase
  public final Drawable createDrawable(DrawContext paintContext) {
    ColorStop[] reverseStops = null;
    // The resolver fill's shade is preferred, so this fill takes the resolver's shading unless
    // setFallback was called here or the resolver has none.
    FillBase resolveFill = paintContext.context.getResolver();
    GradientFill gradientFill = null;
    if (resolveFill instanceof GradientFill) {
      gradientFill = (GradientFill) resolveFill;
    }
    GradientShade fallback = gradientFill != null ? gradientFill.getFallback() : null;
    if (this.fallbackSet || fallback == null) {
      fallback = getFallback();
    }
    if (fallback == null) {
      return Drawable.empty();
    }
    fallback.applyStyle(paintContext);
    Rectangle rectangle = paintContext.bounds;
    // Reads the field, not getTransform, so an untransformed fill allocates no matrix; when one is
    // set, the bounds are mapped through it first.
    if (this.transform != null) {
      rectangle = getTransform().transformRect(paintContext.bounds);
    }
    // Nothing is drawn only when both sides are unset; a single unset side is replaced by 1 below,
    // so the shading still gets a non-degenerate box.
    if (MathUtil.isUnset(rectangle.width) && MathUtil.isUnset(rectangle.height)) {
      return Drawable.empty();
    }
    ShadingPaint graphic =
        fallback.toGraphic(
            new Rectangle(
                rectangle.left,
                rectangle.top,
                MathUtil.isUnset(rectangle.width) ? 1.0f : rectangle.width,
                MathUtil.isUnset(rectangle.height) ? 1.0f : rectangle.height),
            paintContext,
            this.graphicFlag);
    // With no stops, reverseStops stays null and the paint gets no stop array.
    if (!(getStops().size() == 0)) {
      // Slots are the real stops plus one for each synthetic end; stops at 0.2 and 0.7 with both
      // ends padded give 4 slots: first color at 0, 0.2, 0.7, last color at 1.
      int size = getStops().size();
      if (hasLeadingStop()) {
        size++;
      }
      if (hasTrailingStop()) {
        size++;
      }
      ColorStop[] colorStopArr = new ColorStop[size];
      if (hasLeadingStop()) {
        ModelPoint firstStop = getFirstStop();
        Color2 resolveColor =
            firstStop
                .getOrCreateModel()
                .resolve(paintContext.getTheme(), paintContext.colorMap);
        colorStopArr[0] = new ColorStop(resolveColor, 0.0f);
      }
      if (hasTrailingStop()) {
        // Decrementing turns the count into the last index, so the trailing stop lands in the
        // final slot and the loop below fills the gap between.
        size--;
        ModelPoint lastStop = getLastStop();
        Color2 resolveColor2 =
            lastStop
                .getOrCreateModel()
                .resolve(paintContext.getTheme(), paintContext.colorMap);
        colorStopArr[size] = new ColorStop(resolveColor2, 1.0f);
      }
      // Real stops shift right by one when slot 0 holds the synthetic leading stop.
      int offset = hasLeadingStop() ? 1 : 0;
      for (int i2 = 0; i2 < getStops().size(); i2++) {
        ModelPoint modelPoint = getStops().get(i2);
        Color2 resolveColor3 =
            modelPoint
                .getOrCreateModel()
                .resolve(paintContext.getTheme(), paintContext.colorMap);
        colorStopArr[offset + i2] = new ColorStop(resolveColor3, (float) modelPoint.distance);
      }
      // The two-stop expansion below runs on the already reversed array.
      reverseStops =
          getFallback().isHidden() ? PageWidth.reverseStops(colorStopArr) : colorStopArr;
      // Two stops are expanded into six evenly spaced interpolated stops.
      if (reverseStops.length == 2) {
        // For black and white this yields stops at 0, 0.2, 0.4, 0.6, 0.8 and 1, each colored by
        // lerpBounds at that fraction.
        Color2 color2 = reverseStops[0].color;
        Color2 color22 = reverseStops[1].color;
        reverseStops =
            new ColorStop[] {
              new ColorStop(color2, 0.0f),
              new ColorStop(CommonUtil.lerpBounds(color2, color22, 0.2f), 0.2f),
              new ColorStop(CommonUtil.lerpBounds(color2, color22, 0.4f), 0.4f),
              new ColorStop(CommonUtil.lerpBounds(color2, color22, 0.6f), 0.6f),
              new ColorStop(CommonUtil.lerpBounds(color2, color22, 0.8f), 0.8f),
              new ColorStop(color22, 1.0f)
            };
      }
    }
    graphic.stops = reverseStops;
    graphic.kind = 3;
    return graphic;
  }

  @Override // FillBase
  public final FillBase copy() {
    GradientFill gradientFill = new GradientFill();
    gradientFill.graphicFlag = this.graphicFlag;
    gradientFill.mode = this.mode;
    // Each stop becomes a new ModelPoint holding its model's copy() and the same distance, so the
    // copy's list is separate from this one.
    for (ModelPoint modelPoint : getStops()) {
      ArrayList<ModelPoint> list = gradientFill.getStops();
      ModelPoint copied = new ModelPoint();
      copied.model = modelPoint.getOrCreateModel().copy();
      copied.distance = modelPoint.distance;
      list.add(copied);
    }
    // Through the getters the copy always has a fallback and a transform, allocating them here if
    // absent, and setFallback leaves its fallbackSet true even when this fill's is false.
    gradientFill.setFallback(getFallback().copy());
    gradientFill.transform = getTransform().copy();
    return gradientFill;
  }

  public final void setFallback(GradientShade styleSource) {
    this.styleSource = styleSource;
    this.fallbackSet = true;
  }

  public final ModelPoint getLastStop() {
    if (getStops().size() == 0) {
      return null;
    }
    return getStops().get(getStops().size() - 1);
  }

  public final ModelPoint getFirstStop() {
    if (getStops().size() == 0) {
      return null;
    }
    return getStops().get(0);
  }

  public final AffineMatrix getTransform() {
    if (this.transform == null) {
      this.transform = new AffineMatrix();
    }
    return this.transform;
  }

  public final GradientShade getFallback() {
    if (this.styleSource == null) {
      this.styleSource = new MathLineProps();
    }
    return this.styleSource;
  }

  public final ArrayList<ModelPoint> getStops() {
    if (this.stops == null) {
      this.stops = new ArrayList<>();
    }
    return this.stops;
  }

  @Override // FillBase
  public final void applyColor(Point pane) {
    // Merges pane into every stop's model, creating any model that is absent.
    for (ModelPoint modelPoint : getStops()) {
      modelPoint.getOrCreateModel().merge(pane);
    }
  }

  @Override // FillBase
  public boolean equals(Object obj) {
    if (!super.equals(obj)) {
      return false;
    }
    GradientFill gradientFill = (GradientFill) obj;
    // Comparing through the lazy getters makes an absent transform, shade or stop list equal a
    // freshly created default, and these calls may allocate.
    return gradientFill.graphicFlag == this.graphicFlag
        && gradientFill.mode == this.mode
        && CommonUtil.equalsNullSafe(gradientFill.getTransform(), getTransform())
        && CommonUtil.equalsNullSafe(gradientFill.getFallback(), getFallback())
        && GeometryUtil.stopListsEqual(gradientFill.getStops(), getStops());
  }

  @Override // FillBase
  public int hashCode() {
    // Combining by XOR makes the stop contribution independent of stop order.
    int hashCode =
        1
            ^ getTransform().hashCode()
            ^ this.mode
            ^ BooleanHash.hash(this.graphicFlag)
            ^ getFallback().hashCode();
    for (ModelPoint modelPoint : getStops()) {
      hashCode ^= modelPoint.hashCode();
    }
    return hashCode;
  }
}
