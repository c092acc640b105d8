package app.codec;

public final class NodeStack {
   public ObjectList<ObjectSlot> nodes = new ObjectList<>();

   // Pops entries until one at the given depth turns up; null once the stack is empty.
   public final ObjectSlot popMatching(int depth) {
      // Discards non-matching entries above the match, so they are lost. An empty stack yields
      // null.
      while(true) {
         ObjectSlot slot;
         if (this.nodes.size() > 0) {
            slot = this.nodes.pop();
            if (slot.depth != depth) {
               continue;
            }
         } else {
            slot = null;
         }

         return slot;
      }
   }
}
