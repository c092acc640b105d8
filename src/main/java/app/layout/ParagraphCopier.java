// Stand-in: the copier of a source paragraph's formatting onto a table-of-contents entry; here each copied node passes through unchanged (neutral results: the second node).
package app.layout;

public class ParagraphCopier implements ValueCombiner {
    public ElementContext paragraph;
    public boolean flag;

    public ParagraphCopier(ElementContext paragraph, boolean flag) {
        this.paragraph = paragraph;
        this.flag = flag;
    }

    @Override
    public DocumentNode combine(DocumentNode first, DocumentNode second, boolean merging, MergeListener listener) {
        return second;
    }
}
