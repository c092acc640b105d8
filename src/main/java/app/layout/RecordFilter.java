/*
 * Abstract predicate that decides whether a read context matches.
 */
package app.layout;

public abstract class RecordFilter {

	public RecordFilter() {
	}

	public abstract boolean matches(ReadContext context);
}
