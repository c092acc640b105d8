package app.layout;

/**
 * Layout root that queues work items, drains them in runLayoutPass and caps looping at 100000
 * rounds.
 */
public abstract class LayoutNode extends ParentFrameNode {
  public DocumentLayouter context;
  public IntrusiveList children;
  public PendingQueue pending;
  public int loopCount = -1;
  /** Set by runLayoutPass once takeNext has no node left: the layout is done. */
  public boolean complete;
  /** The first section of the laid-out story; the others follow it through Section.next (DocumentLayout). */
  public Section firstSection;
  /** The objects anchored at the root rather than in a part; null until made. */
  private AnchorCollection anchors;

  /** The root's anchored objects; with create, an empty collection is made when there is none. */
  public AnchorCollection getAnchors(boolean create) {
    if (this.anchors == null && create) {
      this.anchors = new AnchorCollection(null);
    }
    return this.anchors;
  }

  /**
   * Resets every slot's stage to -1 on kind-32 frames and recurses through ParentFrameNode children. Other
   * frames are left untouched. Recursion depth follows tree depth.
   */
  public static void clearLayoutFlags(FrameNode frame) {
    if (frame.getKind() == 32) {
      LayoutFrame layoutFrame = (LayoutFrame)frame;
      for (FrameSlot slot = layoutFrame.slots; slot != null; slot = slot.nextSlot) {
        slot.stage = -1;
      }
    } else if (frame instanceof ParentFrameNode) {
      ParentFrameNode node = (ParentFrameNode)frame;
      for (FrameNode child = node.firstChild; child != null; child = child.nextSibling) {
        clearLayoutFlags(child);
      }
    }
  }

  /**
   * Appends a new chart node to this node, then the frame under that chart node.
   * Config is applied only after both links exist.
   */
  public final LayoutFrame buildLayout(LayoutRequest request) {
    request.getNodeType();
    ParentFrameNode chartNode = StoryElement.createByType(this.getDisplayType());
    this.onChildInserted(this.lastChild, null, chartNode);
    LayoutFrame frame = new LayoutFrame();
    chartNode.onChildInserted(null, null, frame);
    frame.applySettings(request.frameConfig);
    return frame;
  }

  public boolean isInline() {
    // Every layout node counts as inline except LayoutNode5 instances.
    return !((Object) this instanceof LayoutNode5);
  }

  public final boolean hasPendingWork() {
    PendingQueue pending = this.pending;
    return pending != null && pending.items.size() > 0;
  }

  public LayoutFrame layoutRoot(LayoutRequest request) {
    request.getNodeType();
    LayoutFrame frame = new LayoutFrame();
    StoryElement targetNode;
    if (this.isSimple()) {
      targetNode = StoryElement.createByType(this.getDisplayType());
      this.onChildInserted(null, null, targetNode);
      targetNode.onChildInserted(null, null, frame);
    } else {
      // The first entry of the copied list is cast to LayoutRequest, so any other type throws
      // ClassCastException.
      this.getChildren();
      IntrusiveList children = this.getChildren();
      IntrusiveList childrenCopy = new IntrusiveList(children);
      childrenCopy.moveToFirst();
      LayoutRequest setupRequest = (LayoutRequest)childrenCopy.peekNext();
      setupRequest.addRequest(request);
      targetNode = (StoryElement)this.lastChild;
      targetNode.onChildInserted(targetNode.lastChild, null, frame);
    }

    frame.applySettings(request.frameConfig);
    // Chart and run properties are applied only for ContainerLayoutNode. Both casts throw if the request
    // holds other types.
    if (this instanceof ContainerLayoutNode) {
      targetNode.applyChartProperties((ChartPropertySet)request.chartProperties);
      this.applyRunProperties((RunPropertySet)request.runProperties);
    }

    return frame;
  }

  /**
   * Each round drains the queue, then advances if layout is not complete. loopCount is a field
   * starting at -1 and is not reset here, so the 100000 cap counts across calls. endLayout runs
   * even when the cap throws.
   */
  public final boolean runLayoutPass(Part targetNode) {
    try {
      this.beginLoop(2);

      do {
        if (this.hasPendingWork()) {
          PendingQueue queue = this.pending;
          Object[] item = new Object[2];

          while(queue.items.size() > 0) {
            // Each entry is a {source, request} pair; only the request is handled.
            System.arraycopy(queue.items.removeFirst(), 0, item, 0, 2);
            LayoutRequestNode node = (LayoutRequestNode)item[1];
            node.handler.handle(node);
          }
        }

        if (!this.complete) {
          ++this.loopCount;
          if (this.loopCount > 100000) {
            throw new IllegalStateException("Infinite loop detected.");
          }

          CursorPath path = new CursorPath();
          Part pendingNode = this.takeNext();
          boolean taken = false;
          int pass = 0;

          // Stops once the node whose next is targetNode has been pushed. A detached node restarts
          // from takeNext, and pass caps those restarts.
          while(pendingNode != null && !taken) {
            taken = targetNode != null && pendingNode.next == targetNode;
            path.push(pendingNode);
            if (!pendingNode.isAttached()) {
              ++pass;
              if (pass > 100000) {
                throw new IllegalStateException("Infinite loop detected.");
              }

              pendingNode = this.takeNext();
              taken = false;
            } else {
              pendingNode = pendingNode.next;
            }
          }

          // A null node means takeNext ran dry, so layout is done.
          if (pendingNode == null) {
            this.complete = true;
          }
        }
      } while (this.hasPendingWork());

      this.hasPendingWork();
      return this.hasPendingWork();
    } finally {
      this.endLayout();
    }

  }

  @Override
  public final DocumentLayouter getContext() {
    return this.context;
  }

  @Override
  public final void rejectChild(FrameNode frame) {
    throw new UnsupportedOperationException();
  }

  public LayoutNode(DocumentLayouter ctx) {
    this.context = ctx;
  }

  @Override
  public final LayoutNode getSelf() {
    return this;
  }

  @Override
  public final void reset() {
  }

  @Override
  public final int getKind() {
    return 1;
  }

  public abstract int getDisplayType();

  public final IntrusiveList getChildren() {
    if (this.children == null) {
      this.children = new IntrusiveList();
    }

    return this.children;
  }

  @Override
  public final void enqueue(Object source, LayoutRequestNode request) {
    if (this.pending == null) {
      this.pending = new PendingQueue();
    }

    int priority = request.priority;
    // Items are appended in arrival order, and the queue is created on first use.
    this.pending.items.addLast(new Object[]{source, request});
  }

  // Stand-in: the node's text style (EdgeSpans reads its start and end margins as a TextStyle) is not set by any writer yet.
  public Object props;

  // Stand-in: the inner node of an end node (EdgeSpans measures its end edge on the end node's inner node) is not set by any writer yet.
  public LayoutNode innerNode;

  // Stand-in: the part that owns this root (Part climbs through display-type-5 roots by it) is not kept.
  public Part getOwnerPart() {
    return null;
  }

  // Stand-in: finding the part laid out for a given part under this root (TableRowNode) is not written.
  public Part locate(Part part) {
    return null;
  }


  // Stand-in: whether the root lays out as one simple story (layoutRoot builds a fresh story element then) is not decided; false takes the story already present.
  public boolean isSimple() {
    return false;
  }

  // Stand-in: applying a request's run properties to the root (layoutRoot, ContainerLayoutNode only) is not written.
  public void applyRunProperties(RunPropertySet properties) {
  }

  // Stand-in: starting a layout loop of a given kind (runLayoutPass passes 2) is not written.
  public void beginLoop(int kind) {
  }

  // Stand-in: taking the next part still to lay out (runLayoutPass) is not written; null tells it the parts ran dry.
  public Part takeNext() {
    return null;
  }

  // Stand-in: ending the layout loop (runLayoutPass, in its finally block) is not written.
  public void endLayout() {
  }
}
