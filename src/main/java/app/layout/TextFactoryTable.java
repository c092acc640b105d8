// Stand-in: the marker table a render context keeps for chart markers (made from the render context's document on first use), with the default marker types by series; it holds no types here (neutral results: the nine default types are 0).
package app.layout;

public class TextFactoryTable {
    /** The default marker type by series index, repeating every nine series. */
    public static final int[] defaultTypes = new int[9];

    public RenderParams document;

    public TextFactoryTable(RenderParams document) {
        this.document = document;
    }
}
