package app.layout;

import app.codec.NodeSet;

import java.util.Iterator;
import java.util.Objects;

/**
 * A tree node that allows children and has text.
 */
public abstract class ParentNode<T extends DocumentNode> extends DocumentNode
   implements ElementTree, Iterable<T>
{
   public DocumentNode firstChild;
   public DocumentNode lastChild;
   /** The node a named container hands on for its text (LabelUtil returns it in the container's place). */
   // Stand-in: no file sets a container's inner node; none, so the container itself is returned.
   public DocumentNode innerNode;

   public ParentNode()
   {}

   public ParentNode(BaseDocument rootDoc)
   {
      super(rootDoc);
   }

   /**
    * Returns true if the specified node is acceptable as a child. This is consulted by the insert
    * methods.
    *
    * @param node
    *           a subordinate node to examine
    * @return true to permit the node to be added as a child
    */
   public abstract boolean canAcceptChild(DocumentNode node);

   @Override
   public boolean isComposite()
   {
      return true;
   }

   public final boolean hasFirstChild()
   {
      return getFirstChild() != null;
   }

   @Override
   @Deprecated
   public DocumentNode getNextInTraversal()
   {
      return traversalNext;
   }

   public DocumentNode traversalNext;

   @Override
   @Deprecated
   public DocumentNode moveTo(final DocumentNode current)
   {
      // Entering this container continues at its raw first child; any other node continues at its
      // own next sibling.
      traversalNext = (current == this ? firstChild : current.nextSibling);
      return current;
   }

   @Override
   @Deprecated
   public ParentNode getContainer()
   {
      return this;
   }

   // Stand-in: drops what was laid out for the container (LayoutEngine calls it on a layout root's source before it lays out again); no file shows what is kept, so nothing is dropped.
   public void invalidate()
   {
   }

   public abstract int beforeVisit(NodeVisitor visitor);

   public abstract int afterVisit(NodeVisitor visitor);

   /**
    * Visits the children of this node, ignoring this node.
    *
    * @param visitor
    *           the visitor that receives the sub-nodes of this node
    * @return true to continue visiting other nodes and false to abort
    */
   public boolean visitChildren(NodeVisitor visitor)
   {
      for(DocumentNode child = firstChild; child != null;)
      {
         // The next sibling is read before visiting, so a visitor that removes or moves the
         // current node does not end the loop.
         final DocumentNode current = child;
         child = current.nextSibling;

         if (!current.acceptVisitor(visitor))
            return false;
      }

      return true;
   }

   public boolean accept(NodeVisitor visitor)
   {
      // 0 descends into the children and then runs afterVisit, 1 skips the children but continues,
      // and 2 stops the whole visit.
      switch (beforeVisit(visitor))
      {
         case 0:
            if (!visitChildren(visitor))
               return false;

            return DocumentNode.shouldContinue(afterVisit(visitor));

         case 1:
            return true;

         case 2:
            return false;

         default:
            throw new IllegalStateException("Unknown visitor action.");
      }
   }

   /**
    * Searches the substructure of this container and returns a matching node.
    *
    * @param type
    *           the type of node to match; use 0 if it should match any node
    * @param index
    *           the zero based index of the matching node
    * @param descendant
    *           true to search the entire subtree and false to limit the search to the immediate
    *           children
    * @return the matching node or null if not found
    */
   public DocumentNode findChild(final int type, final int index, final boolean descendant)
   {
      // A negative index or a subtree search is delegated to ChildList; only the plain child scan
      // with a non-negative index is done inline below.
      if (index < 0 || descendant)
         return new ChildList<T>(this, type, descendant).item(index);

      // Counts down once per match, so index 2 gives count 3 and the third matching node is
      // returned.
      int count = index + 1;
      // Attribute types walk the filtered order from getFirstChild and nextInOrder rather than the
      // raw sibling links.
      final boolean attribOrder = MathUtil.isAttributeType(type);
      DocumentNode startNode = (attribOrder ? getFirstChild() : firstChild);

      while (startNode != null)
      {
         // A type of 0 matches every node.
         if (startNode.getNodeType() == type || type == 0)
         {
            if (--count == 0)
               return startNode;
         }

         if (attribOrder)
            startNode = startNode.nextInOrder();
         else
            startNode = startNode.nextSibling;
      }

      return null;
   }

   /**
    * The first immediate child of the node type, or null (findChild with index 0, no subtree search); MainPartAccessor
    * takes the main part this way.
    */
   public DocumentNode getChildByType(final int type)
   {
      return findChild(type, 0, false);
   }

   @Override
   public Iterator<T> iterator()
   {
      return new ElementIterator<T>(this);
   }

   /**
    * Creates a node list over the immediate children of this node, matching any node type.
    *
    * @return the node list
    */
   public ChildList<T> childNodes()
   {
      return new ChildList<T>(this, 0, false);
   }

   /**
    * Links the specified node as the last child without any checks or mutation records.
    *
    * @param newChild
    *           the node to link as the last child
    * @return the node that was linked
    */
   public final DocumentNode appendChildUnchecked(DocumentNode newChild)
   {
      newChild.getParentNode();

      if (lastChild == null)
      {
         newChild.previousSibling = null;
         newChild.nextSibling = null;
         firstChild = newChild;
      }
      else
      {
         newChild.previousSibling = lastChild;
         newChild.nextSibling = null;
         lastChild.nextSibling = newChild;
      }

      lastChild = newChild;

      newChild.parentNode = this;
      return newChild;
   }

   public final void moveChildRangeAfter(DocumentNode first, final DocumentNode last,
      DocumentNode nextSibling)
   {
      if (last != null && last.getParentNode() != first.getParentNode())
         throw new IllegalArgumentException("The start and end nodes should have the same parent.");

      // The last node is exclusive, and a null last moves everything up to the end of the list.
      while (first != last)
      {
         // The successor is captured first, because the insert relinks first.nextSibling.
         final DocumentNode nextFirst = first.nextSibling;
         // Each moved node becomes the reference for the next one, so the range keeps its order. A
         // null reference places the first node at the start.
         nextSibling = insertChildAfter(first, nextSibling);
         first = nextFirst;
      }
   }

   public final void moveChildRangeBefore(DocumentNode first, final DocumentNode last,
      final DocumentNode refChild)
   {
      if (last != null && last.getParentNode() != first.getParentNode())
         throw new IllegalArgumentException("The start and end nodes should have the same parent.");

      while (first != last)
      {
         final DocumentNode nextFirst = first.nextSibling;
         // Every node goes directly before the same refChild, which keeps the range in its
         // original order.
         insertChildAt(first, refChild, false);
         first = nextFirst;
      }
   }

   /** moveChildRangeBefore under the name DocumentImporter and TextRunAdjuster call it by. */
   public final void insertChildRangeBefore(DocumentNode first, DocumentNode last, DocumentNode refChild)
   {
      moveChildRangeBefore(first, last, refChild);
   }

   /**
    * Returns true if this node has at least one child.
    */
   public boolean hasChildren()
   {
      // This uses the raw link, so it can be true while hasFirstChild, which filters through
      // MathUtil, is false.
      return lastChild != null;
   }

   /**
    * Returns true if this container has a data node anywhere in its substructure.
    */
   public final boolean hasSpecialDescendant()
   {
      for(DocumentNode child = firstChild; child != null; child = child.nextSibling)
      {
         if (child instanceof DataNode)
            return true;

         final ParentNode container =
            (ParentNode) (ParentNode.class.isInstance(child) ? child : null);
         if (container != null && container.hasSpecialDescendant())
            return true;
      }

      return false;
   }

   /**
    * Searches immediately under this container and returns the index of a child, or -1 if not
    * found.
    */
   public final int indexOfChild(DocumentNode search)
   {
      // count the index by visiting the non blank children
      int index = 0;
      DocumentNode listNode = firstChild;
      while (listNode != null)
      {
         if (!MathUtil.isBlankNode(listNode))
         {
            if (MathUtil.isSameNode(search, listNode))
               return index;

            ++index;
         }

         listNode = listNode.nextSibling;
      }

      return -1;
   }

   /**
    * Inserts the newChild after the last child and returns it. The new child is removed from its
    * parent first.
    *
    * @param newChild
    *           the node to insert
    * @return the node that was inserted
    */
   public DocumentNode appendChild(final DocumentNode newChild)
   {
      // Passing a null reference with after=false appends. When the list is empty, the empty-list
      // branch handles it.
      insertChildAt(newChild, null, false);
      return newChild;
   }

   /**
    * Inserts the newChild before the first child of this parent node and returns it. The new child
    * is removed from its parent first.
    *
    * @param newChild
    *           the child node to insert
    * @return the node that was inserted
    */
   public DocumentNode prependChild(final DocumentNode newChild)
   {
      return insertChildAt(newChild, firstChild, false);
   }

   /**
    * Inserts the newChild node before the refChild node and returns the new child node. The new
    * child is removed from its parent first.
    *
    * @param newChild
    *           the node to insert
    * @param refChild
    *           a child of this parent node; may be null to append the child at the very end
    * @return the node that was inserted
    */
   public DocumentNode insertChildBefore(final DocumentNode newChild, final DocumentNode refChild)
   {
      return insertChildAt(newChild, refChild, false);
   }

   /**
    * Inserts the newChild node after the refChild node and returns the new child node. The new
    * child is removed from its parent first.
    *
    * @param newChild
    *           the node to insert
    * @param refChild
    *           a child of this parent node; may be null to insert the child at the very start
    * @return the node that was inserted
    */
   public DocumentNode insertChildAfter(final DocumentNode newChild, final DocumentNode refChild)
   {
      insertChildAt(newChild, refChild, true);
      return newChild;
   }

   /**
    * Inserts the newChild before/after the refChild node and returns the newChild node. The new
    * child is removed from its parent first. If the refChild is null, the newChild node is
    * inserted at the start when after is true and at the end when after is false.
    *
    * @param newChild
    *           the node to insert
    * @param refChild
    *           a child of this parent node
    * @param after
    *           true to insert the newChild after refChild and false to insert newChild before
    *           refChild
    * @return the newChild node
    */
   public final DocumentNode insertChildAt(final DocumentNode newChild, final DocumentNode refChild,
      final boolean after)
   {
      // The checks run before any unlinking, so a rejected insert leaves both trees unchanged.
      if (refChild != null && refChild.getParentNode() != this)
         throw new IllegalArgumentException("The reference node is not a child of this node.");

      if (newChild == null)
         throw new IllegalArgumentException("Cannot insert a null node.");

      if (newChild == this)
         throw new IllegalArgumentException("Cannot add a node to self.");

      // This rejects inserting an ancestor, which would create a cycle.
      if (hasAncestor(newChild))
         throw new IllegalArgumentException("The newChild is an ancestor of this node.");

      if (newChild == refChild)
         throw new IllegalArgumentException("Cannot add a node before/after itself.");

      final BaseDocument rootDoc = getRootDocument();
      if (newChild.getRootDocument() != rootDoc)
         throw new IllegalArgumentException("The newChild was created from a different document " +
            "than the one that created this node.");

      final int childType = newChild.getNodeType();
      // Nodes of type 35 skip the canAcceptChild veto.
      if (childType != 35 && !canAcceptChild(newChild))
         throw new IllegalArgumentException("Cannot insert a node of this type at this location.");

      // if the new child has a parent, remove it; ensure that the child is detached
      if (newChild.getParentNode() != null)
      {
         // A tracking document may keep the node in place while removing its marked sub-nodes. In
         // that case the node is detached explicitly here so it can be relinked.
         newChild.getParentNode().removeChild(newChild);
         if (!newChild.isDetached())
            newChild.getParentNode().detachChild(newChild);
      }

      // The mutation is recorded with no old parent, because the node was unlinked above.
      MutationRecord record = rootDoc.createMutation(newChild, null, this, 0);
      if (record != null)
         rootDoc.beforeMutation(record);

      // An empty list is detected through lastChild alone. firstChild and lastChild are either
      // both null or both set.
      if (lastChild == null)
      {
         // the new node is the first/last child
         newChild.previousSibling = null;
         newChild.nextSibling = null;
         firstChild = newChild;
         lastChild = newChild;
      }
      else if (after)
      {
         if (refChild != null)
         {
            // insert the node after the refChild node
            final DocumentNode nextSibling = refChild.nextSibling;
            newChild.previousSibling = refChild;
            newChild.nextSibling = nextSibling;
            refChild.nextSibling = newChild;
            if (nextSibling == null)
               lastChild = newChild;
            else
               nextSibling.previousSibling = newChild;
         }
         else
         {
            // insert the node at the start
            final DocumentNode firstNode = firstChild;
            // The previous links of the first node are carried over to newChild, so the list stays
            // consistent.
            final DocumentNode previousSibling = firstNode.previousSibling;
            newChild.previousSibling = previousSibling;
            newChild.nextSibling = firstNode;
            firstNode.previousSibling = newChild;
            if (previousSibling != null)
               previousSibling.nextSibling = newChild;
            else
               firstChild = newChild;
         }
      }
      else
      {
         if (refChild == null)
         {
            // append the node after the last child
            final DocumentNode nextSibling = lastChild.nextSibling;
            newChild.previousSibling = lastChild;
            newChild.nextSibling = nextSibling;
            lastChild.nextSibling = newChild;
            if (nextSibling == null)
               lastChild = newChild;
            else
               nextSibling.previousSibling = newChild;
         }
         else
         {
            // adjust the firstNode only if no previous siblings exist
            final DocumentNode previousSibling = refChild.previousSibling;
            newChild.previousSibling = previousSibling;
            newChild.nextSibling = refChild;
            refChild.previousSibling = newChild;
            if (previousSibling != null)
               previousSibling.nextSibling = newChild;
            else
               firstChild = newChild;
         }
      }

      // The parent is assigned only after the sibling links are set, so afterMutation sees the
      // final position.
      newChild.parentNode = this;

      if (record != null)
         rootDoc.afterMutation(record);

      // When tracking, the inserted subtree is handed to LabelUtil.visitTree after linking.
      if (rootDoc.isTracking())
         LabelUtil.visitTree(newChild);

      return newChild;
   }

   /**
    * Unlinks the child without any mutation record. The child must belong to this node. A child
    * that is not first must have a previous sibling.
    */
   public final DocumentNode detachChild(final DocumentNode child)
   {
      if (child == firstChild)
      {
         // A single remaining child empties the list.
         if (firstChild == lastChild)
         {
            // no nodes remain
            firstChild = null;
            lastChild = null;
         }
         else
         {
            // the next sibling is now the first child
            firstChild = child.nextSibling;
            firstChild.previousSibling = null;
         }
      }
      else
      {
         // remove the node, possibly making the previous sibling the last node
         final DocumentNode previousSibling = child.previousSibling;
         final DocumentNode nextSibling = child.nextSibling;
         previousSibling.nextSibling = nextSibling;
         if (nextSibling == null)
            lastChild = previousSibling;
         else
            nextSibling.previousSibling = previousSibling;
      }

      child.nextSibling = null;
      child.previousSibling = null;
      child.setParent(null);
      return child;
   }

   /** The container's name; "" for none, as Shape gives an unnamed shape's (LabelUtil looks for the first named container). */
   // Stand-in: a container keeps no name of its own; subclasses that have one (Shape) give it.
   public String getName()
   {
      return "";
   }

   public String getClosingText()
   {
      return "";
   }

   // Stand-in: the kind of story this node belongs to (DrawingWriter2 tests it against 6); Span2.getStoryType is a span's, no file gives a container's.
   public int getStoryKind() { return 0; }

   /**
    * Returns the number of immediate children.
    */
   public int getCount()
   {
      // Counts every raw child, blank ones included.
      int score = 0;
      for(DocumentNode node = firstChild; node != null; node = node.nextSibling)
         ++score;

      return score;
   }

   /**
    * Returns the plain text of the children followed by the closing text of this container.
    *
    * @return the plain text
    */
   @Override
   public String getText()
   {
      final StringBuilder builder = new StringBuilder();
      for(DocumentNode child = firstChild; child != null; child = child.nextSibling)
         child.appendText(builder);

      final String text = getClosingText();
      if (text != null)
         builder.append(text);

      return builder.toString();
   }

   @Override
   public final void appendText(final StringBuilder builder)
   {
      for(DocumentNode child = firstChild; child != null; child = child.nextSibling)
         child.appendText(builder);

      final String text = getClosingText();
      if (text != null)
         builder.append(text);
   }

   @Override
   public final int getTextLength()
   {
      int textLength = 0;
      for(DocumentNode child = firstChild; child != null; child = child.nextSibling)
         textLength += child.getTextLength();

      // add the length of the closing text
      return getClosingText().length() + textLength;
   }

   @Override
   public DocumentNode cloneNodeWith(final boolean deep, final MergeListener context)
   {
      final ParentNode copy = (ParentNode) super.cloneNodeWith(deep, context);
      // The links are cleared so the copy starts with no children whatever the base copy carries.
      // A deep copy then relinks cloned children in order.
      copy.lastChild = null;
      copy.firstChild = null;
      if (deep)
      {
         // copy each child recursively onto the end of the copy
         for(DocumentNode child = firstChild; child != null; child = child.nextSibling)
            copy.appendChildUnchecked(child.cloneNodeWith(true, context));
      }

      return copy;
   }

   public final DocumentNode getFirstChild()
   {
      return MathUtil.findNextSibling(firstChild, false);
   }

   public final DocumentNode getLastChild()
   {
      return MathUtil.findPreviousSibling(lastChild, false);
   }

   public final ParentNode getFirstContainerChild()
   {
      return (ParentNode) MathUtil.findNextSibling(firstChild, true);
   }

   public final ParentNode getLastContainerChild()
   {
      return (ParentNode) MathUtil.findPreviousSibling(lastChild, true);
   }

   /**
    * Returns the first child that isn't blank.
    */
   public final DocumentNode getFirstNonBlankChild()
   {
      // skip the leading blank children
      DocumentNode node = firstChild;
      while (node != null && MathUtil.isBlankNode(node))
         node = node.nextSibling;

      return node;
   }

   /**
    * Returns the last child that isn't blank.
    */
   public final DocumentNode getLastNonBlankChild()
   {
      // skip the trailing blank children
      DocumentNode node = lastChild;
      while (node != null && MathUtil.isBlankNode(node))
         node = node.previousSibling;

      return node;
   }

   public void removeAllChildren()
   {
      DocumentNode child = firstChild;
      NodeUtil.removeRange(child, null);
   }

   public DocumentNode removeChild(DocumentNode node)
   {
      Objects.requireNonNull(node, "oldChild");

      if (node.getParentNode() != this)
         throw new IllegalArgumentException("This node is not a parent of the oldChild node.");

      final BaseDocument rootDoc = getRootDocument();

      MutationRecord record = rootDoc.createMutation(node, this, null, 1);
      boolean fullyDeleted = false;

      // a tracking document removes the marked sub-nodes instead of detaching the node, where
      // the node itself isn't marked
      final boolean lossless = rootDoc.isTracking();
      if (lossless)
      {
         // Nodes under an ancestor of type 19, and nodes of type 7, are always detached directly,
         // even when tracking.
         final boolean attribute = (node.getAncestorOfType(19) != null);
         final int childType = node.getNodeType();
         if (!attribute && childType != 7)
         {
            final NodeSet<DocumentNode> topBranch = new NodeSet<>();
            DrawingWriter2.markInvalidNodes(node, topBranch);

            // If the node itself was not collected, only its collected sub-nodes are removed, as
            // one batch. The node stays attached.
            if (!topBranch.map.containsKey(node))
            {
               // remove the collected sub-nodes as one batch
               final BaseDocument subRootDoc = node.getRootDocument();
               subRootDoc.beginUpdate();
               try
               {
                  for(DocumentNode branch : topBranch)
                     branch.remove();
               }
               finally
               {
                  // The batch is ended even if a removal throws.
                  subRootDoc.endUpdate();
               }

               fullyDeleted = true;
            }
         }
      }

      // When not fully deleted, the child is unlinked between the before and after mutation
      // notifications.
      if (!fullyDeleted)
      {
         if (record != null)
            rootDoc.beforeMutation(record);

         detachChild(node);
         if (record != null)
            rootDoc.afterMutation(record);
      }

      return node;
   }

   // The node's container state (TableBorderResolver.layoutCell tests and sets it on a cell).
   private final ContainerState state = new ContainerState();
   public ContainerState getState() { return state; }
}
