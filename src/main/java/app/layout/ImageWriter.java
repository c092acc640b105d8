package app.layout;

// Stand-in: the image saver EditRange picks for save formats 71 and 72; it writes nothing here (neutral results: save returns null).
public final class ImageWriter implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
