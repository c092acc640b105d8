package app.layout;

import java.io.IOException;

/** Writes a document in one save format: save writes the state's document to its output and tells what was written. */
public interface FormatSaver {
    SaveResult save(PlotState state) throws IOException;
}
