// Stand-in: the layout of a word-art text into lines, labels and segments (ShapeLayoutBuilder builds it from the text, alignment, root, seed, font and fit flag); it lays out nothing here (neutral results: no lines, labels, indices or segments, size 0, not fitted).
package app.layout;

import app.codec.DocumentSource;
import app.codec.FontMetricsCache;
import app.codec.Label;

/** Read by ShapeLayoutBuilder (line texts, spacing, fitted, segments) and CellLayoutBuilder (labels, label indices, packed size). ShapeLayoutBuilder also reads lineInfos (getExtent, baseline). */
public class WordArtLayout {
    public String[] lineTexts = new String[0];
    public Label[] labels = new Label[0];
    public int[] labelIndices = new int[0];
    /** The width in the low 32 bits (float bits) and the height in the high 32 bits. */
    public long packedSize;
    public float spacing;
    public boolean fitted;
    public Object[] segments = new Object[0];
    /** One entry a line: its extent and baseline (none here, as there are no line texts). */
    public WordArtLine[] lineInfos = new WordArtLine[0];

    public WordArtLayout(int alignment, String text, DocumentSource root, Object seed, FontMetricsCache font, Boolean fit) {
    }
}
