package app.layout;

// Stand-in: the Markdown text saver EditRange picks for save format 50; it writes nothing here (neutral results: save returns null).
public final class MarkdownWriter implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
