package app.layout;

import app.codec.PackedPoint;
import app.codec.PageRequest;
import app.codec.ViewBox;

/**
 * Base of the savers that write a document one page at a time (SvgSaver): saveTo starts the output of the
 * requested page, applyOptions hands on the page's options while it is written, and getFormat ends the
 * output and tells what was written.
 */
public abstract class PageSaver implements FormatSaver {
    // Stand-in: the save EditRange calls for this format; the loop that runs saveTo, applyOptions and getFormat over the laid-out pages is not shown, so it writes nothing and gives null, as the other FormatSaver stand-ins (FixedWriter, ImageWriter) do.
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }

    public abstract void saveTo(PlotState plotState, PageRequest options);

    public abstract SaveResult getFormat();

    public abstract void applyOptions(PackedPoint opts);

    // Stand-in: sets the output file name of the page view (SvgSaver names it after the plot); nothing is set yet.
    public static void setFileName(ViewBox config, String name) { }
}
