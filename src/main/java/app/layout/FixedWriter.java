package app.layout;

// Stand-in: the fixed-layout document saver EditRange picks for save formats 41 and 46; it writes nothing here (neutral results: save returns null).
public final class FixedWriter implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
