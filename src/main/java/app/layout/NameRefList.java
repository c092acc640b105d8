package app.layout;

import java.util.ArrayList;
import java.util.List;

// Result type of DefaultWalkListener.target, written from its caller RefAddHandler: the references a walk collects
// (one NameRef per name met). A plain list holder.
public final class NameRefList {
    public final List<NameRef> entries = new ArrayList<>();

    public void addEntry(NameRef ref) {
        this.entries.add(ref);
    }
}
