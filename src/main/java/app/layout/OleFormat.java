package app.layout;

/**
 * The OLE side of a shape (ContainerShape.getOleFormat): the object's ProgId, its named index (the embedding, a
 * LiteralTextRun or a ControlRun, as ShapeConverter tells them apart) and whether the object is linked.
 */
public final class OleFormat {
    public String progId;
    public Object namedIndex;
    public boolean linked;

    public String getProgId() {
        return this.progId;
    }

    public void setProgId(String progId) {
        this.progId = progId;
    }

    public boolean hasProgId() {
        return this.progId != null && this.progId.length() != 0;
    }

    public Object getNamedIndex() {
        return this.namedIndex;
    }

    public boolean isLinked() {
        return this.linked;
    }
}
