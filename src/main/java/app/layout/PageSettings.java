package app.layout;

/**
 * Size percentages default to 100, and the margins default to 30 top, 15 bottom and 20 side.
 */
public final class PageSettings extends EntryHolder implements Cloneable
{
    public boolean enabled;
    public boolean visible;
    public int heightPercent = 100;
    public int widthPercent = 100;
    public int topMargin = 30;
    public int bottomMargin = 15;
    public int sideMargin = 20;
    /** The 3-D view of a chart (view3D): depth as a percentage of the width, perspective angle, whether the axes stay at right angles, the elevation (rotX, -90 to 90) and the rotation about the vertical axis (rotY, 0 to 360). */
    public int depthPercent = 100;
    public int perspective = 30;
    public boolean rightAngleAxes;
    public int rotationX;
    public int rotationY;
    public boolean hasRotationY;

    public final PageSettings copy() {
        try {
            // The clone copies fields one by one. Entries then take whatever getEntries returns.
            // The class is Cloneable, so the catch only turns a checked exception into an
            // unchecked one.
            PageSettings settings = (PageSettings) this.clone();
            settings.entries = this.getEntries();
            return settings;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
