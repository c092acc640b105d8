package app.codec;

/**
 * One relationship of a package part (an entry of its .rels part): the id ("rId1"), the relationship type
 * URI, the target as written (relative to the part's folder, or a URI when external) and whether the
 * target lies outside the package (TargetMode="External").
 */
public class PartRelationship {
    public String id;
    public String type;
    public String target;
    public boolean isExternal;

    public PartRelationship(String id, String type, String target, boolean isExternal) {
        this.id = id;
        this.type = type;
        this.target = target;
        this.isExternal = isExternal;
    }
}
