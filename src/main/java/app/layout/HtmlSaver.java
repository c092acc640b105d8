package app.layout;

// Stand-in: the HTML document saver EditRange picks for save format 47 (HtmlWriter is the element writer of the HTML export, another thing); it writes nothing here (neutral results: save returns null).
public final class HtmlSaver implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
