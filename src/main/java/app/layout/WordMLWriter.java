// Stand-in: the word XML document body writer; here only the members a field character writer uses: its output and the node begin/end hooks (neutral results: the hooks write nothing).
package app.layout;

public class WordMLWriter {
    public PropertySink output;

    public void beginNode(int nodeIndex) {
    }

    public void endNode(int nodeIndex) {
    }
}
