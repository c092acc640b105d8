/*
 * Plain holder for layout items plus x and y offsets and spacing.
 */
package app.codec;

import java.util.ArrayList;

public final class LayoutNode {
    public ArrayList<LayoutItem> children = new ArrayList<>();
    public double offsetX,
                  offsetY,
                  spacing;
}
