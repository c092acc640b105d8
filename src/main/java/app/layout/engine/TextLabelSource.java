package app.layout.engine;

import java.util.ArrayList;

/** A label source given as text items (a category label source is one), each item a line of the label. */
public class TextLabelSource extends LabelSource {
    public ArrayList<Object> items = new ArrayList<>();
}
