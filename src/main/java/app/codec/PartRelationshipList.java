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

    @Override
    public Iterator<PartRelationship> iterator() {
        return items.iterator();
    }
}
