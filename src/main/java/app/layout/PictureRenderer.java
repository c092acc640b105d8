/*
 * Renders a picture shape as a node tree. render pushes the host bounds on the updater, builds a
 * group from the fill format, adds the picture shape made by createShape (from an SVG extension,
 * from a bitmap, or from the shape elements with the image as fill), splits fills from strokes so
 * the fills come first, and may rasterize the group into one bitmap. An exception is logged and
 * yields an empty group, and the pushed bounds are popped in every case. processOther separately
 * applies computeRect to a group holding a single inner group.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Renders the picture of a PictureShapeProperties as a node tree, with the host's frame pushed on the render
 * scope while it builds.
 */
public final class PictureRenderer extends StorageRoot implements Renderer
{
  public PictureRenderer(PictureShapeProperties image)
  {
    // The line style and effect color are kept on the base class; needsRaster and render read
    // pageContext.
    super(image);
    this.host = image;
    super.pageContext = image.getLineStyle();
    super.anchorInfo = this.host.getEffectColor();
  }

  /**
   * Only shapes (Flag) qualify, so any other node, null included, gives false. A picture with no
   * effects, a 3-D scene that needs the 3-D check or a "rect" preset in any letter case is rasterized.
   */
  public final boolean needsRaster(app.codec.DocumentStream2 node)
  {
    if (!(node instanceof app.codec.Flag))
      return false;
    if (host.getPathStyle() == null || host.getPathStyle().getCount() == 0)
      return true;
    if (LabelUtil.needsWrapCheck(super.pageContext, null))
      return true;
    if ("rect".equals(host.getFillFormat().getTextOrEmpty().toLowerCase()))
      return true;
    return false;
  }

  @Override
  public final void processOther(app.codec.DocumentStream2 node, TransformUpdater renderOptions)
  {
    if (!(node instanceof app.codec.DocumentSource))
      return;
    app.codec.DocumentSource group = (app.codec.DocumentSource) node;
    // Only a group with exactly one child that is itself a group is adjusted; anything else is
    // left unchanged.
    if (group.size() != 1 || !(group.get(0) instanceof app.codec.DocumentSource))
      return;
    if (group.clip != null)
      adjustNode(group.clip, renderOptions);
    app.codec.DocumentSource inner = (app.codec.DocumentSource) group.get(0);
    // A missing transform is created first so the multiplication has a matrix to act on.
    if (inner.transform == null)
      inner.transform = new app.codec.Matrix2();
    inner.transform.multiply(computeRect(renderOptions, true), 1);
  }

  @Override
  public final app.codec.DocumentStream2 render(RenderParams renderContext)
  {
    app.codec.Palette log = renderContext.accessor != null
      ? renderContext.accessor.getLogger() : null;
    // Pushed before any work and popped in the finally block, so the scope stays balanced on both
    // return and exception.
    renderContext.updater.push(host.getBounds());
    try
    {
      ShapeRenderContext rs = buildRenderInfo(renderContext);
      rs.flattened = true;
      app.codec.DocumentSource group = TreeBuilder.build(host.getFillFormat(), rs);
      app.codec.DocumentStream2 shape = createShape(rs, log);
      // For a shape that needs rasterizing, an image fill is replaced by a clipped image group.
      if (needsRaster(shape))
        shape = applyRectClip(rs, (app.codec.Flag) shape);
      int indexOfShape = -1;
      if (shape != null)
      {
        // The fill copies go to the front and the picture is inserted right after them, before the
        // remaining strokes; two fill copies put the picture at index 2.
        indexOfShape = splitTextShapes(group);
        group.insertChild(indexOfShape, shape);
      }
      // indexOfShape stays -1 when createShape gave null, and rasterizeChildren then skips its
      // scaling step.
      if (LabelUtil.needsWrapCheck(super.pageContext, null) && group.size() > 1)
        rasterizeChildren(group, indexOfShape, renderContext);
      updateChildren(renderContext.updater, group);
      return TransformPipeline.applyEffectsDefault(host.getPathStyle(), group, renderContext.accessor, buildShape(host, group, rs),
        host.getPlacement());
    } catch (Exception exception)
    {
      if (log != null)
        log.log(4, 2, app.codec.MessageFormatter.format(
          "DrawingML picture rendering failed with exception:'{0}'", exception.getMessage()));
      // The caller gets an empty group instead of the exception.
      return new app.codec.DocumentSource();
    } finally
    {
      renderContext.updater.pop();
    }
  }

  /** Replaces the children of the group by a single bitmap rendering of them. */
  public static void rasterizeChildren(app.codec.DocumentSource parent, int afterChild,
    RenderParams renderContext)
  {
    // Only shapes from afterChild onward are shrunk to 99 percent, and only when afterChild is
    // positive, so 0 or -1 shrinks nothing.
    if (afterChild > 0)
      for (int cnt = afterChild; cnt < parent.size(); cnt++)
        if (parent.get(cnt) instanceof app.codec.Flag)
        {
          app.codec.Flag shape = (app.codec.Flag) parent
            .get(cnt);
          if (shape.transform == null)
            shape.transform = new app.codec.Matrix2();
          shape.transform.scale(0.99f, 0.99f, 1);
        }
    app.codec.Color2 bkgr = app.codec.Color2.BACKGROUND;
    // Needs renderContext.accessor to be set, unlike the logger lookup in render, which allows
    // null.
    app.codec.CanvasRenderer renderer = new app.codec.CanvasRenderer(
      renderContext.accessor.document.getFontSource());
    byte[] bgBitmap = null;
    try
    {
      bgBitmap = app.codec.GeometryUtil.rasterize(parent, 96f, bkgr, 12700, renderer);
    } finally
    {
      // The canvas renderer is closed even when rasterizing throws.
      renderer.close();
    }
    app.codec.FaxParams info = app.codec.BitmapCodec.readInfo(bgBitmap);
    // The bitmap's pixel size is read back and converted to points for the image node's size.
    long sizeCu = app.common.CommonUtil.packSize(app.codec.GeometryUtil.pixelsToPoints(info.getWidth()),
      app.codec.GeometryUtil.pixelsToPoints(info.getHeight()));
    app.codec.TextBlock image = new app.codec.TextBlock(
      app.codec.GeometryUtil.point(0f, 0f), sizeCu, bgBitmap);
    app.codec.Reference inner = new app.codec.DocumentSource();
    inner.addChild(image);
    app.codec.Reference outer = new app.codec.DocumentSource();
    outer.addChild(inner);
    // All original children are replaced by one outer group holding an inner group with the
    // bitmap.
    parent.children.clear();
    parent.addChild(outer);
  }

  /** Whether the shape has neither a visible fill nor a visible stroke. */
  public static boolean isInvisible(app.codec.Flag shape)
  {
    app.codec.StrokeStyle stroke = shape.stroke;
    // A stroke counts only when the shape also has a fill object and the brush is not empty, so a
    // shape with a null fill counts as unstroked.
    boolean noStroke = !(stroke != null && shape.fill != null && !stroke.brush.isEmpty());
    app.codec.Drawable fill = shape.fill;
    boolean noFill = fill == null || fill.isEmpty();
    return noFill && noStroke;
  }

  /**
   * Moves the fills of the group's shapes into copies inserted at the start of the group and
   * returns the number of copies inserted.
   */
  public static int splitTextShapes(app.codec.DocumentSource group)
  {
    ArrayList<app.codec.Flag> fills = new ArrayList<>();
    ArrayList<app.codec.Flag> removed = new ArrayList<>();
    for (int i = 0; i < group.size(); i++)
    {
      app.codec.DocumentStream2 child = group.get(i);
      app.codec.Flag shape = child instanceof app.codec.Flag ? (app.codec.Flag) child : null;
      if (shape != null)
      {
        // Each shape is split: the copy keeps the fill without a stroke, the original keeps the
        // stroke with an empty fill.
        app.codec.Flag fillPart = shape.duplicate(true);
        fillPart.stroke = null;
        shape.fill = app.codec.Drawable.empty();
        // Emptying the fill first means isInvisible judges the original by its stroke alone.
        if (isInvisible(shape))
          removed.add(shape);
        if (!isInvisible(fillPart))
          fills.add(fillPart);
      }
    }
    // Removal waits until the scan ends so the indices used while scanning stay valid. Example: [A
    // with fill and stroke, B with fill only] becomes [A copy, B copy, A] and 2 is returned.
    for (app.codec.Flag shape : removed)
      group.removeChild(group.indexOf(shape));
    group.insertChildren(0, fills);
    return fills.size();
  }

  /**
   * Creates the shape showing the picture: a group from the SVG extension, a group holding the
   * bitmap, or the vector shape built from the shape elements.
   */
  public final app.codec.DocumentStream2 createShape(ShapeRenderContext rs, app.codec.Palette log)
  {
    ExtensionEntry svg = host.imageData.getData().extensionList != null
      ? host.imageData.getData().extensionList.get("{96DAC541-7B7A-43D3-8B79-37D633B846F1}")
      : null;
    // If SVG rendering throws, the error is logged and the bitmap or vector path below is tried.
    if (svg != null)
      try
      {
        return renderSvg(svg);
      } catch (Exception exception)
      {
        if (log != null)
          log.log(4, 7, app.codec.MessageFormatter
            .format("SVG extension of DrawingML image rendering failed with exception:'{0}'", exception.getMessage()));
      }
    PictureData pictureData = host.imageData.getData();
    int format;
    // The raw bytes field is preferred when non-empty; otherwise getBytes supplies the data for
    // format detection.
    if (app.codec.ArrayUtil.isNonEmpty(pictureData.bytes))
      format = app.codec.BitmapCodec.detectFormat(pictureData.bytes);
    else
      format = app.codec.BitmapCodec.detectFormat(pictureData.getBytes());
    if (format == 2 || format == 3)
    {
      byte[] data = host.imageData.getData().getBytes();
      app.codec.Flag res = null;
      app.codec.Rectangle bounds = host.getBounds().getRect();
      app.codec.TextBlock image = new app.codec.TextBlock(
        app.codec.GeometryUtil.point(0f, 0f), bounds.getSize(), data,
        ((FrameSlotOwner) host.owner).getSlide().getImageStore());
      ArrayList<NodeBase> refs = host.imageData.getData().getReferences();
      // References matching the geometry's container become slot links on the image, with the link
      // list created on first need.
      ArrayList<ShapeSlot> placeholders = (ArrayList) LabelUtil.select(refs,
        rs.geometry.getContainer());
      if (placeholders.size() != 0)
      {
        Collection<app.codec.ShapeLink> slottedList = image.links;
        if (slottedList == null)
          slottedList = image.links = new ArrayList<app.codec.ShapeLink>(placeholders.size());
        for (ShapeSlot slot : placeholders)
          slottedList.add(new SlotLink(slot, rs.geometry.resolver));
      }
      // The clip is the image's own rectangle.
      res = app.codec.Flag.fromRect(image.getBounds());
      return wrapInGroup(image, res);
    }
    GeometryScope geometry = rs.geometry;
    ShapeNode shapeNode = host.getFillFormat();
    shapeNode.style.setSize(rs.width, rs.height);
    app.codec.Flag shape = new app.codec.Flag();
    for (ShapeElement part : shapeNode.elements)
    {
      ElementShape element = new ElementShape(part);
      // Elements of kind 4 are skipped; a shape with no subpaths afterwards becomes null and gets
      // no fill.
      if (part.kind != 4)
        element.appendTo(rs, shape);
    }
    if (shape.getSubpathCount() == 0)
      shape = null;
    if (shape != null)
    {
      boolean resolving = host.imageData.resolving;
      try
      {
        // resolving is set while the drawable is made and restored to its earlier value in the
        // finally block, even on failure.
        host.imageData.resolving = true;
        shape.fill = host.imageData.createDrawable(geometry);
      } finally
      {
        host.imageData.resolving = resolving;
      }
    }
    return shape;
  }

  /** Wraps the image into a group which is placed into a group clipped by the given shape. */
  public static app.codec.DocumentSource wrapInGroup(app.codec.TextBlock image, app.codec.Flag clip)
  {
    app.codec.DocumentSource inner = new app.codec.DocumentSource();
    inner.addChild(image);
    inner.transform = new app.codec.Matrix2();
    app.codec.DocumentSource parent = new app.codec.DocumentSource();
    // The clip may be null, which applyRectClip passes for a "rect" shape.
    parent.clip = clip;
    parent.addChild(inner);
    return parent;
  }

  public final app.codec.DocumentStream2 renderSvg(ExtensionEntry svg)
  {
    EditRange document = (EditRange) svg.blipFill.document;
    byte[] data = svg.blipFill.getBytes();
    app.codec.Rectangle bounds = host.getBounds().getRect();
    ParseResult result;
    app.codec.ByteAccumulator input = new app.codec.ByteAccumulator(data, true);
    try
    {
      SvgContext context = new SvgContext(document.baseUri, document.loader);
      result = new SvgParser(input, document.fonts, context, document.loader, document.getOptions())
        .parse(new Dimension2(bounds.width, bounds.height));
    } finally
    {
      // The input is closed even if parsing throws.
      input.close();
    }
    app.codec.DocumentSource content = (app.codec.DocumentSource) result.root;
    // The packed size holds the frame width as float bits in its low 32 bits; the height is
    // unpacked separately.
    float frame_width = Float.intBitsToFloat((int) result.size);
    float frame_height = app.common.CommonUtil.unpackHeight(result.size);
    app.codec.Matrix2 m = new app.codec.Matrix2();
    // Taken in order, the steps center the frame on the origin, scale it to the bounds and move it
    // to the bounds' center: with a 100 by 50 frame and bounds at (10, 20) sized 200 by 100, the
    // frame corner (0, 0) goes to (-50, -25), then (-100, -50), then (10, 20).
    m.translate(0 - (frame_width / 2 - 0),
      0 - (frame_height / 2 - 0));
    m.scale(bounds.width / frame_width, bounds.height / frame_height,
      1);
    m.translate(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2,
      1);
    content.transform = m;
    app.codec.DocumentSource group = new app.codec.DocumentSource();
    group.clip = app.codec.Flag.fromRect(bounds);
    group.addChild(content);
    group.clipped = true;
    return group;
  }

  /**
   * Replaces an image fill of the shape by the image wrapped into a group clipped by the shape;
   * a "rect" shape gives no clip.
   */
  public final app.codec.DocumentStream2 applyRectClip(ShapeRenderContext rs, app.codec.Flag shape)
  {
    // Only a fill of type 2 in mode 4 is rewritten; any other shape is returned unchanged.
    if (shape.fill != null && shape.fill.type == 2
      && ((app.codec.ImageShape) shape.fill).mode == 4)
    {
      app.codec.ImageShape fill = ((app.codec.ImageShape) shape.fill);
      app.codec.Rectangle bounds = rs.geometry.bounds;
      app.codec.TextBlock image = new app.codec.TextBlock(
        app.codec.GeometryUtil.point(0f, 0f), bounds.getSize(), fill.imageData,
        ((FrameSlotOwner) host.owner).getSlide().getImageStore());
      // The image is stretched over the geometry bounds and the fill is dropped, so the shape
      // serves only as the clip outline.
      image.stretched = true;
      shape.fill = null;
      return wrapInGroup(image, "rect".equals(
        host.getFillFormat().getTextOrEmpty()) ? null : shape);
    }
    return shape;
  }

  /**
   * Set by the constructor to the same properties handed to the base class.
   */
  public PictureShapeProperties host;
}
