package app.layout;

// Stand-in: the PostScript saver EditRange picks for save format 31; the export engine is not part of this program (neutral results: writes nothing, save gives null).
public final class PostscriptWriter implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
