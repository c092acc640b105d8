/*
 * Base of the document tree: each node links to its previous and next siblings and to a parent. A
 * node not placed in the tree keeps its document's root node as parent, so document lookups, which
 * recurse through parentNode, still reach the document, while getParentNode hides any parent of
 * type 36. Navigation methods walk these links for ancestors by type or class, siblings by type or
 * blankness, composite nodes in reading order through transparent containers, and a depth-first
 * walk bounded by a subtree. Cloning unlinks the copy, and isBefore orders two nodes by their
 * ancestor stacks.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.ObjectList;
import app.codec.BitArrays;

import java.util.Objects;

public abstract class DocumentNode implements Cloneable {
   public DocumentNode previousSibling;
   public DocumentNode nextSibling;
   /**
    * Holds either the real parent or the document's root node; read it through getParentNode to
    * see only real parents.
    */
   public DocumentNode parentNode;

   /**
    * Starts unplaced, linked to the document's root node, or to nothing when document is null.
    */
   public DocumentNode(BaseDocument document) {
      super();
      this.parentNode = document != null ? (DocumentNode) document.rootNode : null;
   }

   public DocumentNode() {
   }

   public abstract boolean acceptVisitor(NodeVisitor visitor);

   /**
    * The base copy is made by cloneNodeWith with no listener.
    */
   public DocumentNode cloneNode(boolean deep) {
      return this.cloneNodeWith(deep, null);
   }

   /**
    * Starts at the real parent, so the node itself never matches; returns null when no ancestor
    * has the type.
    */
   public ParentNode getAncestorOfType(int nodeType) {
      for(ParentNode ancestor = this.getParentNode(); ancestor != null; ancestor = ancestor.getParentNode()) {
         if (ancestor.getNodeType() == nodeType) {
            return ancestor;
         }
      }

      return null;
   }

   public ParentNode getAncestor(int nodeType) {
      return getAncestorOfType(nodeType);
   }

   /** The story (body or header/footer) this node lies in; null outside one. */
   public StoryNode getStory() {
      return (StoryNode) getAncestor(StoryNode.class);
   }

   /** Whether the node lies in the main text story (story type 1, the body), as NodeCursor tells it. */
   public boolean isInMainStory() {
      StoryNode story = getStory();
      return story != null && story.storyType == 1;
   }

   /**
    * Matches by isInstance, so subclasses of the given type count too.
    */
   public ParentNode getAncestor(Class type) {
      for(ParentNode ancestor = this.getParentNode(); ancestor != null; ancestor = ancestor.getParentNode()) {
         if (type.isInstance(ancestor)) {
            return ancestor;
         }
      }

      return null;
   }

   /** The document this node belongs to (its root document). */
   public BaseDocument getDocument() {
      return this.getRootDocument();
   }

   /** The document the node edits in: its root document, as MathTreeNode and TextContainer give it. */
   public BaseDocument getEditContext() {
      return this.getRootDocument();
   }

   /**
    * Recurses through parentNode rather than getParentNode, so it passes the root link; the base
    * version returns null at a node with no parentNode.
    */
   public BaseDocument getRootDocument() {
      return this.parentNode != null ? this.parentNode.getRootDocument() : null;
   }

   public abstract int getNodeType();

   public ParentNode getParentNode() {
      if (this.parentNode == null) {
         return null;
      } else {
         // A parent of type 36, which getNodeTypeName calls Null, reads as no parent.
         return this.parentNode.getNodeType() == 36 ? null : (ParentNode)this.parentNode;
      }
   }

   public boolean isComposite() {
      return false;
   }

   /** A leaf node has no children; ParentNode answers from its child links. */
   public boolean hasChildren() {
      return false;
   }

   // Stand-in: whether the node is a tracked deletion (FieldParser skips such fields); the revision test is not shown.
   public boolean isDeleted() {
      return false;
   }

   /**
    * Detached means there is no Document (type 1) among the real ancestors.
    */
   public final boolean isDetached() {
      return this.getAncestorOfType(1) == null;
   }

   /**
    * Throws for a node with no real parent, including one linked only to its document's root.
    */
   public void remove() {
      if (this.getParentNode() == null) {
         throw new IllegalStateException("Cannot remove because there is no parent.");
      } else {
         this.getParentNode().removeChild(this);
      }
   }

   /**
    * Document gives 0, Section 1, and Body and HeaderFooter 2; other types are classified from the
    * MathUtil tests together with their parent's kind and type.
    */
   public final int getPositionKind() {
      switch(this.getNodeType()) {
      case 1:
         return 0;
      case 2:
         return 1;
      case 3:
      case 4:
         return 2;
      default:
         boolean inline = MathUtil.isInlineContent(this);
         boolean blockLevel = MathUtil.isBlockLevel(this);
         boolean tableLike = MathUtil.isTableLike(this);
         boolean headingLike = MathUtil.isHeadingLike(this);
         DocumentNode parent = this.getParentNode();
         // A structured document tag parent (28) passes its own kind on to its children
         int parentKind = parent != null && parent.getNodeType() == 28 ? this.getParentNode().getPositionKind() : 7;
         int parentType = parent != null ? parent.getNodeType() : 36;
         // Heading-like gives 4 when the node is none of inline, block-level or table-like, or
         // when a tag parent passes on 4, or when the parent is a Table (5). An inline
         // heading-like node under a Row (6) fails this test and is checked further.
         if (headingLike && (!inline && !blockLevel && !tableLike || parentKind == 4 || parentType == 5)) {
            return 4;
         } else if (tableLike && (!inline && !blockLevel || parentKind == 5 || parentType == 6)) {
            return 5;
         } else if (blockLevel && (!inline || parentKind == 3 || parent != null && parent.getPositionKind() != 3 && parentKind != 6 && parentType != 27 && parentType != 33)) {
            return 3;
         } else {
            // Anything left is 6 when inline and 7 otherwise; 7 is also the placeholder when no
            // tag parent passes a kind on.
            return inline ? 6 : 7;
         }
      }
   }

   /**
    * Steps with nextInOrder, which climbs out of transparent containers, until it reaches a
    * composite node; returns null when the walk runs out. getPrevComposite mirrors this.
    */
   public final ParentNode getNextComposite() {
      DocumentNode node = this;

      do {
         node = node.nextInOrder();
         if (node == null) {
            return null;
         }
      } while(!node.isComposite());

      return (ParentNode)node;
   }

   public final ParentNode getPrevComposite() {
      DocumentNode node = this;

      do {
         node = node.previousInOrder();
         if (node == null) {
            return null;
         }
      } while(!node.isComposite());

      return (ParentNode)node;
   }

   /**
    * The base node has no text, so getTextLength gives 0 and appendText adds an empty string
    * unless a subclass overrides getText.
    */
   public String getText() {
      return "";
   }

   /**
    * Throws unless the root document is an EditRange, so a node in a sub-document or with no
    * document fails.
    */
   public final EditRange requireMainDocument() {
      BaseDocument document = this.getRootDocument();
      if (!(document instanceof EditRange)) {
         throw new IllegalStateException("This operation requires the node to be inside the main document.");
      } else {
         return (EditRange)document;
      }
   }

   /**
    * Returns the nearest real ancestor that is not a transparent container, climbing past each one
    * that is.
    */
   public final ParentNode getOutermostAncestor() {
      DocumentNode node = this;

      boolean transparent;
      do {
         transparent = MathUtil.isTransparentContainer(node.getParentNode());
         node = node.getParentNode();
      } while(transparent);

      return (ParentNode)node;
   }

   /**
    * Starts at the parent, so a node is not its own ancestor; the ancestor != this test stops a
    * chain that loops back to the node.
    */
   public final boolean hasAncestor(DocumentNode node) {
      Objects.requireNonNull(node, "node");
      DocumentNode ancestor = this.getParentNode();

      while(ancestor != null && ancestor != this) {
         if (ancestor == node) {
            return true;
         }

         ancestor = ancestor.getParentNode();
      }

      return false;
   }

   public int getTextLength() {
      return this.getText().length();
   }

   /**
    * Maps the numeric node types used throughout this class to names; toString prints them.
    */
   public static String getNodeTypeName(int nodeType) {
      switch(nodeType) {
      case 0:
         return "Any";
      case 1:
         return "Document";
      case 2:
         return "Section";
      case 3:
         return "Body";
      case 4:
         return "HeaderFooter";
      case 5:
         return "Table";
      case 6:
         return "Row";
      case 7:
         return "Cell";
      case 8:
         return "Paragraph";
      case 9:
         return "BookmarkStart";
      case 10:
         return "BookmarkEnd";
      case 11:
         return "EditableRangeStart";
      case 12:
         return "EditableRangeEnd";
      case 13:
         return "MoveFromRangeStart";
      case 14:
         return "MoveFromRangeEnd";
      case 15:
         return "MoveToRangeStart";
      case 16:
         return "MoveToRangeEnd";
      case 17:
         return "GroupShape";
      case 18:
         return "Shape";
      case 19:
         return "Comment";
      case 20:
         return "Footnote";
      case 21:
         return "Run";
      case 22:
         return "FieldStart";
      case 23:
         return "FieldSeparator";
      case 24:
         return "FieldEnd";
      case 25:
         return "FormField";
      case 26:
         return "SpecialChar";
      case 27:
         return "SmartTag";
      case 28:
         return "StructuredDocumentTag";
      case 29:
         return "GlossaryDocument";
      case 30:
         return "BuildingBlock";
      case 31:
         return "CommentRangeStart";
      case 32:
         return "CommentRangeEnd";
      case 33:
         return "OfficeMath";
      case 34:
         return "SubDocument";
      case 35:
         return "System";
      case 36:
         return "Null";
      default:
         return "Unknown node type.";
      }
   }

   // Next node of a depth-first walk that stays inside the given subtree; null when the walk ends there.
   public DocumentNode nextPreOrder(DocumentNode subtreeRoot) {
      DocumentNode next;
      if (this.isComposite()) {
         next = ((ParentNode)this).firstChild;
      } else {
         next = null;
      }

      // With no first child, climbs to the nearest node with a next sibling, stopping at the
      // subtree root. From the subtree's last leaf the climb reaches the root, and the result is
      // null.
      if (next == null) {
         for(next = this; next != null && next != subtreeRoot && next.nextSibling == null; next = next.getParentNode()) {
         }

         if (next != null && next != subtreeRoot) {
            next = next.nextSibling;
         }
      }

      // The subtree root itself is never returned.
      return next != subtreeRoot ? next : null;
   }

   /**
    * Only format codes 50 and 70 have an exporter; any other code throws before exporting.
    */
   public String exportToFormat(int format) {
      Object exporter;
      switch(format) {
      case 50:
         exporter = new Exporter50();
         break;
      case 70:
         exporter = new Exporter70();
         break;
      default:
         throw new IllegalStateException("Exporting fragments of a document in this format is not supported.");
      }

      return ((DocumentExporter)exporter).export(this);
   }

   public void appendText(StringBuilder builder) {
      String text = this.getText();
      if (text != null) {
         builder.append(text);
      }

   }

   public final DocumentNode getSibling(boolean next) {
      return next ? this.nextSibling : this.previousSibling;
   }

   public final DocumentNode getPreviousSibling() {
      return this.previousSibling;
   }

   public final DocumentNode getNextSibling() {
      return this.nextSibling;
   }

   /**
    * Unplaces the node: the parent link becomes the document's root node, or null when there is no
    * document.
    */
   public final void setDocumentRef(BaseDocument document) {
      this.parentNode = document != null ? (DocumentNode) document.rootNode : null;
   }

   /**
    * Also true when there is no previous sibling; MathUtil.isEmptyNode decides what counts as
    * empty.
    */
   public final boolean precededOnlyByEmpty() {
      DocumentNode sibling = this.previousSibling;

      while(sibling != null) {
         if (!MathUtil.isEmptyNode(sibling)) {
            return false;
         }

         sibling = sibling.previousSibling;
      }

      return true;
   }

   /**
    * A node with no real parent counts as both first and last child; isFirstChild does the same.
    */
   public final boolean isLastChild() {
      return this.getParentNode() == null || this == this.getParentNode().lastChild;
   }

   /**
    * Looks at siblings only, skipping those that MathUtil.isBlankNode reports; it never leaves the
    * parent.
    */
   public final DocumentNode getNextNonBlank() {
      DocumentNode node = this;

      do {
         node = node.nextSibling;
         if (node == null) {
            return null;
         }
      } while(MathUtil.isBlankNode(node));

      return node;
   }

   /**
    * Takes the sibling that MathUtil.findNextSibling picks. When there is none and the parent is a
    * transparent container, it continues after the parent, so such containers read as flat runs of
    * content.
    */
   public final DocumentNode nextInOrder() {
      DocumentNode next = MathUtil.findNextSibling(this.nextSibling, false);
      return next == null && MathUtil.isTransparentContainer(this.getParentNode()) ? this.getParentNode().nextInOrder() : next;
   }

   /**
    * Mirror of nextInOrder, walking backwards.
    */
   public final DocumentNode previousInOrder() {
      DocumentNode previous = MathUtil.findPreviousSibling(this.previousSibling, false);
      return previous == null && MathUtil.isTransparentContainer(this.getParentNode()) ? this.getParentNode().previousInOrder() : previous;
   }

   public final DocumentNode getPrevNonBlank() {
      DocumentNode node = this;

      do {
         node = node.previousSibling;
         if (node == null) {
            return null;
         }
      } while(MathUtil.isBlankNode(node));

      return node;
   }

   /** The main document the node belongs to; callers also name it the owner document. */
   public final EditRange getOwnerDocument() {
      return this.getMainDocument();
   }

   public final EditRange getMainDocument() {
      BaseDocument document = this.getRootDocument();
      // Requires a root that is a EditRange or a SubDocument; a null or any other root fails with
      // an exception.
      return document instanceof EditRange ? (EditRange)document : ((SubDocument)document).mainDocument;
   }

   /** The document the node edits in: its main document, as getMainDocument gives it. */
   public EditRange getEditRange() {
      return this.getMainDocument();
   }

   /** The paragraph the node sits in: its nearest ancestor that is a paragraph, or null. */
   public ElementContext getParagraph() {
      // Walks parentNode, not getParentNode, so the climb also passes the root link.
      DocumentNode node = this.parentNode;
      while (node != null && !(node instanceof ElementContext)) node = node.parentNode;
      return (ElementContext) node;
   }

   public final void setParent(DocumentNode parent) {
      // A null parent puts the node back on its document's root node, which needs a non-null root
      // document.
      this.parentNode = parent == null ? (DocumentNode) this.getRootDocument().rootNode : parent;
   }

   /**
    * Object.clone copies the fields; the copy is then moved to the root link and unlinked from its
    * siblings, so it sits outside the tree. A node with no parentNode gives a copy with none.
    */
   public DocumentNode cloneNodeWith(boolean deep, MergeListener listener) {
      DocumentNode copy;
      try {
         copy = (DocumentNode)this.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }

      if (this.parentNode != null) {
         copy.parentNode = (DocumentNode) this.getRootDocument().rootNode;
      }

      copy.nextSibling = null;
      copy.previousSibling = null;
      // The listener sees the original and the unlinked copy.
      if (listener != null) {
         listener.merge(this, copy);
      }

      return copy;
   }

   public final boolean isFirstChild() {
      return this.getParentNode() == null || this == this.getParentNode().firstChild;
   }

   // Searches the ancestors for the given type; a group node ends the search (returned only for type 0, "Any").
   public final DocumentNode findEnclosingByType(int nodeType) {
      DocumentNode ancestor = this.getParentNode();

      while(ancestor != null) {
         if (ancestor.getNodeType() == nodeType) {
            return ancestor;
         }

         // Non-group ancestors are passed over; the first group ancestor ends the search.
         if (!MathUtil.isGroupNode(ancestor)) {
            ancestor = ancestor.getParentNode();
            continue;
         }

         if (nodeType == 0) {
            return ancestor;
         }

         break;
      }

      return null;
   }

   /**
    * Returns null when no earlier sibling has the type; findNextSiblingByType does the same going
    * forward.
    */
   public final DocumentNode findPreviousSiblingByType(int nodeType) {
      DocumentNode sibling;
      for(sibling = this.previousSibling; sibling != null && nodeType != sibling.getNodeType(); sibling = sibling.previousSibling) {
      }

      return sibling;
   }

   public final DocumentNode findNextSiblingByType(int nodeType) {
      DocumentNode sibling;
      for(sibling = this.nextSibling; sibling != null && nodeType != sibling.getNodeType(); sibling = sibling.nextSibling) {
      }

      return sibling;
   }

   @Override
   public String toString() {
      // Prints the type name and a dot-separated path of child indexes, innermost first. For
      // example, a Run that is the third child of a paragraph, where the paragraph is the first
      // child of a top-level node, gives "Run 2.0".
      Object[] args = new Object[2];
      args[0] = getNodeTypeName(this.getNodeType());
      StringBuilder path = new StringBuilder();

      DocumentNode node;
      for(node = this; node != null && node.getParentNode() != null; node = node.getParentNode()) {
         DocumentNode child = node.getParentNode().firstChild;

         int index;
         for(index = 0; child != null && child != node; child = child.nextSibling) {
            ++index;
         }

         BitArrays.appendFormat(path, "{0}{1}", node == this ? "" : ".", index);
      }

      args[1] = MessageFormatter.sanitize(path.toString());
      return MessageFormatter.sanitize(MessageFormatter.format("{0} {1}", args));
   }

   /**
    * Actions 0 and 1 continue a visit and 2 stops it; any other value throws.
    */
   public static boolean shouldContinue(int action) {
      switch(action) {
      case 0:
      case 1:
         return true;
      case 2:
         return false;
      default:
         throw new IllegalStateException("Unknown visitor action.");
      }
   }

   // True when the first node comes before the second in document order.
   public static boolean isBefore(DocumentNode first, DocumentNode second) {
      if (first != null && second != null) {
         // Each stack holds the node up to its topmost real ancestor, which ends up on top.
         ObjectList<DocumentNode> firstPath = getAncestorStack(first);
         ObjectList<DocumentNode> secondPath = getAncestorStack(second);
         // Popping the shared top entries leaves each stack's top at the branch leading toward its
         // node under the common ancestor.
         DocumentNode common = findCommonAncestor(firstPath, secondPath);
         // Nodes in different trees share no top, so neither comes before the other.
         if (common == null) {
            return false;
         } else if (firstPath.size() != 0 && secondPath.size() != 0) {
            Object firstBranch = firstPath.peek();
            Object secondBranch = secondPath.peek();

            // Scans the common ancestor's children in order; whichever branch appears first
            // decides the result.
            for(DocumentNode child : (ChildList<DocumentNode>)((ParentNode)common).childNodes()) {
               if (child == firstBranch) {
                  return true;
               }

               if (child == secondBranch) {
                  break;
               }
            }

            return false;
         } else {
            // An empty stack means one node is an ancestor of the other, or both are the same
            // node. The first is before the second only when it is the ancestor, which leaves the
            // second stack non-empty.
            return secondPath.size() > 0;
         }
      } else {
         return false;
      }
   }

   public static ObjectList<DocumentNode> getAncestorStack(DocumentNode node) {
      ObjectList<DocumentNode> stack = new ObjectList<>();

      for(DocumentNode current = node; current != null; current = current.getParentNode()) {
         stack.push(current);
      }

      return stack;
   }

   public static DocumentNode findCommonAncestor(ObjectList<DocumentNode> firstPath, ObjectList<DocumentNode> secondPath) {
      DocumentNode common = null;

      // Pops while both tops are the same node. Both stacks are changed, and null comes back when
      // the tops differ from the start.
      while(firstPath.peek() == secondPath.peek()) {
         common = firstPath.pop();
         secondPath.pop();
         if (firstPath.size() == 0 || secondPath.size() == 0) {
            return common;
         }
      }

      return common;
   }

   /**
    * Puts the replacement in this node's place in its parent and takes this node out. The second argument
    * (null at both callers, BodyElementReader) is not used: no file shows what it carries.
    */
   public void replaceWith(DocumentNode replacement, Object context) {
      // Does nothing when the node has no real parent; the replacement goes in before this node is
      // removed.
      ParentNode parent = this.getParentNode();
      if (parent != null) {
         parent.insertChildBefore(replacement, this);
         this.remove();
      }
   }

   /** Whether the node is eligible (TocField skips a parent that is not). */
   // Stand-in: the node holds no eligibility flag.
   public boolean isEligible() {
      return false;
   }

   /** The node's list node. */
   // Stand-in: the node keeps no list node.
   public Object getListNode() {
      return null;
   }

   /** The node's items. */
   // Stand-in: the node keeps no items; an empty list.
   public java.util.List<Object> getItems() {
      return new java.util.ArrayList<>();
   }

   // The node's page info (LayoutNode5 takes its font cache); nothing sets it yet.
   public ShapePageInfo pageInfo;
   public ShapePageInfo getPageInfo() { return this.pageInfo; }
   // Stand-in: the container a node's children are walked in (ParentNode gives itself; LayoutEngine invalidates a layout root's source through it); a plain node holds no children, and no file shows another container, so none.
   public ParentNode getContainer() { return null; }
}
