// Stand-in: the frame of the paragraph line a ParagraphWalker lays out (TextLineRenderer.begin reads its layout frame, line number, layout width, x offset and baseline to place a line-number label; the bullet mark reads its direction); no file sets one, so NONE gives an unattached layout frame (no container), line number 0 and left-to-right, and begin queues no label.
package app.layout;

public class ParagraphLineFrame extends FrameNode {
    public static final ParagraphLineFrame NONE = new ParagraphLineFrame();

    public FrameNode frame = new LayoutFrame();
    public int offsetX;
    public int baseline;

    public int getLineNumber() {
        return 0;
    }

    public FrameSlot getLayout() {
        return null;
    }

    public boolean isRightToLeft() {
        return false;
    }
}
