package app.layout;

// Stand-in: the WordprocessingML package saver EditRange picks for save formats 10 and 11; it writes nothing here (neutral results: save returns null).
public final class DocxWriter implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
