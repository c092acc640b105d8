// Stand-in: the visitor PieLabelLayout runs over the flattened label text to gather its paths (result: the group the highlight adornments are built on and measured by); no file shows the gathering, so the group stays empty. Not the app.layout PathCollector (a region collector over a root).
package app.codec;

public final class PathCollector extends BaseNode {
    private final DocumentSource group = new DocumentSource();

    @Override
    public DocumentSource result() {
        return group;
    }
}
