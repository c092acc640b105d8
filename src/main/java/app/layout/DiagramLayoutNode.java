/*
 * A drawable holding a title, description, label, depth and child drawables; measure always
 * returns 3.
 */
package app.layout;

import java.util.ArrayList;

public final class DiagramLayoutNode extends Drawable implements Cloneable {
    public String title;
    public String description;
    public ArrayList<Drawable> children;
    public String label;
    public int depth = 0;

    @Override
    public final int measure() {
        return 3;
    }
}
