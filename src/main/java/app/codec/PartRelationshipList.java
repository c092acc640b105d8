package app.codec;

import java.util.ArrayList;
import java.util.Iterator;

/** The relationships of one package part, in the order they were added. */
public class PartRelationshipList implements Iterable<PartRelationship> {
    public ArrayList<PartRelationship> items = new ArrayList<>();

    /** Adds a relationship and returns it. */
    public PartRelationship add(String id, String type, String target, boolean isExternal) {
        PartRelationship relationship = new PartRelationship(id, type, target, isExternal);
        items.add(relationship);
        return relationship;
    }

    /** Adds a relationship under the next free id ("rId1", "rId2" ...) and returns it. */
    public PartRelationship add(String type, String target, boolean isExternal) {
        int n = items.size() + 1;
        while (getTarget("rId" + n) != null) n++;
        return add("rId" + n, type, target, isExternal);
    }

    /** The target of the relationship with this id, or null when there is none. */
    public String getTarget(String id) {
        for (PartRelationship relationship : items) {
            if (relationship.id != null && relationship.id.equals(id)) return relationship.target;
        }
        return null;
    }

    @Override
    public Iterator<PartRelationship> iterator() {
        return items.iterator();
    }
}
