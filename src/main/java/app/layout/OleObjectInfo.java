package app.layout;

/**
 * The OLE object of a shape (ContainerShape.getOleFormat): its ProgId, the named index its data is
 * stored under (a LiteralTextRun for an embedding, a control's own storage for a control), whether
 * it is linked and then whether the link updates itself, and the format of the result it was last
 * drawn as (the RTF writer's result types).
 */
public class OleObjectInfo {
    public String progId;
    public NamedIndex namedIndex;
    public boolean linked;
    public boolean autoUpdate;
    public int updateMode;

    public String getProgId() {
        return this.progId;
    }

    public void setProgId(String progId) {
        this.progId = progId;
    }

    /** A ProgId counts as given when it is not empty. */
    public boolean hasProgId() {
        return this.progId != null && this.progId.length() > 0;
    }

    public NamedIndex getNamedIndex() {
        return this.namedIndex;
    }

    public boolean isLinked() {
        return this.linked;
    }

    public boolean isAutoUpdate() {
        return this.autoUpdate;
    }

    public int getUpdateMode() {
        return this.updateMode;
    }

    // Stand-in: the object's package, whose id names the storage part its data is kept in (LabelUtil writes that part
    // as the RTF object data); no file shows where a shape's package is kept, so none (the writer then takes the
    // linked path, or writes no object data).
    public OleObjectPackage getPackage() {
        return null;
    }
}
