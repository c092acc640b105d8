/*
 * Converts a document tree into a flat sequence of layout spans, one per call to advance(). A
 * WalkerStack steps through the document nodes, and a NodeMapper turns each node into a Span2,
 * which becomes currentNode. fieldState, fieldParent and nextNode describe the story level being
 * walked; enterLevel saves them on contextStack and popContext restores them, so nested comments,
 * notes and shapes return to the outer level. Separate stacks pair each start node with its end
 * node: paragraph flags, content-control runs and the Box objects used by node types 22 to 24.
 * Unsupported features are reported to the document's warning callback, and conversion goes on.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.MessageFormatter;
import app.codec.NameTree;
import app.codec.ObjectList;
import app.codec.ResourceLoader;
import app.codec.StringUtil;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class FieldConverter
{
  /**
   * Set by ensureNext when a type-31 node directly inside a paragraph is reached outside an open
   * paragraph. At the next paragraph start it is replaced by a RangeWalker over that node and its
   * siblings, and then cleared.
   */
  public DocumentNode pendingTarget;
  /**
   * Layout of the most recent paragraph that ends a story. It becomes fieldParent when a type-4
   * node starts while inFieldCode is true.
   */
  public Span2 lastTable;

  /**
   * Supplies shaped text for type-21 runs. In the second constructor it stays null when settings
   * are text-only; in the first it is only set once a list paragraph starts.
   */
  public TokenShaper currentLayer;

  public EditRange document;
  public ShapeStyle2 settings;
  /**
   * Maps image names to the first ImageRun seen under that name; type-10 nodes look up their base
   * run here.
   */
  public NameTree<Span2> idMap;
  public NodeMapper mapper;
  public FormattingDescriber revisionInfo;
  public RenderCache styleCache;
  public WalkerStack walker;
  /**
   * One entry per open type-28 node, with null for controls that are not of SDT type 1, so each
   * end node pops the entry of its own start.
   */
  public ObjectList<CheckboxSdtRun> shapeStack = new ObjectList<>();
  /**
   * Box spans pushed by handleGroupEnd for types 22 and 23 and popped by the type-24 branch, which
   * links the end to its separator and start.
   */
  public ObjectList<Box> tableStack = new ObjectList<>();
  /**
   * Saved levels: enterLevel pushes one and popContext pops it, so the two calls must stay paired.
   */
  public ObjectList<ContextState> contextStack = new ObjectList<>();
  /**
   * A single object reused by updateContext, which overwrites it with the level values current at
   * each emitted span.
   */
  public ContextState contextState = new ContextState(null, 1, null);
  /**
   * One currentLayer per open paragraph, restored when that paragraph ends.
   */
  public ObjectList<TokenShaper> savedStateStack = new ObjectList<>();
  /**
   * Holds two entries per open paragraph, centered and then justified, so the end branch pops them
   * in reverse order.
   */
  public ObjectList<Boolean> flagStack = new ObjectList<>();

  /**
   * Story level for the current span: 1 clears fieldParent, 2 to 4 use RenderCache slots, and 5
   * takes the frame's owner span.
   */
  public int fieldState;
  /**
   * Flipped at the end of each type-2 node. While true, type-3 starts are skipped and type-4
   * starts switch the level; while false, the reverse happens.
   */
  public boolean inFieldCode;
  public Span2 currentNode;
  /**
   * Copied from currentNode at the start of each advance unless skipNext keeps the value that
   * enterLevel chose.
   */
  public Span2 nextNode;
  /**
   * nextNode remembered when a span closes a section, header, footer, cell, row or note paragraph;
   * image runs restore it into nextNode.
   */
  public Span2 stashedNode;
  /**
   * Spans waiting to be returned one per advance call before the walker moves; pendingIndex is the
   * next one to return.
   */
  public ArrayList<Span2> pendingItems;
  public int pendingIndex;
  public Span2 fieldParent;
  /**
   * Set by enterLevel for levels other than 1, so the following advance keeps the cached nextNode
   * instead of overwriting it with currentNode.
   */
  public boolean skipNext;
  /**
   * Result of the last ensureNext; once false, advance reports the end of the walk.
   */
  public boolean hasNext;
  /**
   * True between the start and end of a paragraph (type 8), as ensureNext records it.
   */
  public boolean fieldOpen;
  public int commentCounter;
  public int insertCount;
  /**
   * Starts at -1 so the first comment id that is not -1 always begins a new run.
   */
  public int lastRevisionId = -1;
  public int commentRunStart;

  /**
   * Sets up a full conversion that walks the root from its start to its end.
   */
  public FieldConverter(ParentNode root, ShapeStyle2 settings,
                          MapRegistry registry, NameTree<Span2> idMap)
  {
    root.getDocument();
    EditRange document = (EditRange) root.getDocument();
    this.document = document;

    this.settings = settings;
    this.idMap = idMap;

    this.mapper = new NodeMapper(document, settings, registry);
    this.styleCache = new RenderCache(null);

    DisplayOptions props = this.settings.shapeProperties;

    // Revision data is only built when a revision mode is set and the document has fields; every
    // revision branch below checks revisionInfo for null.
    if (props.revisionMode != 0 && this.document.getFields().getCount() != 0)
    {
      this.revisionInfo =
        new FormattingDescriber(this.document, props);
    }

    // Both ends of the range are the root, so the walk covers the whole tree.
    this.walker = new WalkerStack(new ReaderContext(root, true, root, true));

    // reset steps the walker, so it has to run after the walker is created.
    this.reset();
  }

  /**
   * Resumes conversion at an existing span: the walker starts from the given context, and the
   * level state is rebuilt from the span's root.
   */
  public FieldConverter(ReaderContext context, Span2 node)
  {
    this.document = (EditRange) context.start.node.getDocument();
    this.settings = node.getSettings();
    this.idMap = node.getLayoutContext().getResources();
    this.mapper = new NodeMapper(document, this.settings, node.getLayoutContext().getMetrics());
    this.styleCache = new RenderCache(node);
    this.walker = new WalkerStack(context);

    if (!this.settings.isTextOnly())
    {
      this.currentLayer = new TokenShaper(new CategoryLabels(context, this.settings));
    }

    this.reset();

    IntrusiveList children = node.getRoot().getChildren();
    IntrusiveList iter = new IntrusiveList(children);
    iter.moveTo(node);
    // currentNode becomes the sibling just before the span in its root's children, or null when
    // the span is first.
    this.currentNode = iter.movePrevious() ? (Span2)iter.normalize() : null;
    this.inFieldCode = node.getRoot() instanceof ShapeGroupHelper;
    this.fieldState = node.getRoot().getDisplayType();

    // The root's display type selects the story level, and each level takes its parent span from a
    // different owner.
    switch (this.fieldState)
    {
      case 1:
        this.fieldParent = null;
        break;
      case 2:
      case 3:
        this.fieldParent = ((HeaderFooterElement)findNodeStyle(node)).getOwnerSpan();
        break;
      case 4:
        this.fieldParent = ((NoteElement)findNodeStyle(node)).getOwnerSpan();
        break;
      case 5:
        this.fieldParent = ((FrameLayout)node.getRoot()).ownerSpan;
        break;
      default:
        // For any other display type the root must be a ShapeGroupHelper; the parent is the
        // content of its anchor's frame slot.
        ShapeGroupHelper helper = (ShapeGroupHelper)node.getRoot();
        FrameSlot slot = (FrameSlot)helper.getAnchor().frame.getSlot();
        this.fieldParent = (Span2) slot.content;
        if (this.fieldParent instanceof LayoutRequest)
        {
          this.fieldParent.getNodeType();
        }
        break;
    }

    ConversionState conversionState = this.mapper.state;
    // Restores the flag that handleGroupEnd sets for type-13 groups, so a walk that starts inside
    // such a group (ancestor type 13) behaves as if its start had been seen.
    conversionState.resolver.specialField =
      node.findTypedAncestor(false, 13) != null;
  }

  /**
   * Returns the story element of the first text box at or after the span among its root's
   * children, or null when no later sibling has one.
   */
  public static StoryElement findNodeStyle(Span2 box)
  {
    if (box.getTextBox() == null)
    {
      IntrusiveList children = box.getRoot().getChildren();
      IntrusiveList iter = new IntrusiveList(children);
      iter.moveTo(box);
      do
      {
        if (!iter.moveNext())
        {
          return null;
        }
        box = (Span2)iter.normalize();
      }
      while (!box.hasTextBox());
    }
    return box.getTextBox().getStoryElement();
  }

  /**
   * True only for the outer level: the node's parent is type 33, but that parent is not itself
   * inside a type 33. For a chain 33 > 33 > x, x is not before a field, while the inner 33 is.
   */
  public static boolean isBeforeField(DocumentNode node)
  {
    return isFieldBegin(node) && !isFieldBegin(node.getParentNode());
  }

  /**
   * True when the node has a parent of type 33; a null node or a node without a parent gives
   * false.
   */
  public static boolean isFieldBegin(DocumentNode node)
  {
    return node != null && node.getParentNode() != null &&
      node.getParentNode().getNodeType() == 33;
  }

  /**
   * Produces the next span in currentNode and returns true, or returns false at the end. Branches
   * that emit nothing call finishStep and loop to the next node.
   */
  public final boolean advance()
  {
    // skipNext only affects this one call.
    boolean skip = this.skipNext;
    this.skipNext = false;
    if (!skip)
    {
      this.nextNode = this.currentNode;
    }
    // Spans left over from text or comment labels are returned before the walker moves.
    if (this.nextListItem())
    {
      return true;
    }
    while (true)
    {
      if (!this.hasNext)
      {
        return false;
      }
      switch (this.walker.current().node.getNodeType())
      {
        // The end of a type-1 node finishes the whole walk.
        case 1:
        {
          if (this.walker.current().isEnd())
          {
            return false;
          }
          this.finishStep();
          break;
        }
        case 2:
        {
          if (this.walker.current().isEnd())
          {
            // Leaving field code restores the saved level; entering it opens level 1 and resets
            // the frame depth.
            if (this.inFieldCode)
            {
              this.popContext();
              this.inFieldCode = false;
            }
            else
            {
              this.enterLevel(1);
              this.inFieldCode = true;
              this.walker.current().depth = 0;
            }
            this.stashedNode = null;
          }
          this.finishStep();
          break;
        }
        case 3:
        {
          // Inside field code a type-3 start is skipped with its content; otherwise it returns to
          // the body level with no parent.
          if (this.walker.current().isStart())
          {
            if (this.inFieldCode)
            {
              this.walker.current().skip();
            }
            else
            {
              this.fieldState = 1;
              this.fieldParent = null;
            }
          }
          else
          {
            this.stashedNode = null;
          }
          this.finishStep();
          break;
        }
        case 4:
        {
          // The story type is read first because it is only used at a start node.
          int fieldState = ((ListItemNode)this.walker.current().node).storyType;

          if (this.walker.current().isStart())
          {
            if (this.inFieldCode)
            {
              this.nextNode = null;
              this.fieldState = fieldState;
              this.fieldParent = this.lastTable;
            }
            else
            {
              this.walker.current().skip();
            }
          }
          else
          {
            this.walker.current().isEnd();
            this.nextNode = null;
            this.fieldState = 1;
            this.fieldParent = null;
            this.stashedNode = null;
          }
          this.finishStep();
          break;
        }
        case 5:
        case 7:
        {
          this.finishStep();
          break;
        }
        case 6:
        {
          // Type-6 nodes emit one span, at their end.
          if (this.walker.current().isStart())
          {
            this.finishStep();
            break;
          }

          LayoutRequest layout = this.mapper.mapBlock(this.walker.current().node);
          // For layouts of type 21595, unsupported cell spacing and missing column widths are only
          // warned about.
          if (layout.getNodeType() == 21595)
          {
            TableNode table = (TableNode)this.walker.current().node.getAncestorOfType(5);
            if (table.getFirstRow().state.getCellSpacing() != 0)
            {
              DocumentLogger documentListener = this.document.warningCallback;
              if (documentListener != null)
              {
                documentListener.log(LabelUtil.describeNode(
                  "Cell spacing is not supported." +
                    " The table will be rendered without cell spacing.", table));
              }
            }
            ColumnLayout columns = (ColumnLayout)layout.columnInfo;
            int[] widths = columns.columnWidths;
            // Warns when autoFit is set or there are no widths; a null array counts as length 0.
            if (columns.autoFit || (widths == null ? 0 : widths.length) <= 0)
            {
              DocumentLogger documentListener = this.document.warningCallback;
              if (documentListener != null)
              {
                documentListener.log(LabelUtil.describeNode(
                  "Table column widths may need to be calculated." +
                    " Rendered column widths could differ.", table));
              }
            }
          }

          this.updateContext(layout);
          this.hasNext = this.ensureNext(false);
          return true;
        }
        case 8:
        {
          ElementContext paragraph = (ElementContext)this.walker.current().node;
          if (this.walker.current().isStart())
          {
            // Saves the paragraph-level state so the end branch can restore it even after nested
            // paragraphs change it.
            if (!this.settings.isTextOnly())
            {
              this.savedStateStack.push(this.currentLayer);
            }
            this.flagStack.push(this.mapper.state.centered);
            this.flagStack.push(this.mapper.state.justified);
            ConversionState conversionState = this.mapper.state;
            LayoutStyleResolver resolver = conversionState.resolver;
            boolean centered = false;
            // The first source that applies decides centering: shape alignment 4 or 1, then frame
            // alignment 4 or 5, then table alignment 4 or 1.
            if (paragraph.getParentShape() instanceof ContainerShape)
            {
              int position = resolver.getShapeLayout(paragraph.getParentShape()).horizontalAlignment;
              centered = position == 4 || position == 1;
            }
            if (!centered && paragraph.hasFrame())
            {
              int position = resolver.getFrameLayout(paragraph).horizontalAlignment;
              centered = position == 4 || position == 5;
            }
            if (!centered && paragraph.isInTable())
            {
              int position = resolver.getTableLayout(paragraph.getTable()).horizontalAlignment;
              centered = position == 4 || position == 1;
            }
            conversionState.centered = centered;
            boolean justified = LayoutStyleResolver.resolveParagraph(paragraph, conversionState.resolver.defaults).isJustified();
            conversionState.justified = justified;
            if (paragraph.getParagraphFormat().getAlignment() == 4)
            {
              DocumentLogger documentListener = document.warningCallback;
              if (documentListener != null)
              {
                documentListener.log(LabelUtil.describeNode(
                  "Distributed paragraph alignment is not supported." +
                    " Justified will be used instead." +
                    " The paragraph text could be aligned differently.", paragraph));
              }
            }

            if (paragraph.getList() != null)
            {
              // A list paragraph gets its own shaper; the saved one comes back at the paragraph
              // end.
              TextChunkList props = paragraph.getTextNodes();
              if (!this.settings.isTextOnly())
              {
                this.currentLayer = new TokenShaper(new CategoryLabels(props, this.settings));
              }
            }

            boolean framed = !paragraph.isStartOfFrame() && paragraph.isFrame()
              || paragraph.isEndOfStory() && !paragraph.isEndOfSection();
            // Break spans are only considered when the paragraph is not framed or NodeGuard counts
            // nothing in it.
            if (!framed || NodeGuard.count(paragraph) == 0)
            {
              DocumentNode iterator = paragraph.getFirstChild();
              while (iterator != null && MathUtil.isIgnorable(iterator))
              {
                iterator = iterator.nextInOrder();
              }
              // A story-ending paragraph that does not end a section and has only ignorable
              // children emits no break span.
              boolean emptyEnd = iterator == null && paragraph.isEndOfStory() && !paragraph.isEndOfSection();
              if (!emptyEnd)
              {
                // The first following paragraph that is not right-to-left may carry the break.
                ElementContext breakSource = paragraph;
                // For a right-to-left paragraph the scan walks forward. It stops at the end of any
                // container type or at a row that is not right-to-left, and takes the first
                // following paragraph that is not right-to-left as the break source. Container
                // starts, right-to-left rows and paragraphs have their content skipped, and other
                // node types are stepped into.
                if (this.isRtlObject(paragraph))
                {
                  EditRange owner = (EditRange) paragraph.getDocument();
                  NodeWalker innerWalker = new NodeWalker(paragraph);
                  attrIteration:
                  while (innerWalker.next(owner, true, true, false, false, false))
                  {
                    switch (innerWalker.node.getNodeType())
                    {
                      case 4:
                      case 7:
                      case 17:
                      case 18:
                      case 19:
                      case 20:
                      case 29:
                      case 33:
                      case 34:
                      {
                        if (innerWalker.isEnd())
                        {
                          break attrIteration;
                        }
                        break;
                      }
                      case 6:
                      {
                        ElementNode row = (ElementNode)innerWalker.node;
                        boolean cellOrderRtl = !this.settings.shapeProperties.rightToLeft;
                        boolean rowRtl =
                          (cellOrderRtl && row.state.isBidi()) ||
                            (!cellOrderRtl && !row.state.isBidi() && row.state.hasBidiText());
                        if (!rowRtl)
                        {
                          break attrIteration;
                        }
                        break;
                      }
                      case 8:
                      {
                        if (!this.isRtlObject((ElementContext)innerWalker.node))
                        {
                          breakSource = (ElementContext)innerWalker.node;
                          break attrIteration;
                        }
                        break;
                      }
                      default:
                        continue;
                    }
                    innerWalker.skip();
                  }
                }
                // A page or column break on the paragraph or its break source is emitted as a
                // separate run span, placed before the paragraph's content.
                if ((paragraph.hasPageBreak() || paragraph.hasColumnBreak()) ||
                  (paragraph != breakSource && (breakSource.hasPageBreak() || breakSource.hasColumnBreak())))
                {
                  SpanStyle textStyle = this.mapper.state.resolver.getRunStyle(paragraph);
                  Span2 run = new RunLayoutNode(paragraph);
                  run.setStyle(SpanStyle.resolve(textStyle));
                  run.setListLevel(MathUtil.getListLevel(paragraph));
                  this.updateContext(run);
                  this.hasNext = this.ensureNext(false);
                  return true;
                }
              }
            }
            this.finishStep();
            break;
          }

          // Restores the state saved at the paragraph start; justified was pushed last, so it is
          // popped first.
          if (this.flagStack.size() > 0)
          {
            this.flagStack.size();
            if (!this.settings.isTextOnly())
            {
              this.currentLayer = this.savedStateStack.pop();
            }
            this.mapper.state.justified = this.flagStack.pop();
            this.mapper.state.centered = this.flagStack.pop();
          }

          this.walker.current().isEnd();

          LayoutRequest layout = this.mapper.mapBlock(paragraph);
          FormattingDescriber describer = this.revisionInfo;
          // In a type-4 story with revisions, a paragraph is continued when a non-blank node
          // follows it. For the last paragraph, this holds only when the annotation's entry has no
          // format revision and the element at backward offset 1 of its nodes is a paragraph.
          if (describer != null && this.fieldState == 4)
          {
            if (paragraph.getNextNonBlank() != null)
            {
              layout.continued = true;
            }
            else
            {
              Annotation annotation = (Annotation)paragraph.getAncestorOfType(19);
              RevisionEntry entry = BitArrays.getIfPresent(describer.sourcesByAnnotation, annotation);
              if (entry != null && entry.getFormatRevision() == null)
              {
                ArrayList<DocumentNode> children = entry.getNodes();
                layout.continued = children.size() > 0 &&
                  ((DocumentNode)TextMathUtils.getElementAtBackwardOffset(children, 1)).getNodeType() == 8;
              }
              else
              {
                layout.continued = false;
              }
            }
          }
          if (paragraph.isEndOfStory())
          {
            this.lastTable = layout;
          }
          // The end of a header or footer is cached for levels 2 to 4 and attached as the last
          // child of fieldParent, which must be set at this point.
          if (paragraph.isEndOfHeader() || paragraph.isEndOfFooter())
          {
            int state = this.fieldState;
            if (state == 2 || state == 3 || state == 4)
            {
              RenderCache cache = this.styleCache;
              int slot = RenderCache.slotFor(state);
              cache.slots[slot] = layout;
            }
            layout.setParentNode(this.fieldParent);
            Span2 parent = this.fieldParent;
            parent.prepareChildren();
            parent.children.lastChild = layout;
          }
          this.updateContext(layout);
          this.hasNext = this.ensureNext(false);
          return true;
        }
        case 9:
        {
          ImageRun imageRun = (ImageRun)this.mapper.map(this.walker.current().node);
          // Only the first image with a given name is registered, and later duplicates keep
          // resolving to it.
          if (!this.idMap.containsKey(imageRun.getName()))
          {
            this.idMap.put(imageRun.getName(), imageRun, true);
          }
          if (this.stashedNode != null)
          {
            this.nextNode = this.stashedNode;
          }
          this.updateContext(imageRun);
          this.hasNext = this.ensureNext(false);
          return true;
        }
        case 10:
        {
          BookmarkEnd namedRef = (BookmarkEnd)this.walker.current().node;
          Span2 baseRun = this.idMap.get(namedRef.name);
          // A reference whose name has not been registered is skipped without emitting anything.
          if (baseRun == null)
          {
            this.finishStep();
            break;
          }
          ImageRun reference = (ImageRun)this.mapper.map(namedRef);
          Objects.requireNonNull(reference);
          // The reference and its base run point at each other.
          reference.source = (ImageRun)baseRun;
          baseRun.addReference(reference);
          if (this.stashedNode != null)
          {
            this.nextNode = this.stashedNode;
          }
          this.updateContext(reference);
          this.hasNext = this.ensureNext(false);
          return true;
        }
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        {
          this.finishStep();
          break;
        }
        case 17:
        case 18:
        {
          // An empty type-18 shape of kind 0 is skipped entirely.
          if (18 == this.walker.current().node.getNodeType() &&
            ((Shape)this.walker.current().node).shapeKind == 0 &&
            ((ContainerShape)this.walker.current().node).getContent().isEmpty())
          {
            this.walker.current().skip();
            if (this.walker.current().isEnd())
            {
              this.stashedNode = null;
            }
            this.finishStep();
            break;
          }

          boolean hasChildren = this.walker.current().node instanceof ParentNode &&
            ((ParentNode)this.walker.current().node).hasFirstChild();
          if (!this.walker.current().isEnd())
          {
            Span2 shape = (LayoutNode5)this.mapper.map(this.walker.current().node);
            this.warnWrapping(shape.getBorder().getStyle());
            if (hasChildren)
            {
              // A shape with children opens level 5, so its child spans get the shape as
              // fieldParent; the matching end pops the level.
              return this.enterNested(shape, 5);
            }
            this.updateContext(shape);
            this.hasNext = this.ensureNext(false);
            return true;
          }
          if (hasChildren)
          {
            this.popContext();
          }
          this.stashedNode = null;
          this.finishStep();
          break;
        }
        case 19:
        {
          if (this.walker.current().isStart())
          {
            SpanComment comment = (SpanComment)this.mapper.map(this.walker.current().node);
            // Hidden comments are skipped together with their content.
            if (!comment.style.isHidden())
            {
              if (this.revisionInfo != null)
              {
                Annotation annotation = (Annotation)this.walker.current().node;
                RevisionEntry info = BitArrays.getIfPresent(this.revisionInfo.sourcesByAnnotation, annotation);
                if (info != null)
                {
                  comment.isRevision = true;
                  // With a format revision, the comment is marked deleted for node types 1 and 2;
                  // for a paragraph it is marked deleted only when the revision is incomplete.
                  if (info.getFormatRevision() != null)
                  {
                    int kind = info.getNode().getNodeType();
                    switch (kind)
                    {
                      case 1:
                      case 2:
                      {
                        comment.deleted = true;
                        break;
                      }
                      case 8:
                      {
                        comment.deleted = !info.isComplete();
                        break;
                      }
                    }
                  }
                }
              }
              Annotation annotation = (Annotation)this.walker.current().node;
              // Comments are numbered from 1 in walk order; reset restarts the count.
              comment.number = ++this.commentCounter;
              String infoText = "";
              String[] parts;
              if (comment.isRevision)
              {
                RevisionEntry info = BitArrays.getIfPresent(this.revisionInfo.sourcesByAnnotation, annotation);
                String output;
                boolean withSeparator;
                if (info.getEditRevision() != null)
                {
                  if (info.getEditRevision().kind != 1)
                  {
                    // Edit revisions are only handled for kind 1.
                    throw new UnsupportedOperationException("Insertion revision is not supported.");
                  }
                  output = BitArrays.getIfPresent(LabelKeys.deleted, ResourceLoader.getVersionName());
                  if (output == null)
                  {
                    output = "Deleted";
                  }
                  withSeparator = true;
                }
                else if (info.getMoveRevision() != null)
                {
                  StringUtil.assertNotNull(info.groupId);
                  // count counts the deletion entries up to and including the first deletion in
                  // the same group. A non-deletion entry of that group seen earlier sets
                  // existsNewer. For example, entries D(g1), N(g2), D(g2) with info in g2 give
                  // count 2, existsNewer true and the moved-down label.
                  int count = 0;
                  boolean existsNewer = false;

                  for (RevisionEntry entry : this.document.getFields().current().styleSources)
                  {
                    if (isDeletion(entry))
                    {
                      ++count;
                    }
                    if (!MessageFormatter.areEqual(entry.groupId, info.groupId))
                      continue;
                    if (!isDeletion(entry))
                    {
                      existsNewer = true;
                      continue;
                    }
                    if (isDeletion(info))
                    {
                      infoText = BitArrays.getIfPresent(
                        LabelKeys.movedInsertion, ResourceLoader.getVersionName());
                      if (infoText == null)
                      {
                        infoText = "Moved (insertion) [{0}]";
                      }
                    }
                    else if (existsNewer)
                    {
                      infoText = BitArrays.getIfPresent(
                        LabelKeys.movedDown, ResourceLoader.getVersionName());
                      if (infoText == null)
                      {
                        infoText = "Moved down [{0}]";
                      }
                    }
                    else
                    {
                      infoText = BitArrays.getIfPresent(
                        LabelKeys.movedUp, ResourceLoader.getVersionName());
                      if (infoText == null)
                      {
                        infoText = "Moved up [{0}]";
                      }
                    }
                    break;
                  }
                  StringUtil.assertNotNull(infoText);
                  output = MessageFormatter.format(infoText, count);
                  // A move of kind 1 gets the label alone, with no colon or space.
                  withSeparator = info.getMoveRevision().kind != 1;
                }
                else
                {
                  info.getFormatRevision();
                  output = BitArrays.getIfPresent(LabelKeys.formatted, ResourceLoader.getVersionName());
                  if (output == null)
                  {
                    output = "Formatted";
                  }
                  withSeparator = true;
                }
                parts = withSeparator ? new String[] {output, ":", " "} : new String[] {output};
              }
              else
              {
                // Every ordinary comment increases insertCount. For an id other than -1 the run
                // start is the insertCount of the first comment with that id: ids 5, 5, 7 give R1,
                // R1, R3.
                int number = -1;
                ++this.insertCount;
                int id = ((Annotation)this.walker.current().node).id;
                if (id != number)
                {
                  if (this.lastRevisionId != id)
                  {
                    this.lastRevisionId = id;
                    this.commentRunStart = this.insertCount;
                  }
                  infoText = MessageFormatter.format("R{0}", this.commentRunStart);
                }
                // Builds the label as name, then the comment's label, the running count and the
                // run suffix inside brackets.
                String output =
                  MessageFormatter.format("{0} [{1}{2}{3}]", BitArrays.getOrDefault(
                    LabelKeys.commented, ResourceLoader.getVersionName(), "Commented"),
                      comment.state.label, this.insertCount, infoText);
                parts = new String[] {output, ":", " "};
              }
              // The label text goes into a separate paragraph that uses style 153 when the
              // document defines it. Each part becomes one formatted run, and its mapped spans are
              // queued in pendingItems.
              BaseDocument root = this.walker.current().node.getRootDocument();
              ElementContext label = new ElementContext(root);
              RtfElement commentStyle = root.styles.findStyle(153, false);
              if (commentStyle != null)
              {
                label.getParagraphFormat().setStyle(commentStyle);
              }
              this.pendingItems = new ArrayList<>();
              this.pendingIndex = 0;
              for (String token : parts)
              {
                FormatState mock = new FormatState(this.walker.current().node.getRootDocument(), token);
                mock.getFont().setAttr(60, true);

                if (commentStyle != null)
                {
                  mock.getFont().setName(commentStyle.format.getFontName());
                  mock.getFont().setSize(commentStyle.format.getSize());
                }
                label.insertChildAt(mock, label.lastChild, true);
                BitmapUtils.addAll(
                  this.pendingItems,
                  this.mapper.mapText(mock, token, false));
              }
              for (Span2 note : this.pendingItems)
              {
                // Flag 2 marks the queued label spans.
                note.setFlag((short) 2, true);
              }
              // Opens level 4 for the comment; the next advance returns the queued label spans
              // before it steps into the comment's content.
              return this.enterNested(comment, 4);
            }
            this.walker.current().skip();
          }
          else
          {
            DocumentNode before = this.walker.current().node;
            DocumentLogger listener = this.document.warningCallback;
            if (listener != null)
            {
              listener.log(LabelUtil.describeNode(
                  "Comments are partially supported." +
                    " Appearance and position could be different.", before));
            }
            // The end of a comment closes the level that its start opened.
            this.popContext();
            if (this.walker.current().isEnd())
            {
              this.stashedNode = null;
            }
          }
          this.finishStep();
          break;
        }
        case 20:
        {
          if (this.walker.current().isStart())
          {
            // A note opens a level given by its own story kind.
            return this.enterNested(this.mapper.map(this.walker.current().node), ((NoteNode)this.walker.current().node).getStoryKind());
          }
          this.popContext();
          if (this.walker.current().isEnd())
          {
            this.stashedNode = null;
          }
          this.finishStep();
          break;
        }
        case 21:
        case 26:
        {
          // A run directly under a type-33 parent goes through the field path instead of being
          // converted as text.
          if (isFieldBegin(this.walker.current().node))
          {
            if (this.handleFieldEnd())
            {
              return true;
            }
            break;
          }

          String shapedText = null;

          if (this.settings.isTextOnly())
          {
            shapedText = this.walker.current().node.getText();
          }
          else
          {
            // Shaped text is only taken for type-21 runs, and each use moves the shaper and its
            // reader on by one.
            if (this.currentLayer != null && this.walker.current().node.getNodeType() == 21)
            {
              shapedText = this.currentLayer.currentText();
            }
            if (shapedText != null)
            {
              TokenShaper layer = this.currentLayer;
              layer.position++;
              layer.labels.reader.moveNext();
            }
          }

          MathTreeNode run = (MathTreeNode)this.walker.current().node;
          // The last argument tells mapText whether any type-28 node is open, since shapeStack
          // holds null entries as well.
          this.setPendingList(this.mapper.mapText(run, shapedText, this.shapeStack.size() > 0));
          // The list is read before finishStep moves the walker, and its first span is returned at
          // once.
          ArrayList<Span2> items = this.pendingItems;
          this.finishStep();
          if (items == null)
          {
            break;
          }
          this.pendingItems.size();
          if (this.nextListItem())
          {
            return true;
          }
          break;
        }
        case 22:
        case 23:
        {
          return this.handleGroupEnd();
        }
        case 24:
        {
          Box iterator2 = (Box)this.mapper.map(this.walker.current().node);
          Box source = this.tableStack.pop();
          // A separator (type 23) sits above its start on the stack, so two pops are needed in
          // that case.
          if (source.fieldNode.getNodeType() == 23)
          {
            iterator2.setSeparator(source);
            source = this.tableStack.pop();
          }
          iterator2.setStart(source);
          // Closing a type-13 group clears the flag that handleGroupEnd set.
          if (source.getFieldType() == 13)
          {
            this.mapper.state.resolver.specialField = false;
          }
          this.updateContext(iterator2);
          this.hasNext = this.ensureNext(false);
          return true;
        }
        case 25:
        {
          return this.emitBlock((BlockSpan)this.mapper.map(this.walker.current().node));
        }
        case 27:
        {
          this.finishStep();
          break;
        }
        case 28:
        {
          ContentControl control = (ContentControl)this.walker.current().node;
          // Only controls of SDT type 1 produce runs; others still push null so that their end
          // pops the right entry.
          if (control.getSdtType() != 1)
          {
            control = null;
          }
          else
          {
            control.getContainerNode().getNodeType();
          }

          CheckboxSdtRun sdtRun;
          if (this.walker.current().isStart())
          {
            if (control == null)
            {
              this.shapeStack.push(null);
              this.finishStep();
              break;
            }
            sdtRun = (CheckboxSdtRun)this.mapper.map(control);
            sdtRun.offset = 2;
            this.shapeStack.push(sdtRun);
          }
          else
          {
            this.walker.current().isEnd();

            this.shapeStack.size();
            CheckboxSdtRun initialStyle = this.shapeStack.pop();
            if (initialStyle == null)
            {
              this.finishStep();
              break;
            }
            // The end run is mapped again with offset 3, and the start and end runs are linked to
            // each other.
            sdtRun = (CheckboxSdtRun)this.mapper.map(control);
            sdtRun.offset = 3;
            sdtRun.nextRun = initialStyle;
            initialStyle.nextRun = sdtRun;
          }
          this.updateContext(sdtRun);
          this.hasNext = this.ensureNext(false);
          return true;
        }
        case 31:
        case 32:
        {
          if (this.walker.current().isStart())
          {
            return this.emitBlock((SpanComment)this.mapper.map(this.walker.current().node));
          }
          this.finishStep();
          break;
        }
        case 33:
        {
          if (this.handleFieldEnd())
          {
            return true;
          }
          break;
        }
        case 34:
        {
          this.finishStep();
          break;
        }
        case 35:
        {
          // Only a start node that is also at its end clears stashedNode; both paths then step on.
          if (this.walker.current().isStart() && this.walker.current().node instanceof SystemMarkerNode)
          {
            if (this.walker.current().isEnd())
            {
              this.stashedNode = null;
            }
            this.finishStep();
            break;
          }
          this.finishStep();
          break;
        }
        default:
        {
          // Any node type not listed above stops the conversion.
          throw new IllegalStateException("Unrecognized node type.");
        }
      }
    }
  }

  /**
   * Logs warnings for the node at the walker's start when it has a border with wrapping styles 4
   * or 5, and when locked is 2 inside a type-7 ancestor whose paragraph has a negative left
   * indent. Nodes under a type-17 parent are not checked.
   */
  public final void warnWrapping(final CellStyle p)
  {
    if (!this.walker.current().isStart())
    {
      return;
    }
    if (this.walker.current().node.getParentNode() != null)
    {
      if (this.walker.current().node.getParentNode().getNodeType() == 17)
      {
        return;
      }
    }
    if (!p.hasBorder())
    {
      return;
    }
    switch (p.lineStyle)
    {
      case 4:
      {
        final DocumentNode curNode1 = this.walker.current().node;
        final DocumentLogger listener1 = this.document.warningCallback;
        if (listener1 != null)
        {
          listener1.log(LabelUtil.describeNode(
              "There are known issues with \"Tight\" text wrapping type." +
                " Wrapped content could be rendered differently.", curNode1));
        }
        break;
      }
      case 5:
      {
        final DocumentNode curNode2 = this.walker.current().node;
        final DocumentLogger listener2 = this.document.warningCallback;
        if (listener2 != null)
        {
          listener2.log(LabelUtil.describeNode(
            "There are known issues with \"Through\" text wrapping type." +
              " Wrapped content could be rendered differently.", curNode2));
        }
        break;
      }
    }
    if (p.locked == 2 && this.walker.current().node.getAncestorOfType(7) != null)
    {
      // Assumes that a node with a type-7 ancestor also has a type-8 ancestor.
      final ElementContext elementContext = (ElementContext)this.walker.current().node.getAncestorOfType(8);
      if (elementContext.getParagraphFormat().getLeftIndent() < 0.0)
      {
        final DocumentNode curNode3 = this.walker.current().node;
        final DocumentLogger listener3 = this.document.warningCallback;
        if (listener3 != null)
        {
          listener3.log(LabelUtil.describeNode(
              "Combination of paragraph indents and relative position of the nested floating object could result in unexpected rendered position.", curNode3));
        }
      }
    }
  }

  /**
   * With rightToLeft false, a bidi paragraph counts; with rightToLeft true, a paragraph counts
   * only when it is not bidi but has bidi text.
   */
  public final boolean isRtlObject(ElementContext k)
  {
    boolean currentLayoutRtl = !this.settings.shapeProperties.rightToLeft;
    return (currentLayoutRtl && k.isBidi()) || (!currentLayoutRtl && !k.isBidi() && k.hasBidiText());
  }

  /**
   * Saves the current level, makes currentNode the parent, and switches to level n. For levels 2
   * to 4, nextNode comes from the cache slot for n, which is filled on first use: from the owner's
   * own story when its type is n, otherwise by searching backward in the section body for a span
   * of story type n. The result is stored even when it is null.
   */
  public final void enterLevel(int n)
  {
    ContextState state = new ContextState(this.currentNode, this.fieldState, this.fieldParent);
    this.contextStack.push(state);
    Span2 parent = this.fieldParent = this.currentNode;
    this.fieldState = n;
    this.skipNext = n != 1;
    LayoutRequest resolved = null;
    if (n != 2 && n != 3 && n != 4)
    {
      this.nextNode = null;
      return;
    }
    RenderCache cache = this.styleCache;
    // Levels 2 to 4 require the current span to be a PageNode.
    Span2 target = (PageNode)parent;
    OwnerSpan owner = cache.owner;
    if (owner != null && owner.getContainer() != null)
    {
      cache.owner.getContainer();
    }
    int slot = RenderCache.slotFor(n);
    LayoutRequest cached = cache.slots[slot];
    if (cached == RenderCache.UNRESOLVED)
    {
      target.getStoryType();
      search:
      {
        Span2 match;
        found:
        {
          if (target.getContainer() == null)
          {
            // When the span has no container, a missing or empty story of type n leaves the slot
            // null.
            StoryContainer story = cache.owner.getSection().getStory(n, false);
            if (story == null || story.getChildren().isEmpty())
            {
              break search;
            }
            if (cache.owner.getStoryType() == n)
            {
              match = cache.owner.getFirstParagraph();
              break found;
            }
            target = cache.owner;
          }
          IntrusiveList children = cache.owner.getSection().getBody().getChildren();
          IntrusiveList iter = new IntrusiveList(children);
          iter.moveTo(target);
          while (true)
          {
            if (!iter.movePrevious())
            {
              break search;
            }
            Span2 candidate = (Span2)iter.normalize();
            if (candidate.getStoryType() == n)
            {
              match = candidate.getFirstParagraph();
              match.getNodeType();
              break;
            }
          }
        }
        resolved = (LayoutRequest)match;
      }
      cache.slots[slot] = resolved;
      cached = resolved;
    }
    this.nextNode = cached;
  }

  /**
   * Undoes the most recent enterLevel; it fails if no level is open.
   */
  public final void popContext()
  {
    ContextState state = this.contextStack.pop();
    this.nextNode = state.nextNode;
    this.fieldParent = state.fieldParent;
    this.fieldState = state.fieldState;
  }

  /**
   * Makes the span current and snapshots the level values into contextState. nextNode is stashed
   * only when the walker sits at the end of a paragraph that closes a section, header, footer,
   * cell, row or note.
   */
  public final void updateContext(Span2 node)
  {
    this.currentNode = node;
    this.contextState.nextNode = this.nextNode;
    this.contextState.fieldState = this.fieldState;
    this.contextState.fieldParent = this.fieldParent;
    this.contextState.extra = null;
    DocumentNode current = this.walker.current().node;
    ElementContext paragraph = current instanceof ElementContext ? (ElementContext)current : null;
    boolean b =
      paragraph != null && this.walker.current().isEnd() &&
        (
          paragraph.isEndOfSection() ||
            paragraph.isEndOfHeader() ||
            paragraph.isEndOfFooter() ||
            paragraph.isEndOfCell() ||
            paragraph.isEndOfRow() ||
            paragraph.isEndOfNote());
    this.stashedNode = b ? this.nextNode : null;
  }

  /**
   * Removes every frame except the root frame, steps to the first node, and clears the comment
   * counters.
   */
  public final void reset()
  {
    WalkerStack walker = this.walker;
    while (walker.frames.size() > 1)
    {
      walker.frames.pop();
    }
    walker.getRootFrame().lastNode = null;
    this.hasNext = this.ensureNext(true);
    this.commentCounter = 0;
    this.insertCount = 0;
    this.commentRunStart = 0;
  }

  public final boolean emitBlock(Span2 tb)
  {
    this.updateContext(tb);
    this.hasNext = this.ensureNext(false);
    return true;
  }

  /**
   * updateContext has to run before enterLevel so that the new span becomes the parent of the
   * nested level.
   */
  public final boolean enterNested(Span2 node, int n)
  {
    this.updateContext(node);
    this.enterLevel(n);
    this.hasNext = this.ensureNext(false);
    return true;
  }

  /**
   * Handles nodes of type 33 and runs whose parent is type 33. Non-displayed nested nodes,
   * displayed inner-level nodes and end positions are passed over. Other nodes are mapped as a
   * whole, and their content is skipped.
   */
  public final boolean handleFieldEnd()
  {
    if (33 != this.walker.current().node.getNodeType())
    {
      this.walker.current().node.getNodeType();
    }

    DocumentNode node = this.walker.current().node;

    // Walk up through enclosing groups of type 33 to decide whether the group is shown.
    DocumentNode iterator = node;
    // Outcome of the loop: the node's own displayed state when it is type 33, otherwise its
    // parent's when the parent is type 33, otherwise false.
    boolean fieldState;
    while (true)
    {
      if (iterator.getNodeType() == 33)
      {
        fieldState = MathUtil.isDisplayed((MathTreeNode)iterator);
        break;
      }
      if (!isFieldBegin(iterator))
      {
        fieldState = false;
        break;
      }
      iterator = iterator.getParentNode();
    }
    if (!fieldState && isFieldBegin(node))
    {
      return this.finishStep();
    }
    if (fieldState && !isBeforeField(node))
    {
      return this.finishStep();
    }
    if (this.walker.current().isEnd())
    {
      return this.finishStep();
    }
    // A displayed outer-level node, unless it is a type-33 node of kind 1, is wrapped in a shallow
    // copy of its parent set under the grandparent, so the mapper sees it inside its own group.
    if (isBeforeField(node) && fieldState &&
      (
        (33 != node.getNodeType()) || ((MathTreeNode)node).layoutNode.getKind() != 1))
    {
      MathTreeNode run = (MathTreeNode)node.getParentNode().cloneNode(false);
      run.appendChild(node.cloneNode(true));
      run.setParent(node.getParentNode().getParentNode());
      node = run;
    }
    Span2 layoutNode = (LayoutNode5)this.mapper.map(node);
    this.warnWrapping(layoutNode.getBorder().getStyle());
    // The node's content is already part of the mapped span, so the walker skips it.
    this.walker.current().skip();
    this.updateContext(layoutNode);
    this.hasNext = this.ensureNext(false);
    return true;
  }

  /**
   * Maps a type-22 or type-23 node to a Box and pushes it for the type-24 branch to pair up. A
   * type-22 node with type 13 sets specialField.
   */
  public final boolean handleGroupEnd()
  {
    if (22 != this.walker.current().node.getNodeType())
    {
      this.walker.current().node.getNodeType();
    }

    Box box = (Box)this.mapper.map(this.walker.current().node);
    if (box.fieldNode.getNodeType() == 22)
    {
      final int cellMerge = box.fieldNode.fieldType;
      if (cellMerge == 13)
      {
        this.mapper.state.resolver.specialField = true;
      }
      else if (cellMerge == 88)
      {
        this.mapper.state.getClass();
      }
    }
    else if (box.fieldNode.getNodeType() == 23 && box.fieldNode.fieldType == 88)
    {
      this.mapper.state.getClass();
    }
    this.tableStack.push(box);
    this.updateContext(box);
    this.hasNext = this.ensureNext(false);
    return true;
  }

  /**
   * Steps past the current node and its content and returns false, so that advance keeps looping.
   */
  public final boolean finishStep()
  {
    this.hasNext = this.ensureNext(true);
    return false;
  }

  /**
   * Advances the walker, with skip passing over the current node's content, and returns false at
   * the end. Annotations attached to a node are pushed as single-node ranges in reverse order, so
   * the first one in the list is walked first.
   */
  public final boolean ensureNext(boolean skip)
  {
    if (this.revisionInfo != null)
    {
      NodeWalker current = this.walker.current();
      ArrayList list = null;
      if (current != null && !current.isEnd())
      {
        list = BitArrays.getIfPresent(this.revisionInfo.annotationsByNode, current.node);
      }
      if (list != null)
      {
        WalkerStack stack = this.walker;
        for (int i = list.size() - 1; i >= 0; i--)
        {
          DocumentNode first = (DocumentNode)list.get(i);
          DocumentNode last = (DocumentNode)list.get(i);
          ReaderContext range = new ReaderContext(first, true, last, true);
          stack.frames.push(new RangeWalker(range));
        }
      }
    }
    if (this.walker.current() != null && this.walker.current().node.getNodeType() == 8)
    {
      this.fieldOpen = this.walker.current().isStart();
    }
    // A type-31 node held back earlier is walked as a range when the next paragraph starts. That
    // range ends at the sibling before its next non-blank node, which must exist.
    if (this.pendingTarget != null && this.walker.current().node.getNodeType() == 8 && this.walker.current().isStart())
    {
      final DocumentNode next = this.pendingTarget.getNextNonBlank();
      ReaderContext range = new ReaderContext(this.pendingTarget, true, next.previousSibling, true);
      this.walker.frames.push(new RangeWalker(range));
      this.pendingTarget = null;
    }
    if (!this.walker.step(skip))
    {
      return false;
    }
    DocumentNode head = this.walker.current().node;
    // A type-31 node reached outside an open paragraph is held for later, and the skippable nodes
    // after it are passed over.
    if (!this.fieldOpen && head.getNodeType() == 31 && head.getParentNode() instanceof ElementContext)
    {
      head.getPositionKind();
      this.pendingTarget = head;
      while (MathUtil.isSkippable(this.walker.current().node))
      {
        this.walker.step(true);
      }
    }
    return true;
  }

  public final void setPendingList(ArrayList<Span2> items)
  {
    this.pendingItems = items;
    this.pendingIndex = 0;
  }

  /**
   * Returns the next queued span as currentNode. Once the list is used up it is cleared, so later
   * calls return false at once.
   */
  public final boolean nextListItem()
  {
    if (this.pendingItems == null)
    {
      return false;
    }
    if (this.pendingIndex >= this.pendingItems.size())
    {
      this.setPendingList(null);
      return false;
    }
    final Span2 x = this.pendingItems.get(this.pendingIndex++);
    this.updateContext(x);
    // Text in this font is only warned about, for a possible difference in line spacing.
    if (StringUtil.sameText("Arial Unicode MS", x.style.fontName))
    {
      final DocumentLogger listener1 = this.document.warningCallback;
      if (listener1 != null)
      {
        listener1.log(LabelUtil.describeNode(
          "Arial Unicode MS font is used in the document." +
            " Line spacing could be rendered differently.", x));
      }
    }
    return true;
  }

  /**
   * True when the entry has a move revision of kind 1.
   */
  public static boolean isDeletion(RevisionEntry revision)
  {
    return revision.getMoveRevision() != null && revision.getMoveRevision().kind == 1;
  }
}
