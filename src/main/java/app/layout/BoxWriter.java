// Written: the writer a BlockList writes its boxes with, from its one caller SpanBuilder.reset, which ends the open
// span on the output's HTML writer and then starts a new line. Under pending/ since it names the HtmlWriter stand-in, which is not in the build.
package app.layout;

public class BoxWriter {
    /** Where the boxes are written: the output's HTML writer. */
    // Stand-in: no file makes a box writer's output; a fresh one, since SpanBuilder reads its writer at once.
    public final Output output = new Output();

    // Stand-in: how a line break is written between boxes (a newline text on the output, or indentation) no file
    // shows; it writes nothing.
    public void newLine() {
    }

    /** The output a box writer writes to. */
    public static class Output {
        // Stand-in: no file hands the output its writer; a fresh HTML writer (the stand-in one), as SpanBuilder ends
        // its span on it at once.
        public HtmlWriter xmlWriter = new HtmlWriter();
    }
}
