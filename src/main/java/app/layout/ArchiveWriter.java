package app.layout;

// Stand-in: the document saver EditRange picks for save format 42; it writes nothing here (neutral results: save returns null).
public final class ArchiveWriter implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
