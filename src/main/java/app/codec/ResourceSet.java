/*
 * Holds a list of annotatable entries and a name tree of destinations, both created empty.
 */
package app.codec;

import java.util.ArrayList;

public final class ResourceSet {
    public ArrayList<Annotatable> entries;
    public NameTree<Destination> xObjects;

    public ResourceSet() {
        this.entries = new ArrayList<>();
        this.xObjects = new NameTree<>(false);
    }
}
