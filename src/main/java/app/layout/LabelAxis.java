// Stand-in: the axis a data label is drawn against (DataLabel.axis), as LabelUtil.computeTickPoints reads it: its
// format's line width (the leader's end sits half a line width outside the label) and the format the label's font
// height is measured with. No file sets a label's axis or shows its type, so the format is empty and the width 0.
package app.layout;

public final class LabelAxis {
    public final Format format = new Format();

    public static final class Format {
        public final Line line = new Line();
    }

    public static final class Line {
        public float width;
    }
}
