/*
 * Tracks document nodes while they are regrouped under content controls. A node that arrives with
 * no control is added to children and gets an owner from registerOwner. For a kind-1 control,
 * addEntry reserves a null slot in the current parent's cached list, and setEntry later fills that
 * slot, resetting state once the last slot is filled. currentOwner and currentParent are shared
 * across these calls until reset clears them, while getNodeAt, listFor and removeTrailing read
 * children by index.
 */
package app.layout;
import app.util.BitmapUtils;

import app.util.calc.TextMathUtils;
import app.codec.BitArrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import app.util.BitmapUtils;

public final class NodeRegistry {
      public ArrayList<DocumentNode> children;
      /**
       * Maps a node to the owner registerOwner picked for it; getNodeAt inserts the node into that
       * owner when the node has no cached list.
       */
      public HashMap<DocumentNode, ParentNode> pendingOwners;
      public HashMap<DocumentNode, ArrayList<DocumentNode>> listsByParent;
      public HashMap<DocumentNode, ParentNode> ownersByNode;
      /**
       * Keyed by a content control or child node. A list may start with an ElementContext,
       * followed by slots that setEntry fills.
       */
      public HashMap<DocumentNode, ArrayList<DocumentNode>> cachedLists;
      public ParentNode currentOwner;
      public ContentControl currentParent;
      public Map<MapKey, DocumentNode> nodeMap;

      public NodeRegistry(Map<MapKey, DocumentNode> nodeMap) {
            this.children = new ArrayList<>();
            this.listsByParent = new HashMap<>();
            this.ownersByNode = new HashMap<>();
            this.pendingOwners = new HashMap<>();
            this.cachedLists = new HashMap<>();
            this.nodeMap = nodeMap;
      }

      /**
       * Returns the node only when it has a cached list; otherwise it moves the node before its
       * pending owner's last child and returns null.
       */
      public final DocumentNode getNodeAt(int index) {
            DocumentNode node = this.children.get(index);
            ArrayList list = (ArrayList)BitArrays.getIfPresent(this.cachedLists, node);
            ParentNode owner = BitArrays.getIfPresent(this.pendingOwners, node);
            boolean missing;
            if (list == null) {
                  missing = true;
            } else {
                  missing = false;
            }

            if (missing) {
                  owner.insertChildBefore(node, owner.lastChild);
            }

            if (missing) {
                  node = null;
            }

            return node;
      }

      public final void replaceNode(DocumentNode replacement, DocumentNode original) {
            // Matching keys are collected first and written afterwards, so the map is never
            // updated while its key set is being iterated. Matching is by identity (==), not by
            // equals.
            ArrayList keys = new ArrayList<>(this.nodeMap.keySet().size());

            for (MapKey key : this.nodeMap.keySet()) {
                  if (this.nodeMap.get(key) == original) {
                        keys.add(key);
                        keys.size();
                  }
            }

            for (MapKey key : (ArrayList<MapKey>)keys) {
                  this.nodeMap.put(key, replacement);
            }

      }

      /**
       * The owner is chosen only once: while currentOwner is set, every call maps node to that
       * same owner until reset clears it.
       */
      public final void registerOwner(DocumentNode node, DocumentNode child) {
            if (this.currentOwner == null) {
                  ParentNode owner = child.getParentNode();

                  while(true) {
                        if (owner != null) {
                              // Climbs past ancestors that reject the child and past kind-1
                              // content controls. If it climbs off the top, it falls back to the
                              // child's direct parent.
                              if (!owner.canAcceptChild(child) || owner.getNodeType() == 28 && ((ContentControl)owner).kind == 1) {
                                    owner = owner.getParentNode();
                                    continue;
                              }
                        } else {
                              owner = child.getParentNode();
                        }

                        this.currentOwner = owner;
                        break;
                  }
            }

            this.pendingOwners.put(node, this.currentOwner);
      }

      public final int addEntry(ContentControl control, int flags) {
            // Only kind-1 controls get slots; every other kind returns -1 without touching any
            // state.
            if (control.kind != 1) {
                  return -1;
            }

            ArrayList<DocumentNode> list = null;
            if (this.currentParent != null) {
                  // The first use of a parent builds its list. The ElementContext ancestor is
                  // required (requireNonNull throws without one) and is the candidate for element
                  // 0.
                  if (!this.cachedLists.containsKey(this.currentParent)) {
                        ArrayList<DocumentNode> created = new ArrayList<>();
                        ElementContext context = (ElementContext)control.getAncestorOfType(8);
                        Objects.requireNonNull(context);
                        boolean claimed = false;
                        Iterator iterator = (new ChildList<>(context, 28, false)).iterator();

                        // skip the context if another cached list already starts with it
                        while(true) {
                              ElementIterator childIterator = (ElementIterator)iterator;
                              if (!childIterator.hasNext()) {
                                    break;
                              }

                              DocumentNode child = childIterator.next();
                              if (!this.cachedLists.containsKey(child)) {
                                    continue;
                              }

                              ArrayList existing = this.cachedLists.get(child);
                              if (existing.size() > 0 && existing.get(0) == context) {
                                    claimed = true;
                                    break;
                              }
                        }

                        if (!claimed) {
                              created.add(context);
                        }

                        this.registerOwner(this.currentParent, context);
                        this.cachedLists.put(this.currentParent, created);
                  }

                  list = this.cachedLists.get(this.currentParent);
                  // The null is a placeholder for setEntry, and the returned index points at it.
                  // For example, a new list [context] grows to [context, null] and 1 is returned;
                  // when the context was claimed elsewhere, [null] gives 0.
                  list.add(null);
            }

            // Flags 5 clears the current parent and owner, but the slot index just reserved is
            // still returned.
            if (flags == 5) {
                  this.reset();
            }

            if (list != null) {
                  return list.size() - 1;
            }

            return -1;
      }

      /**
       * A node without a cached list gets a fresh one-element list that is not stored, so changes
       * to it are not kept.
       */
      public final ArrayList<DocumentNode> listFor(int index) {
            DocumentNode node = this.children.get(index);
            if (!this.cachedLists.containsKey(node)) {
                  ArrayList<DocumentNode> list = new ArrayList<>();
                  list.add(node);
                  return list;
            } else {
                  return this.cachedLists.get(node);
            }
      }

      public final void removeTrailing(ParentNode target, int index) {
            ArrayList<DocumentNode> list = this.listFor(index);
            if (list.size() == 0) {
                  return;
            }

            Class<ElementContext> contextClass = ElementContext.class;
            Object first = list.get(0);
            ElementContext context = (ElementContext)(!contextClass.isInstance(first) ? null : first);
            // Leading children are moved into target only when the context does not already sit
            // directly under the node at index.
            if (context != null && context.getParentNode() != this.children.get(index)) {
                  while(true) {
                        DocumentNode child = context.firstChild;
                        if (child == null) {
                              return;
                        }

                        boolean composite = child.isComposite();
                        boolean movable = true;
                        // A child stops the move if it is composite and either not of node type
                        // 28, or an ancestor of the element that getElementAtBackwardOffset
                        // returns for offset 1. Non-composite children are always moved.
                        if (composite && (child.isComposite() && child.getNodeType() != 28 || ((DocumentNode)TextMathUtils.getElementAtBackwardOffset(this.listFor(index), 1)).hasAncestor(child))) {
                              movable = false;
                        }

                        if (!movable) {
                              break;
                        }

                        target.appendChild(context.firstChild);
                  }

                  return;
            }

      }

      public final void reset() {
            this.currentParent = null;
            this.currentOwner = null;
      }

      public final void setEntry(ContentControl control, DocumentNode node, int index) {
            // A control of any kind other than 1 makes the call do nothing.
            if (control == null || control.kind == 1) {
                  if (control != null) {
                        ArrayList<DocumentNode> list = this.cachedLists.get(control);
                        int size = 0;
                        list.set(index, node);
                        ContentControl parent = this.currentParent;
                        index += 1;
                        if (parent != null && this.cachedLists.containsKey(parent)) {
                              size = this.cachedLists.get(this.currentParent).size();
                        }

                        // Resets when the filled slot was the last one in the current parent's
                        // list, for example index 2 in a list of size 3. With no current parent,
                        // size stays 0 and no reset happens.
                        if (index == size) {
                              this.reset();
                        }
                  } else {
                        // With no control, the node serves as its own child for the owner search
                        // and is appended to children.
                        this.registerOwner(node, node);
                        BitmapUtils.addToList(this.children, node);
                  }

            }
      }
}
