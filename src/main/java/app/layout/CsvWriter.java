package app.layout;

// Stand-in: the comma-separated text saver EditRange picks for save format 45; it writes nothing here (neutral results: save returns null).
public final class CsvWriter implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
