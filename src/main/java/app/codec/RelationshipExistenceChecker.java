package app.codec;

import java.util.List;

/** Looks a part's relationship up by its id. */
public final class RelationshipExistenceChecker {
    private RelationshipExistenceChecker() {
    }

    /** The relationship whose id is id, or null when the list holds none. */
    public static PartRelationship find(List<PartRelationship> items, String id) {
        for (PartRelationship relationship : items) {
            if (relationship.id != null && relationship.id.equals(id)) return relationship;
        }
        return null;
    }
}
