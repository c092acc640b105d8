/*
 * Groups rows with the layout context and style sheet given at construction; rows starts empty and
 * items stays null until assigned.
 */
package app.codec;

import app.layout.LayoutContext;
import app.layout.StyleSheet;
import java.util.ArrayList;

public final class LayoutPlan {
    public ArrayList<AlignedRow> rows = new ArrayList<>();
    public ArrayList<TransformedShape> items;
    public LayoutContext context;
    public StyleSheet style;
    public LayoutPlan(LayoutContext n, StyleSheet ss) {
        this.context = n;
        this.style = ss;
    }
}
