package app.codec;

/** An extra element of a document stream, which SplitCollector.visitExtra collects. No file uses a member of it yet; its members come when the files that use them land. */
public class ExtraElement {
}
