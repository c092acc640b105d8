// Stand-in: the default BorderBox of spans outside table cells (Span2.getBorderBox); no file shows its measuring, so runs measure 0 wide, read and split their own text, and offsets map to themselves.
package app.layout;

public final class BorderBoxDefaults {
    public static final BorderBox NONE = new BorderBox() {
        @Override
        public void split(TextNode5 run, TextNode5 newRun, int index) {
            newRun.text = run.text.substring(index);
            run.text = run.text.substring(0, index);
        }

        @Override
        public int measure(TextNode5 run) {
            return 0;
        }

        @Override
        public int getLength(TextNode5 run) {
            return run.text == null ? 0 : run.text.length();
        }

        @Override
        public void merge(TextNode5 run, TextNode5 next) {
            if (next != null) {
                run.text = run.text + next.text;
            }
        }

        @Override
        public char getChar(TextNode5 run, int offset) {
            return run.text.charAt(offset);
        }

        @Override
        public int mapOffset(TextNode5 run, int offset) {
            return offset;
        }
    };

    private BorderBoxDefaults() {
    }
}
