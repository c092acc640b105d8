// Stand-in: result type of AlignmentHandlerBase.getFieldResults(), written from its callers: DocumentImporter:43 finds the field result of the import request's id and takes its own path when there is none.
package app.layout;

public class FieldResultTable {
    // Stand-in: the results by id no file fills; none is found (DocumentImporter then imports without one).
    public FieldResult find(String id) {
        return null;
    }

    // Stand-in: the result at an index (FormulaBuilder:26 takes the first); no file fills the table, so none (FormulaBuilder then uses CharRunList.EMPTY).
    public FieldResult get(int index) {
        return null;
    }

    // Stand-in: the result that starts a group of the given kind (FirstImageFormat:17 finds the group start, 1); no file fills the table, so none (FirstImageFormat then gives no image).
    public FieldResult find(int kind) {
        return null;
    }
}
