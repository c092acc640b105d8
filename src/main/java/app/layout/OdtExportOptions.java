// Stand-in: result type of OdtExportContext.options, written from its caller FrameWriter:421/429 (options.listStyle != null decides whether a frame breaks the list); no file sets the list style.
package app.layout;

public final class OdtExportOptions {
    // Stand-in: no file gives the style's type or sets it (null).
    public Object listStyle;
}
