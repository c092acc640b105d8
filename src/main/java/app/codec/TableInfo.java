package app.codec;

import java.util.ArrayList;

/** The containers a table handler keeps; RunMergingBuilder detaches a kind-0 container from it by its position. */
public class TableInfo {
    public ArrayList<Reference> containers = new ArrayList<>();

    public int indexOf(Reference container) {
        return this.containers.indexOf(container);
    }

    public void removeAt(int index) {
        this.containers.remove(index);
    }
}
