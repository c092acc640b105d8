/*
 * Collects a document's revisions into lists and rebuilds them whenever the owner's revision
 * counter differs from the one cached at the last refresh. refresh scans nodes matched by the
 * shared filter, plus nodes under shapes' parent shapes, for insert, delete, format, move and
 * numbering entries. It then scans the owner's styles for bound-based entries. Indexing, counting
 * and enumeration cover primary entries followed by property entries; secondary entries are
 * collected but not reached through them. A version counter invalidates enumerators once it
 * changes.
 */
package app.layout;
import app.util.BitmapUtils;

import app.document.core.util.ListCursor;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class RevisionCollection implements Iterable<Revision> {
   public RevisionSummary summary;
   /**
    * Shared by every instance and set once in the static block.
    */
   public static HasRunFilter revisionFilter;
   public BaseDocument owner;
   public ArrayList<Revision> primaryRevisions = new ArrayList<>();
   public ArrayList<Revision> secondaryRevisions = new ArrayList<>();
   public ArrayList<Revision> propertyRevisions = new ArrayList<>();
   /**
    * Bumped by each refresh and each counted addition; enumerators compare against it.
    */
   public int version;
   /**
    * The owner's revision at the last refresh, or 0 when there is no owner.
    */
   public int cachedVersion;

   public RevisionCollection(BaseDocument owner) {
      super();
      this.owner = owner;
      // Filling at construction keeps the cached revision in step with the owner from the start.
      this.refresh();
   }

   public Revision getRevision(int index) {
      this.refreshIfChanged();
      ArrayList<Revision> source;
      // Indexes cover primary entries, then property entries. With 3 primary and 2 property
      // entries, index 4 gives property entry 1 and index 5 throws; a negative index fails in
      // ArrayList.get.
      if (index < this.primaryRevisions.size()) {
         source = this.primaryRevisions;
      } else {
         index -= this.primaryRevisions.size();
         if (index >= this.propertyRevisions.size()) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: index");
         }

         source = this.propertyRevisions;
      }

      return source.get(index);
   }

   public RevisionSummary getSummary() {
      // Built on first request and kept; refresh does not replace it.
      if (this.summary == null) {
         this.summary = new RevisionSummary(this.owner);
      }

      return this.summary;
   }

   public int getCount() {
      this.refreshIfChanged();
      return this.primaryRevisions.size() + this.propertyRevisions.size();
   }

   @Override
   public Iterator<Revision> iterator() {
      return new RevisionCollection.RevisionEnumerator(this);
   }

   public final void refresh() {
      // All three lists are cleared first, so entries never pile up across refreshes.
      this.primaryRevisions.clear();
      this.propertyRevisions.clear();
      this.secondaryRevisions.clear();
      this.cachedVersion = this.owner != null ? this.owner.revision : 0;
      ArrayList nodes = (new ChildList<>(this.owner, revisionFilter, true)).toList();
      BaseDocument document = this.owner;
      // From here on an owner is required; requireNonNull throws NullPointerException for null.
      Objects.requireNonNull(document);
      // Type 18 is Shape; each shape with a parent shape adds that parent's filtered nodes to the
      // scan.
      ChildList shapes = new ChildList<>(document, 18, true);
      ElementIterator shapeIterator = new ElementIterator<>(shapes);

      while(shapeIterator.hasNext()) {
         Shape shape = (Shape)shapeIterator.next();
         if (shape.getParentShape() != null) {
            BitmapUtils.addAll(nodes, (new ChildList<>(shape.getParentShape(), revisionFilter, true)).toList());
         }
      }

      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         DocumentNode node = (DocumentNode)nodeIterator.next();
         // A node can add entries from up to three attribute sets: its text properties, its
         // paragraph format and its content control attributes.
         AttributeBase attributes = DrawingWriter2.getTextProperties(node);
         if (attributes != null) {
            this.addNodeRevisions(attributes, node);
         }

         ElementContext context = node instanceof ElementContext ? (ElementContext)node : null;
         if (context != null) {
            this.addNodeRevisions(context.paragraphFormat, context);
         }

         ContentControl control = node instanceof ContentControl ? (ContentControl)node : null;
         if (control != null) {
            this.addNodeRevisions(control.attributes, control);
         }
      }

      // Marked styles add property entries from their active bounds; each partial bound also adds
      // a secondary entry.
      Iterator runIterator = this.owner.styles.iterator();

      while(runIterator.hasNext()) {
         RtfElement element = (RtfElement)runIterator.next();
         if (element.isMarked()) {
            this.collectPropertyChanges(element);
         }

         boolean partial = element.startBound.isPartial() || element.endBound.isPartial();
         if (partial) {
            if (element.startBound.isPartial()) {
               this.addRangeRevision(this.secondaryRevisions, element.startBound.asRange(), element, false);
            }

            if (element.endBound.isPartial()) {
               this.addRangeRevision(this.secondaryRevisions, element.endBound.asRange(), element, false);
            }
         }
      }

      // This bump happens even when no entries are found, so any live enumerator fails afterwards.
      ++this.version;
   }

   public final void refreshIfChanged() {
      int known = this.cachedVersion;
      BaseDocument document = this.owner;
      int current = document != null ? document.revision : 0;
      // Only a differing owner revision triggers a rebuild.
      if (known != current) {
         this.refresh();
      }

   }

   public final void collectPropertyChanges(RtfElement element) {
      if (element.startBound.isActive()) {
         this.addRangeRevision(this.propertyRevisions, element.startBound.asRange(), element, true);
      }

      if (element.endBound.isActive()) {
         this.addRangeRevision(this.propertyRevisions, element.endBound.asRange(), element, true);
      }

   }

   public final void addNodeRevisions(AttributeBase attributes, DocumentNode node) {
      // Types used here are 0 insert, 1 delete, 2 format and 4 move, with both move kinds stored
      // as 4. A format revision is added, counted, to the primary list and again, uncounted, to
      // the secondary list.
      if (attributes.hasInsert()) {
         this.addNodeRevision(this.primaryRevisions, 0, attributes.getInsertValue(), node, true);
      }

      if (attributes.hasDelete()) {
         this.addNodeRevision(this.primaryRevisions, 1, attributes.getDeleteValue(), node, true);
      }

      if (attributes.hasFormatRevision()) {
         this.addNodeRevision(this.primaryRevisions, 2, attributes.getFormatRevision(), node, true);
      }

      if (attributes.hasMove()) {
         this.addNodeRevision(this.primaryRevisions, 4, attributes.getMoveValue(), node, true);
      }

      if (attributes.hasMoveTo()) {
         this.addNodeRevision(this.primaryRevisions, 4, attributes.getMoveToValue(), node, true);
      }

      if (attributes.hasFormatRevision()) {
         this.addNodeRevision(this.secondaryRevisions, 2, attributes.getFormatRevision(), node, false);
      }

      Layout layout = attributes instanceof Layout ? (Layout)attributes : null;
      // A Layout attribute set with numbering adds one more format-type entry.
      if (layout != null && layout.getNumbering() != null) {
         this.addNodeRevision(this.primaryRevisions, 2, layout.getNumbering(), node, true);
      }

   }

   /**
    * countChange decides whether the addition bumps version; secondary additions pass false.
    */
   public final void addNodeRevision(ArrayList<Revision> target, int revisionType, BaseRun value, DocumentNode node, boolean countChange) {
      target.add(new Revision(revisionType, value, node, this));
      if (countChange) {
         ++this.version;
      }

   }

   public final void addRangeRevision(ArrayList<Revision> target, BaseRun value, RtfElement element, boolean countChange) {
      target.add(new Revision(value, element, this));
      if (countChange) {
         ++this.version;
      }

   }

   static {
      revisionFilter = new HasRunFilter();
   }

   public static final class RevisionEnumerator implements Iterator<Revision> {
      public RevisionCollection collection;
      public int version;
      public ArrayList<Revision> primary;
      public ListCursor<Revision> secondary;
      public int index;
      public Revision current;

      public RevisionEnumerator(RevisionCollection collection) {
         super();
         // Refreshes first, so the captured lists and version match the owner's current revision.
         collection.refreshIfChanged();
         this.collection = collection;
         this.version = collection.version;
         this.primary = collection.primaryRevisions;
         // Property entries are walked through a cursor over the list's iterator, after the
         // primary entries are read by index.
         this.secondary = new ListCursor<>(collection.propertyRevisions.iterator());
         this.index = 0;
         this.current = null;
         this.version = this.collection.version;
      }

      /**
       * hasNext does the advancing and stores the entry, while next only returns it. Two next
       * calls in a row repeat an entry, and next before any hasNext gives null.
       */
      @Override
      public final boolean hasNext() {
         // Any version change since creation, including a refresh after the owner's revision
         // moved, makes hasNext and next throw.
         if (this.version != this.collection.version) {
            throw new IllegalStateException("RevisionCollection was modified by Accept/Reject operation; enumeration operation may not execute.");
         } else if (this.index < this.primary.size()) {
            this.current = this.primary.get(this.index);
            ++this.index;
            return true;
         } else if (this.secondary.advance()) {
            this.current = this.secondary.current;
            return true;
         } else {
            this.current = null;
            return false;
         }
      }

      @Override
      public final Revision next() {
         if (this.version != this.collection.version) {
            throw new IllegalStateException("RevisionCollection was modified by Accept/Reject operation; enumeration operation may not execute.");
         } else {
            return this.current;
         }
      }

      @Override
      public final void remove() {
         throw new UnsupportedOperationException();
      }
   }

   // Stand-in: the current revisions' style sources (FormattingDescriber); nothing fills them, so no annotation is built.
   private final RevisionSources currentSources = new RevisionSources();

   /**
    * Returns the same sources object on every call.
    */
   public RevisionSources current() {
      return this.currentSources;
   }
}
