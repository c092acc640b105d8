// Stand-in: the buffer a paragraph's justifier (LazyBuffers) creates on first use with no arguments; no caller uses a member of it. (app.codec.TransformedShape is another thing: an interface for an item of an aligned row.)
package app.layout;

public class TransformedShape {
}
