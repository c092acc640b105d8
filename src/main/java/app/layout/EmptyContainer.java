/*
 * A final AlignmentHandlerBase subclass that declares no members of its own.
 */
package app.layout;

public final class EmptyContainer extends AlignmentHandlerBase{
	}
