/*
 * Holds converters in a linked list and hands them out front first; removing from an empty queue
 * throws NoSuchElementException.
 */
package app.layout;

import java.util.LinkedList;

public final class ItemQueue {
	public LinkedList<Converter> items = new LinkedList<>();
	
	public final int size() {
		return items.size();
	}
	
	public final Converter removeFirstItem() {
		return items.removeFirst();
	}
}
