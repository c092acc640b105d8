package app.layout;

// Stand-in: the multi-page TIFF image saver EditRange picks for save formats 100 to 105; the export engine is not part of this program (neutral results: writes nothing, save gives null).
public final class TiffWriter implements FormatSaver {
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }
}
