package app.layout;

import app.codec.OleStorage2;

/** An embedded OLE object (a form control and the like) read from its storage; unknown kinds stay this plain base. */
public class OleObjectBase {
    public OleStorage2 storage;

    public OleObjectBase(OleStorage2 storage) {
        this.storage = storage;
    }

    /** Whether the object is an ActiveX form control; OleControlData is. */
    public boolean isControl() {
        return false;
    }
}
