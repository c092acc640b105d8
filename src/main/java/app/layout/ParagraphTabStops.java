package app.layout;

/**
 * The tab stops of a paragraph format as the row layout reads them (BoxLayout): the stop
 * positions, the fill mode of each stop, and the index of the stop an aligned row is measured
 * against (negative when there is none).
 */
public class ParagraphTabStops {
    public int[] positions = new int[0];
    public int[] fillModes = new int[0];
    public int fillIndex = -1;

    public int[] getPositions() {
        return positions;
    }

    public int[] getFillModes() {
        return fillModes;
    }
}
