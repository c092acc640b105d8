package app.layout;

/** Writes a run's character formatting as RTF control words (the RTF writer's runWriter). */
public interface RunFormatWriter {
    void writeFormat(TextFormat format, boolean reset);
}
