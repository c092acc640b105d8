package app.layout;

// Stand-in: writes a run's properties for the word-format writer (RunWriter.writeRunStart); the property writer is a subsystem, so nothing is written here (neutral results: none).
public final class RunRenderer {
    private static final RunRenderer INSTANCE = new RunRenderer();

    private RunRenderer() {
    }

    public static RunRenderer getInstance() {
        return INSTANCE;
    }

    public void render(TextFormat format, TextNode props, boolean flag, WriteContext context) {
    }
}
