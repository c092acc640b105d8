/*
 * Tracks a node walk by event type. Type 2 clears all state and records whether the source
 * container is its parent's first child and whether it is at a boundary. Type 3 starts collecting
 * for a BodyNode and type 4 stops it. Type-8 events seen while collecting add their nonzero
 * property-1120 values to pendingValues.
 */
package app.layout;

import app.codec.NodeSet;

public final class ChangeListener implements MergeListener {
   public BodyNode currentNode;
   public boolean isRoot;
   public boolean atBoundary;
   public DocumentNode startMark;
   public DocumentNode endMark;
   public boolean active;
   public NodeSet<Integer> pendingValues = new NodeSet<>();
   public ChildList cachedWrapper;

   @Override
   public final void merge(DocumentNode source, DocumentNode event) {
      switch (event.getNodeType()) {
         case 2:
            this.active = false;
            this.currentNode = null;
            this.startMark = null;
            this.endMark = null;
            this.cachedWrapper = null;
            this.pendingValues.map.clear();
            this.isRoot = ((ShapeContainer)source).getParentNode().firstChild == source;
            this.atBoundary = ((ShapeContainer)source).isAtBoundary();
            break;
         case 3:
            this.currentNode = (BodyNode)event;
            this.active = true;
            break;
         case 4:
            this.active = false;
            break;
         case 8:
            if (this.active) {
               int value = (Integer)((ElementContext)event).getProperty(1120);
               if (value != 0) {
                  this.pendingValues.add(value);
               }
            }
      }
   }

   /**
    * Builds the ChildList over currentNode once and reuses it until the next type-2 event clears
    * it; returns null before any type-3 event has set a node.
    */
   public final ChildList getChildList() {
      if (this.cachedWrapper == null && this.currentNode != null) {
         this.cachedWrapper = new ChildList<>(this.currentNode, 8, true);
      }

      return this.cachedWrapper;
   }
}
