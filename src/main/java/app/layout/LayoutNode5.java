/*
 * A layout node for a document node. It holds the node's NodeKind wrapper in layoutBox and
 * delegates text, target, extents and values to it. Nodes are chained through prevLink and
 * nextLink: copyLinks rebuilds that chain on copies through a source-to-copy map, and isClipped
 * walks links and adapter children. getDisplacement feeds getOuterTop, getOuterHeight and
 * getBlockSpacing, and getOuterTop and getBlockSpacing also add 2500 when the layout info has
 * flipH. The paint output, hit cache and cache task are created lazily and kept in fields.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.DocumentStream2;
import app.codec.GeometryUtil;
import app.codec.TaggedElement;
import app.util.BitmapUtils;
import java.util.Map;
import java.util.Objects;

public class LayoutNode5 extends Span2 implements NumberedNode, IndexedSource {
  /**
   * Created lazily by createAdapter(true) and copied by duplicate; isClipped walks its children.
   */
  public CacheTask cacheTask;
  /**
   * Neighbours in a chain of linked nodes, with copyLinks setting both directions. needsLayerBox
   * counts either link, while isClipped checks only prevLink.
   */
  public LayoutNode5 prevLink;
  public LayoutNode5 nextLink;
  /**
   * Set to -1 by the constructor until it is assigned; duplicate copies it.
   */
  public int zIndex;
  /**
   * The NodeKind wrapper built by NodeKind.of in the constructor; most getters delegate to it.
   */
  public NodeKind layoutBox;
  /**
   * Output of getProperties, built on the first call and reused after that.
   */
  public DocumentStream2 paintCache;
  public TransformedAxis hitCache;
  /**
   * Fallback for getIndex2 when the source node is not an IndexedSource.
   */
  public static ZeroIndexSource DEFAULT_LAYOUT = new ZeroIndexSource();

  /**
   * True only when the parent's layout box kind is 16 and at least one of these holds: layout info
   * is blocked, the cell style's locked or verticalAlign equals 3, or the style is root.
   * getParent() must return a Frameable, or the cast throws.
   */
  public final boolean isRenderedByGpu() {
    Frameable frame = (Frameable)getParent();
    CellStyle cellStyle = getLayoutInfo().getCellStyle();
    return frame.getLayoutBox().getKind() == 16 && (getLayoutInfo().blocked || cellStyle.locked == 3 || cellStyle.verticalAlign == 3 || getStyle().isRoot());
  }

  /**
   * Returns nonzero only for a NumericCellValue box outside root sizing: block width minus
   * roundUp(ascent / 2 + center offset). getOuterTop subtracts this value, while getOuterHeight
   * and getBlockSpacing add it.
   */
  public final int getDisplacement() {
    Class<NumericCellValue> valueClass = NumericCellValue.class;
    NodeKind box = layoutBox;
    NumericCellValue numericValue = (NumericCellValue)(!valueClass.isInstance(box)?null:box);
    if(numericValue != null && !((MathFrame)(Object)getTextBox().parent).getSizing().isRoot()) {
      int width = getBlockWidth();
      float offset = numericValue.layout.getCenterOffset();
      return width - GeometryUtil.roundUp(style.getRun().getAscent()/2.0F+offset);
    }
    return 0;
  }

  public final TransformedAxis getHitCacheOrCreate() {
    return getHitCache(true);
  }

  /**
   * Reports the layout info's flipH flag.
   */
  @Override public final boolean isSkippable() {
    return getLayoutInfo().flipH;
  }

  @Override public int getIndex2() {
    // Delegates to the source node's own getIndex2 when it implements IndexedSource, and otherwise
    // to DEFAULT_LAYOUT.
    IndexedSource source = (!(layoutBox.getNode() instanceof IndexedSource)?DEFAULT_LAYOUT:(IndexedSource)layoutBox.getNode());
    return source.getIndex2();
  }

  @Override public final int getNodeType() {
    return 25604;
  }

  @Override public final String getTarget() {
    return layoutBox.getTarget();
  }

  /**
   * The stream argument is not used. getHitCache(false) never creates a cache, so nothing is
   * detached until getHitCacheOrCreate has run.
   */
  @Override public final void clearCache(DocumentStream2 stream) {
    TransformedAxis cache = getHitCache(false);
    if(cache != null) {
      Part.detachAll(cache);
    }
  }

  /**
   * true creates the task once; false only returns the existing task, which may be null.
   */
  @Override public final CacheTask createAdapter(boolean z) {
    if(cacheTask == null && z) {
      cacheTask = new CacheTask(this);
    }
    return cacheTask;
  }

  /**
   * The TaggedElement passed to LabelUtil.collectPathSet is the object cached after renderShape
   * runs, and later calls return it without rendering again.
   */
  @Override public final DocumentStream2 getProperties() {
    if(paintCache == null) {
      ShapeRunNode shapeNode = new ShapeRunNode(this);
      TaggedElement element = new TaggedElement(0);
      TextRenderContext pathSet = LabelUtil.collectPathSet(this, element);
      new TextLineRenderer(pathSet, new DefaultMetrics(), shapeNode.getCurrentShape().getPageInfo().getOptions(), false).renderShape(shapeNode);
      paintCache = element;
    }
    return paintCache;
  }

  public final DocumentNode getSourceNode() {
    return layoutBox.getNode();
  }

  @Override public final String getText() {
    return layoutBox.getText();
  }

  /**
   * After the base copy, this links the copy to the copy of the source's next node, if the map
   * holds one that is a LayoutNode5, setting both nextLink and the copy's prevLink. For a chain A
   * to B copied as A' and B', calling this on A' with source A gives A'.nextLink = B' and
   * B'.prevLink = A'. Without a mapped copy, nextLink is left as it was.
   */
  @Override public final void copyLinks(Map<Span2, Span2> map, Span2 source) {
    super.copyLinks(map, source);
    LayoutNode5 link = ((LayoutNode5)source).nextLink;
    if(link != null) {
      Class<LayoutNode5> nodeClass = LayoutNode5.class;
      Span2 mapped = BitArrays.getIfPresent(map, link);
      LayoutNode5 copy = (LayoutNode5)(!nodeClass.isInstance(mapped)?null:mapped);
      if(copy != null) {
        nextLink = copy;
        copy.prevLink = this;
      }
    }
  }

  /**
   * With a bordered cell style, the time comes from Metrics.forNode, or 0 when there is none;
   * otherwise the base value is used.
   */
  @Override public final long getLayoutTime() {
    if(getLayoutInfo().getCellStyle().hasBorder()) {
      Metrics metrics = Metrics.forNode(this);
      if(metrics == null) {
        return 0L;
      }
      return metrics.getValue();
    }
    return super.getLayoutTime();
  }

  @Override public final boolean isImageType() {
    return getType() == 5121;
  }

  @Override public final int getBlockSpacing() {
    boolean hidden = isHidden();
    int noOffset = 0;
    if(hidden) {
      return 0;
    }
    // flipH adds 2500. For example, displacement 0 gives 2500 with flipH and 0 without it.
    int offset = (getLayoutInfo().flipH?2500:noOffset);
    return getDisplacement() + offset;
  }

  @Override public final int getChildSpan() {
    return 1;
  }

  @Override public final boolean isLayoutable() {
    return getLayoutInfo().flipH && getStyle().isRoot();
  }

  public final boolean needsLayerBox() {
    Class<ContainerShape> containerClass = ContainerShape.class;
    DocumentNode node = layoutBox.getNode();
    // linked is true when the source node is a ContainerShape whose box is merged or which has a
    // prev or next link. Otherwise the answer comes from isClipped with no map.
    boolean linked = (((!containerClass.isInstance(node)?null:node) == null || !layoutBox.isMerged() && prevLink == null && nextLink == null) != true);
    return linked || isClipped(this, null);
  }

  @Override public final int getExtent() {
    // With flipH the parent's width is used; otherwise the layout box's float value, rounded up.
    if(getLayoutInfo().flipH) {
      getLayoutInfo().getCellStyle();
      return getParent().getWidth();
    }
    return GeometryUtil.roundUp(((float)layoutBox.getFloatValue()));
  }

  /**
   * Recursive test over a node and, for source node type 17, its adapter children. Read-only nodes
   * give false. Other types give true only with a prevLink or a merged box, and then record the
   * node under its source node in map when a map is given; that cast needs the source node to be a
   * ValueSource. With a null map the first clipped child returns true; with a map, every child is
   * visited so that each match is recorded, and the loop's result is false.
   */
  public static boolean isClipped(LayoutNode5 node, Map<ValueSource, LayoutNode5> map) {
    if(node.isReadOnly()) {
      return false;
    }
    if(node.layoutBox.getNode().getNodeType() != 17) {
      if(node.prevLink == null && !node.layoutBox.isMerged()) {
        return false;
      }
      if(map != null) {
        BitmapUtils.addLink(map, ((ValueSource)node.layoutBox.getNode()), node);
      }
      return true;
    }
    Class<Shape> shapeClass = Shape.class;
    DocumentNode source = node.layoutBox.getNode();
    Shape shape = (Shape)(!shapeClass.isInstance(source)?null:source);
    // An adapter is created only for a Shape with shapeKind 0; other sources use an adapter only
    // if one already exists.
    LayoutNode adapter = node.createAdapter(shape != null && shape.shapeKind == 0);
    if(adapter == null) {
      return false;
    }
    adapter.getChildren().reset();
    while(adapter.getChildren().moveNext()) {
      if(isClipped(((LayoutNode5)adapter.getChildren().current), map) && map == null) {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds a new node over the same source node and copies its list level, zIndex, bounds, adapter
   * tree and base state. prevLink and nextLink are not copied here; copyLinks rebuilds them.
   */
  @Override public final Span2 duplicate() {
    LayoutNode5 copy = new LayoutNode5(layoutBox.getNode());
    copy.setListLevel(getListLevel());
    copy.zIndex = zIndex;
    copy.bounds = getBounds();
    CacheTask task = cacheTask;
    if(task != null) {
      Objects.requireNonNull(task);
      // The first call returns null on the fresh copy, and the second creates the task that
      // receives the copied tree.
      copy.createAdapter(false);
      CacheTask copiedTask = copy.createAdapter(true);
      LabelUtil.copyNodeTree(task, copiedTask);
      copy.cacheTask = copiedTask;
    }
    copyStateTo(copy);
    return copy;
  }

  @Override public final int getOuterTop() {
    boolean hidden = isHidden();
    int noOffset = 0;
    if(hidden) {
      return 0;
    }
    if(isImageType()) {
      // Image height is the font size - 2 with a floor of 2, then rounded up. For example,
      // size 12 gives 10, and size 3 gives 2 instead of 1.
      float size = style.getRun().size - 2.0F;
      return GeometryUtil.roundUp((!(size < 2.0F)?size:2.0F));
    }
    // For example, block width 10, no flipH and displacement 3 give 7.
    return getBlockWidth() + (getLayoutInfo().flipH?2500:noOffset) - getDisplacement();
  }

  @Override public final int getOuterHeight() {
    return super.getOuterHeight()+getDisplacement();
  }

  /**
   * Rounded up from the layout box's numeric value.
   */
  @Override public final int getBlockWidth() {
    return GeometryUtil.roundUp(((float)layoutBox.getNumericValue()));
  }

  @Override public final int getDepthClass() {
    return 5;
  }

  @Override public final int getHeight() {
    // lineStyle 0 keeps the base height; any other value uses getBlockHeight2 plus getLeftGap.
    if(getLayoutInfo().getCellStyle().lineStyle == 0) {
      return super.getHeight();
    }
    int leftGap = getLeftGap();
    return getBlockHeight2()+leftGap;
  }

  @Override public final void update() {
    super.update();
  }

  /**
   * Same lazy pattern as createAdapter: true creates the cache once, and false may return null.
   */
  public final TransformedAxis getHitCache(boolean z) {
    if(hitCache == null && z) {
      hitCache = new TransformedAxis(this);
    }
    return hitCache;
  }

  /**
   * The layout box is attached while both links are still null; ShapeInfo's attachTo sets its
   * owner only in that case.
   */
  public LayoutNode5(DocumentNode node) {
    layoutBox = NodeKind.of(node);
    layoutBox.attachTo(this);
    zIndex = -1;
  }

  // Stand-in: the flow state of the chain head, made on request (LayoutEngine); the flow subsystem is not here.
  public FlowState getFlowState(boolean create) { return null; }
  // Stand-in: the tick child the source node holds at the index (TransformedAxis.getChild); none is held here.
  public Part getOrCreateTick(int index) { return null; }
  // Stand-in: whether the node can be edited in place (ShapeRunNode saves the layout then).
  public boolean isEditable() { return false; }
  // Stand-in: the part holding the paragraph (PayloadResolver tests it for a ContainerNode); none is linked here, so a plain object that is not a ContainerNode.
  public Object getContentPart() { return new Object(); }
  // Stand-in: the document node of the paragraph (LayerSorter tests it for a PageBreakSection).
  public Object getNode() { return null; }
  /** The node's bounds; duplicate() copies them onto the copy. */
  public Object bounds;
  public Object getBounds() { return this.bounds; }
  /** The node's layout information (flipH, blocked, cell style), read throughout this class. */
  private final NodeLayoutInfo layoutInfo = new NodeLayoutInfo();
  public NodeLayoutInfo getLayoutInfo() { return this.layoutInfo; }
}
