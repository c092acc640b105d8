package app.layout;

/** The layout span that FieldConverter (node kind 25) takes from its node mapper and hands to emitBlock(Span2). No file uses a member of its own yet; its members come when the files that use them land. */
public abstract class BlockSpan extends Span2 {
}
