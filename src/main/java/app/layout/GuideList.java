package app.layout;

import java.util.ArrayList;

/**
 * The guides of a shape geometry: the adjust values (LabelUtil reads them by index and evaluates
 * each one's expression against the list).
 */
public class GuideList {
    public ArrayList<GuideValue> adjustValues = new ArrayList<>();
}
