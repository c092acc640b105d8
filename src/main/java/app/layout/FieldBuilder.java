package app.layout;

import java.util.ArrayList;

/** What a field's createBuilder gives: StyleReferenceField adds the handle of its edit range to it with a kind. */
public class FieldBuilder {
    public ArrayList<ResourceHandle> handles = new ArrayList<>();
    public ArrayList<Integer> kinds = new ArrayList<>();

    public void add(ResourceHandle handle, int kind) {
        this.handles.add(handle);
        this.kinds.add(kind);
    }
}
