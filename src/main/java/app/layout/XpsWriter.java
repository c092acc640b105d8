package app.layout;

import java.io.IOException;

// Stand-in: the writer of save format 48 (EditRange picks it for that format); writing the format is a subsystem of its own, so here it writes nothing (neutral results: save gives null).
public final class XpsWriter implements FormatSaver {
    @Override
    public final SaveResult save(PlotState state) throws IOException {
        return null;
    }
}
