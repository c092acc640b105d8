package app.layout;

import app.codec.NameTree;
import java.util.ArrayList;

/** A chart part's chartData element: its data blocks, each at the index of its id. */
public class ChartDataSet {
    public ArrayList<ChartDataEntry> entries = new ArrayList<>();
    public NameTree<ExtensionEntry> extensions;
}
