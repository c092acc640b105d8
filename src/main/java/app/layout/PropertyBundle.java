package app.layout;

public class PropertyBundle {
    public app.layout.PropertyBundle copyProperties() { return null; }
    public Object getCamera() { return null; }
    public Object getLightRig() { return null; }
}
