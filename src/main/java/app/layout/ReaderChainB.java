// Stand-in: a reader of the chain BodyReader reads a paragraph of a table row with (handed to ElementChainReader inside a ReaderChainA or ReaderChainC); which elements it reads no caller shows (neutral results: it has no members).
package app.layout;

public class ReaderChainB {
}
