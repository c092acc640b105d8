package app.codec;

/** The entry an attribute table hands back for an added attribute; new attributes take its type. */
public final class AttributeList {
    public int type;

    public AttributeList(int type) {
        this.type = type;
    }
}
