// Result type of OleObjectInfo.getPackage(), written from its caller LabelUtil.writeOleObject (looks the object's
// storage part up by the package's id).
package app.layout;

public class OleObjectPackage {
    // Stand-in: the package's id; no file shows its form, so none.
    public Object getId() {
        return null;
    }
}
