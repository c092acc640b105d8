/*
 * Lets callers loop over a public integer counter as string-keyed count entries by handing
 * iteration to it.
 */
package app.layout;

import app.codec.OrderedCounter;

import java.util.Iterator;
import java.util.Map;

public class IntCounts implements Iterable<Map.Entry<String, Integer>> {
	public OrderedCounter<Integer> counts = new OrderedCounter<Integer>(false);

	@Override
	public Iterator<Map.Entry<String, Integer>> iterator() {
		// Reads the public field on each call, so reassigning it changes what later loops see.
		return counts.iterator();
	}
}
