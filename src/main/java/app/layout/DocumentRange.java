package app.layout;

/** The range of a document that FieldResultField builds its result line in (TextLineBuilder.buildLine). No file uses a member of it yet; its members come when the files that use them land. */
public class DocumentRange {
}
