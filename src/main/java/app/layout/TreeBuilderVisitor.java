/*
 * Routes document nodes to handlers: nodeEditor gets text, annotations, markers and comment
 * ranges; listHandler gets bookmarks; formHandler gets fields; structureHandler gets the table
 * grid; and imageHandler gets shapes. Bookmark and comment-range nodes that arrive while their
 * handler cannot take them are queued in pendingNodes. flushPending replays them at the next
 * document part, annotation or marker start, list item, or paragraph end. Field starts push onto
 * flags and raise the depth that isNested checks, and many visits do nothing while nested. Table
 * visits push and pop TableGridCursor frames, and cell visits push and pop styles on state.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.BitArrays;
import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.codec.StringUtil;
import app.util.BitmapUtils;
import java.util.ArrayList;

public final class TreeBuilderVisitor extends NodeVisitor {
   public InputHandler inputHandler;
   public NodeEditor nodeEditor;
   public FormHandler formHandler;
   public BookmarkVisitor listHandler;
   public TreeWalker structureHandler;
   public ColorTable state;
   public ImageHandler imageHandler;
   /**
    * Holds only bookmark and comment-range nodes; flushPending throws on any other type.
    */
   public ArrayList<DocumentNode> pendingNodes = new ArrayList<DocumentNode>();
   /**
    * One entry per open field, pushed by visitBlockFinder; an entry is true while that field still
    * owes a depth decrease.
    */
   public ObjectList<Boolean> flags;

   public TreeBuilderVisitor(InputHandler visitor, NodeEditor editor, FormHandler handler, BookmarkVisitor writer, TreeWalker builder, ColorTable state, ImageHandler imageHandler) {
      this.inputHandler = visitor;
      this.nodeEditor = editor;
      this.formHandler = handler;
      this.listHandler = writer;
      this.structureHandler = builder;
      this.state = state;
      this.imageHandler = imageHandler;
      this.flags = new ObjectList<>();
   }

   /**
    * Replays queued nodes in arrival order, dispatching by node type. The list is cleared only
    * after the loop, so a throwing handler leaves the queue intact.
    */
   public void flushPending() {
      for (DocumentNode node : this.pendingNodes) {
         switch (node.getNodeType()) {
            case 9:
               this.listHandler.onBookmarkStart((BookmarkStart)node);
               break;
            case 10:
               this.listHandler.onBookmarkEnd((BookmarkEnd)node);
               break;
            case 31:
               this.nodeEditor.writeLayout2((CommentRangeStart)node);
               break;
            case 32:
               this.nodeEditor.writeLayout((CommentRangeEnd)node);
               break;
            default:
               throw new IllegalStateException("Unexpected node type.");
         }
      }

      this.pendingNodes.clear();
   }

   @Override
   public int visitDocumentPartStart(DocumentPart part) {
      this.flushPending();
      return 0;
   }

   @Override
   public int visitBookmarkEnd(BookmarkEnd node) {
      // Nested bookmarks are dropped, not queued. Otherwise a bookmark waits in the queue while
      // listHandler is unsupported, unless its position kind is 6, in which case it is written at
      // once.
      if (this.isNested()) {
         return 0;
      } else if (!this.listHandler.isSupported() && node.getPositionKind() != 6) {
         BitmapUtils.append(this.pendingNodes, node);
      } else {
         this.listHandler.onBookmarkEnd(node);
      }

      return 0;
   }

   @Override
   public int visitBookmarkStart(BookmarkStart node) {
      if (this.isNested()) {
         return 0;
      } else if (!this.listHandler.isSupported() && node.getPositionKind() != 6) {
         BitmapUtils.append(this.pendingNodes, node);
      } else {
         this.listHandler.onBookmarkStart(node);
      }

      return 0;
   }

   @Override
   public int visitAnnotationStart(Annotation annotation) {
      this.flushPending();
      return this.nodeEditor.beginAnnotation(annotation);
   }

   @Override
   public int visitLayout(CommentRangeEnd layout) {
      // Unlike bookmarks, comment-range ends are handled even while nested. They wait only while
      // nodeEditor cannot write now and the position kind is not 6.
      if (!this.nodeEditor.canWriteNow() && layout.getPositionKind() != 6) {
         BitmapUtils.append(this.pendingNodes, layout);
      } else {
         this.nodeEditor.writeLayout(layout);
      }

      return 0;
   }

   @Override
   public int visitLayout2(CommentRangeStart layout) {
      if (!this.nodeEditor.canWriteNow() && layout.getPositionKind() != 6) {
         BitmapUtils.append(this.pendingNodes, layout);
      } else {
         this.nodeEditor.writeLayout2(layout);
      }

      return 0;
   }

   @Override
   public int visitAnnotationEnd(Annotation annotation) {
      // Unlike visitAnnotationStart, ending an annotation does not flush the queue.
      return this.nodeEditor.endAnnotation(annotation);
   }

   @Override
   public int visitMarkerStart(MarkerNode marker) {
      this.flushPending();
      return this.nodeEditor.beginMarker(marker);
   }

   @Override
   public int visitMarkerEnd(MarkerNode marker) {
      return this.nodeEditor.endMarker(marker);
   }

   @Override
   public int visitFormField(FormField field) {
      return this.formHandler.onFormField(field);
   }

   @Override
   public int visitGroupShape(GroupShape shape) {
      if (this.isNested()) {
         return 0;
      } else {
         this.imageHandler.addGroup(shape);
         return 1;
      }
   }

   @Override
   public int visitListItemStart(ListItemNode item) {
      this.flushPending();
      return 0;
   }

   @Override
   public int visitInlineObject(InlineObject object) {
      return this.isNested() ? 0 : this.nodeEditor.writeInlineObject(object);
   }

   @Override
   public int visitParagraphStart(ElementContext context) {
      return this.isNested() ? 0 : this.nodeEditor.beginContext(context);
   }

   @Override
   public int visitParagraphEnd(ElementContext context) {
      if (this.isNested()) {
         return 0;
      } else {
         // The flush follows endContext, so nodes queued inside the paragraph are replayed once
         // the editor has closed it.
         int result = this.nodeEditor.endContext(context);
         this.flushPending();
         return result;
      }
   }

   @Override
   public int visitContainerShape(ContainerShape shape) {
      if (this.isNested()) {
         return 0;
      } else {
         this.imageHandler.addContainer(shape);
         return 1;
      }
   }

   @Override
   public int visitContentControlStart(ContentControl control) {
      this.nodeEditor.beginContentControl();
      return 0;
   }

   @Override
   public int visitContentControlEnd(ContentControl control) {
      this.nodeEditor.endContentControl(control);
      return 0;
   }

   @Override
   public int visitTableEnd(TableNode table) {
      if (this.isNested()) {
         return 0;
      } else {
         // visitTableEnd pops a frame. visitTableStart pushes a new frame with cellIndex 0 before
         // onLeafEnd.
         this.structureHandler.onLeaf(table);
         this.structureHandler.stack.pop();
         return 0;
      }
   }

   @Override
   public int visitTableStart(TableNode table) {
      if (this.isNested()) {
         return 0;
      } else {
         // Pending input is flushed before the grid frame is pushed and its cell index set to 0.
         this.inputHandler.flush();
         TreeWalker walker = this.structureHandler;
         TableGridCursor frame = new TableGridCursor(table, 1);
         walker.stack.push(frame);
         walker.peekTop().cellIndex = 0;
         walker.onLeafEnd(table);
         return 0;
      }
   }

   @Override
   public int visitTabField(TabField entry) {
      // The child entry begins even when nested; visitChild then decides, by nesting and name,
      // whether anything is written.
      this.nodeEditor.beginChildEntry();
      return this.visitChild(entry);
   }

   @Override
   public int visitCellStart(CellNode cell) {
      if (this.isNested()) {
         return 0;
      } else {
         this.inputHandler.flush();
         // Pops one entry from state's stack, balancing the push in visitCellEnd.
         this.state.stack.pop();
         this.structureHandler.beginDocument();
         this.structureHandler.peekTop().nextCell();
         return 0;
      }
   }

   @Override
   public int visitCellEnd(CellNode cell) {
      CellProperties properties = cell.properties;
      // Hidden cells return 1 before the nesting check, without pushing a style or ending a
      // document.
      if (properties.isHidden()) {
         return 1;
      } else if (this.isNested()) {
         return 0;
      } else {
         this.state.push(properties.getCellStyle());
         TreeWalker walker = this.structureHandler;
         // In preserveOrder mode, when no block is open or the open one belongs to another row,
         // the cell's row is opened and rewound. It is then advanced until its current cell is
         // this cell or the row runs out.
         if (walker.preserveOrder && (!walker.hasOpen() || walker.peekTop().rowId != cell.getRow().getRowId())) {
            walker.openBlock(cell.getRow());
            walker.peekTop().rewind();

            while (walker.peekTop().currentCell() != null && walker.peekTop().currentCell().cell != cell) {
               walker.peekTop().nextCell();
            }
         }

         walker.endDocument();
         return 0;
      }
   }

   @Override
   public int visitFieldEnd(FieldEnd bookmark) {
      // An empty flag stack counts as false. The depth is lowered before isNested is checked, so
      // that check sees the level after this field closes.
      if (this.flags.size() > 0 ? this.flags.pop() : false) {
         this.decreaseDepth();
      }

      if (!this.isNested()) {
         this.formHandler.onBookmarkStart(bookmark);
      }

      return 0;
   }

   @Override
   public int visitFieldSeparator(FieldSeparator node) {
      // For an unknown target the depth is decreased early and the top flag becomes false, so the
      // later field end does not decrease it again.
      if (!this.formHandler.isKnown(node.node) && this.flags.size() > 0 && this.flags.peek()) {
         this.decreaseDepth();
         this.flags.pop();
         this.flags.push(false);
      }

      // Checked after the possible decrease, as in visitFieldEnd.
      if (!this.isNested()) {
         this.formHandler.onFormNode(node);
      }

      return 0;
   }

   @Override
   public int visitChild(Child child) {
      if (this.isNested()) {
         return 0;
      } else {
         String name = child.name;
         // A child named Constants.handledName goes to writeSpecial, and one named
         // Constants.ignoredName is skipped. Both return 0; any other child returns writeChild's
         // result.
         if (MessageFormatter.areEqual(name, Constants.handledName)) {
            this.nodeEditor.writeSpecial(child);
            return 0;
         } else {
            return MessageFormatter.areEqual(name, Constants.ignoredName)
               ? 0
               : this.nodeEditor.writeChild(child);
         }
      }
   }

   @Override
   public int visitFormatState(FormatState formatState) {
      boolean skip = false;
      if (!this.isNested()) {
         FormHandler handler = this.formHandler;
         // Blank text whose parent field has fieldType 37 is skipped while formHandler tracks
         // fields and is not locked. Everything else that is not nested goes to writeFormatState.
         skip = !handler.locked
            && handler.trackingFields
            && formatState.parent instanceof BlockFinder
            && ((BlockFinder)formatState.parent).fieldType == 37
            && StringUtil.isBlank(formatState.text);
         return skip ? 0 : this.nodeEditor.writeFormatState(formatState);
      } else {
         return 0;
      }
   }

   @Override
   public int visitBlockFinder(BlockFinder block) {
      if (!this.isNested()) {
         FormHandler handler = this.formHandler;
         FormMark mark = BitArrays.findMatch(handler.fields, block);
         if (mark != null) {
            handler.register(mark);
         }
      }

      // The flag push and the depth increase happen even when nested, so every field start leaves
      // an entry for visitFieldEnd to pop.
      this.flags.push(true);
      this.increaseDepth();
      this.nodeEditor.beginBlock(block);
      return 0;
   }

   @Override
   public int visitRowStart(ElementNode element) {
      if (this.isNested()) {
         return 0;
      } else {
         TreeWalker walker = this.structureHandler;

         // Cells left in the previous row must all be pad cells. Each is closed and reopened with
         // endDocument and beginDocument and the cursor moves on; a non-pad cell throws
         // IllegalStateException.
         while (walker.peekTop().currentCell() != null) {
            if (!walker.peekTop().currentCell().isPad()) {
               throw new IllegalStateException("Expected pad cells only.");
            }

            walker.endDocument();
            walker.beginDocument();
            walker.peekTop().nextCell();
         }

         walker.enterBlock(element);
         walker.peekTop().finishRow();
         return 0;
      }
   }

   @Override
   public int visitRowEnd(ElementNode element) {
      if (this.isNested()) {
         return 0;
      } else {
         TreeWalker walker = this.structureHandler;
         if (walker.preserveOrder && (!walker.hasOpen() || walker.peekTop().rowId != element.getRowId())) {
            walker.openBlock(element);
         }

         walker.exitBlock(element);
         walker.peekTop().rewind();

         // After rewinding, leading pad cells of the row are stepped over the same way, stopping
         // at the first non-pad cell or the row's end.
         while (walker.peekTop().currentCell() != null && walker.peekTop().currentCell().isPad()) {
            walker.endDocument();
            walker.beginDocument();
            walker.peekTop().nextCell();
         }

         return 0;
      }
   }
}
