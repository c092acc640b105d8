/*
 * Wraps a list of collection items: either a new empty list or the caller's list, which is shared
 * rather than copied.
 */
package app.codec;

public final class ItemCollection {
	
	public ElementList<CollectionItem> items;
	
	 public ItemCollection() {
	      super();
	      this.items = new ElementList<CollectionItem>();
	   }

	 public ItemCollection(ElementList<CollectionItem> collection) {
	      super();
	     
	   this.items = collection;
	      }
}
