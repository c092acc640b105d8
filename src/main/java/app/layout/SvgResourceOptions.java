// Stand-in: the resource options of the SVG save options (FormControl.resourceOptions), from which SvgSaver makes the resources a page's pictures and fonts are written through; how they are made no file shows, so it makes none (ViewBox.resources, read by no file, stays null).
package app.layout;

public class SvgResourceOptions {
    public Object create(EditRange context, boolean p1) { return null; }
}
