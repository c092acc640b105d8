package app.layout;

// Stand-in: the plain-text saver EditRange picks for save format 51; the export engine is not part of this program (neutral results: writes nothing, save gives null).
public final class TextWriter implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
