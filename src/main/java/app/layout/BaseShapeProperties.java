package app.layout;

import app.codec.NameTree;

public abstract class BaseShapeProperties extends FillTarget implements ExtensionTarget, StyleTarget {
  public ShapeStyleBase themeRef;
  public SymbolMap lineStyle;
  public FrameProperties effectColor;
  public NameTree<ExtensionEntry> effectList;
  public ShapeNode fillFormat;
  public MarkItem lineFormat;
  public LazyPageHolder themeCache;
  /**
   * Fully opaque by default.
   */
  public int alpha = 0xFF;

  public BaseShapeProperties() {
  }

  /**
   * Built once from themeRef on first use. setThemeRef does not clear it, so a later theme change
   * is not seen until the cache is reset.
   */
  public final LazyPageHolder ensureThemeCache() {
    if (this.themeCache == null)
      this.themeCache = new LazyPageHolder(this.themeRef, FileListFragment.getInstance().getLayoutCollector());

    return themeCache;
  }

  @Override
  public final SymbolMap getLineStyle() {
    // An explicitly set value takes priority over the theme. The result is null when the theme has
    // no page.
    if (this.lineStyle != null)
      return this.lineStyle;

    LazyPageHolder themeReference = ensureThemeCache();
    return themeReference.getPage() == null
        ? null
        : themeReference.getPage().headerPart;
  }

  @Override
  public final FrameProperties getEffectColor() {
    if (this.effectColor != null) {
      return this.effectColor;
    }

    LazyPageHolder themeReference = ensureThemeCache();
    return themeReference.getPage() == null
        ? null
        : themeReference.getPage().footerPart;
  }

  /**
   * Creates a copy of this object.
   *
   */
  @Override
  public Frame copy(boolean deep, MergeListener parentCompositListener) {
    BaseShapeProperties result = (BaseShapeProperties) super.copy(deep, parentCompositListener);

    // Only non-null parts are copied here. Null fields are left as super.copy set them.
    if (this.chartArea != null)
      result.chartArea = this.chartArea.copy();

    if (this.fillFormat != null) {
      result.fillFormat = fillFormat.copy();
    }
    if (this.lineFormat != null) {
      result.lineFormat = this.lineFormat.copy();
    }
    if (this.themeRef != null)
      result.themeRef = this.themeRef.copy();

    if (this.lineStyle != null)
      result.lineStyle = this.lineStyle.copyProperties();

    if (this.effectColor != null)
      result.effectColor = this.effectColor.copy();
    // Cleared so the copy rebuilds its own cache from its copied themeRef instead of sharing this
    // one.
    result.themeCache = null;

    if (this.effectList != null)
      result.effectList = EntryHolder.copyEntries(this.effectList);

    return result;
  }

  public boolean hasTransparency() {
    return false;
  }

  @Override
  public final ShapeStyleBase getThemeRef() {
    return themeRef;
  }

  @Override
  public final void setEffectColor(FrameProperties effectColor) {
    this.effectColor = effectColor;
  }

  @Override
  public final void setExtensions(NameTree<ExtensionEntry> effectList) {
    this.effectList = effectList;
  }

  @Override
  public final ShapeDictionary getPathStyle() {
    // The theme's item is stored into shapeDictionary on the first call, so later theme changes do
    // not replace it.
    if (this.shapeDictionary == null && this.ensureThemeCache().getCurrentItem() != null) {
      this.shapeDictionary = this.ensureThemeCache().getCurrentItem();
    }
    return shapeDictionary;
  }

  /** True when the shape has an effect list holding at least one effect. */
  public final boolean hasEffects() {
    return getPathStyle() != null && getPathStyle().getCount() > 0;
  }

  @Override
  public final NameTree<ExtensionEntry> getExtensions() {
    return effectList;
  }

  @Override
  public final void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  @Override
  public final void setPathStyle(ShapeDictionary shapeDictionary) {
    this.shapeDictionary = shapeDictionary;
  }

  @Override
  public final ShapeNode getFillFormat() {
    // Never returns null. Calling it creates an empty format, which copy will then duplicate.
    if (this.fillFormat == null)
      this.fillFormat = new ShapeNode();
    return fillFormat;
  }

  @Override
  public final void setFillFormat(ShapeNode fillFormat) {
    this.fillFormat = fillFormat;
  }

  @Override
  public final int getAlpha() {
    return alpha;
  }

  @Override
  public final void setLineStyle(SymbolMap lineStyle) {
    this.lineStyle = lineStyle;
  }

  @Override
  public final MarkItem getLineFormat() {
    if (this.lineFormat == null)
      this.lineFormat = new MarkItem();
    return lineFormat;
  }

  @Override
  public final void setThemeRef(ShapeStyleBase themeRef) {
    this.themeRef = themeRef;
  }

  @Override
  public final void setLineFormat(MarkItem lineFormat) {
    this.lineFormat = lineFormat;
  }

  /** The shape these properties belong to: Shape.setContainer makes it the frame's owner. */
  @Override
  public Shape getOwnerShape() {
    return (Shape) this.owner;
  }

  @Override
  public DocumentNode getOwnerNode() {
    return (DocumentNode) this.owner;
  }

  /** The owner shape's id. */
  public int getShapeId() {
    return getOwnerShape().getShapeId();
  }

  /** Whether the owner shape sits in a group (it is not at root level). */
  public boolean isInGroup() {
    return !getOwnerShape().isRootLevel();
  }

  public boolean isInline() {
    return getOwnerShape().isInline();
  }

  public double getRotationAngle() {
    return getOwnerShape().getRotationAngle();
  }

  /** The 3-D scene of the group the owner shape lies in (the group's own scene), or null outside a group. */
  public SymbolMap getParentScene() {
    BaseShapeProperties group = getGroupProperties();
    return group == null ? null : group.getLineStyle();
  }

  /** The 3-D shape settings (extrusion) of the group the owner shape lies in, or null outside a group. */
  public FrameProperties getParentFrameProperties() {
    BaseShapeProperties group = getGroupProperties();
    return group == null ? null : group.getEffectColor();
  }

  private BaseShapeProperties getGroupProperties() {
    Object parent = getOwnerShape() == null ? null : getOwnerShape().getParentNode();
    return parent instanceof Shape && ((Shape) parent).getFrame() instanceof BaseShapeProperties
        ? (BaseShapeProperties) ((Shape) parent).getFrame() : null;
  }

  // Stand-in: the shape has its own outline (LabelUtil writes a line width of 4 then); nothing sets it yet.
  public boolean hasOutline;
  // Stand-in: the rotation type of the shape (StorageRoot).
  public int getOrientation() { return 0; }
  // Stand-in: the shape's own fill (LabelUtil applies it after the style fill when it is not empty).
  public DrawingFill getFill() { return DrawingFill.NONE; }
}
