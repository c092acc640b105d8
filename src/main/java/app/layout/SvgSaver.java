/*
 * Saves pages as SVG through a BitmapDrawer. saveTo must run first: it builds a ViewBox from the
 * element's save options, sets page index and file name, creates the writer and begins its
 * session. applyOptions forwards to that writer. getFormat ends the session and reports the
 * "image/svg+xml" type.
 */
package app.layout;

import app.codec.BitmapDrawer;
import app.codec.PackedPoint;
import app.codec.PageRequest;
import app.codec.ViewBox;

public final class SvgSaver
        extends PageSaver
{
  public BitmapDrawer writer;

  @Override
  public final void saveTo(PlotState plotState, PageRequest options)
  {
    // A FormControl element gets its settings built here. An ImageSaveOptions element's conversion then
    // takes precedence.
    FormControl form = plotState.element instanceof FormControl ? (FormControl) plotState.element : null;
    ViewBox config = null;

    if (form != null) {
      config = new ViewBox(plotState.context.getEditor());
      config.embedded = false;
      config.autoFit = false;
      config.setLineFormat(form.lineFormat);
      config.visible = form.visible;
      config.resources = form.resourceOptions.create(plotState.context, false);
      config.callback = null;
      config.folder = null;
      config.errorListener = new ErrorListener(plotState.context.warningCallback);
      config.resolver = new ImageResolver(plotState.context, null);
      // Level 0 gives mode 0, level 2 gives mode 2, and any other level gives mode 1.
      final int formLevel = form.level;
      config.mode =
              formLevel != 0 ?
                      (formLevel != 2 ? 1 : 2) :
                      0;
      config.optimize = false;
    }

    ImageSaveOptions opts = plotState.element instanceof ImageSaveOptions ? (ImageSaveOptions) plotState.element : null;
    if (opts != null)
      config = opts.convertTo(plotState.context.getEditor(), plotState.context.warningCallback);
    // Without a ViewBox from either branch, saving stops with an exception.
    if (config == null)
      throw new IllegalArgumentException("Unexpected type of SaveOptions.");

    config.pageIndex = options.pageIndex;
    PageSaver.setFileName(config, plotState.name);
    writer = new BitmapDrawer(plotState.drawer, config, null);
    writer.session.begin();
  }

  @Override
  public final SaveResult getFormat()
  {
    writer.session.end();
    return new SaveResult("image/svg+xml");
  }

  @Override
  public final void applyOptions(PackedPoint opts)
  {
    writer.apply(opts);
  }
}
