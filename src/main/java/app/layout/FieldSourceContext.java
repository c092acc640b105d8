// Result type of AlignmentHandlerBase.getFieldContext(), written from its callers: AddressBlockField:79 looks its own data source up in fieldSources (get(this), cast to NamedSelector) and shows a placeholder when there is none.
package app.layout;

/** The field sources of a document's fields: the data source each field reads, by field. */
public class FieldSourceContext {
    public final java.util.HashMap<Object, Object> fieldSources = new java.util.HashMap<>();
}
