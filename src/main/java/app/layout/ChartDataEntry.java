package app.layout;

import app.codec.NameTree;
import java.util.ArrayList;

/** One data block of a chart's data (the chartData "data" element): its id and its dimensions. */
public class ChartDataEntry {
    public int id;
    public ArrayList<Child> items = new ArrayList<>();
    public NameTree<ExtensionEntry> extensions;
}
