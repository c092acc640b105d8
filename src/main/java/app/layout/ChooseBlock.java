package app.layout;

import java.util.ArrayList;

/**
 * A diagram layout choice (dgm:choose, item type 1): its if branches in document order and the
 * else branch.
 */
public final class ChooseBlock extends Drawable implements Cloneable {
    public String name;
    public ArrayList<IfBlock> branches;
    public ContentNode otherwise;

    @Override
    public final int measure() {
        return 1;
    }
}
