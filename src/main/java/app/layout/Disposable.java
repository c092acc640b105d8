package app.layout;

/** What the RTF writer's helpers (FieldWriter, ListLevelWriter ...) share: its token writer and run-format writer. */
public class Disposable {
    public TagWriter tagWriter;
    public RunFormatWriter runWriter;

    public Disposable(TagWriter tagWriter, RunFormatWriter runWriter) {
        this.tagWriter = tagWriter;
        this.runWriter = runWriter;
    }
}
