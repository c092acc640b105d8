package app.layout;

// Stand-in: the save-format-50 node exporter DocumentNode picks (Exporter70's twin for format 50, the format EditRange saves with MarkdownWriter); it writes nothing here (neutral results: export returns an empty text).
public final class Exporter50 implements DocumentExporter {
    @Override
    public String export(DocumentNode node) {
        return "";
    }
}
