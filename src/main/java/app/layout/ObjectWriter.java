// Stand-in: writes an OLE object's rendered fallback into the RTF \result group (LabelUtil.writeOleObject); the picture writer would outgrow its caller (neutral results: writes nothing).
package app.layout;

public final class ObjectWriter {
    public Disposable context;
    public ContainerShape shape;

    public ObjectWriter(Disposable context, ContainerShape shape) {
        this.context = context;
        this.shape = shape;
    }

    public void write(boolean flag1, boolean flag2, int value) {
    }
}
