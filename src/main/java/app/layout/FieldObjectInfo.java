// Stand-in: the object information a field gives for an embedded object (ContentParser sets the OLE object's ProgID from its data when none is set); it parses nothing here (neutral results: data null).
package app.layout;

public class FieldObjectInfo {
    public String data;

    public static FieldObjectInfo fromField(GroupHelper helper) {
        return new FieldObjectInfo();
    }
}
