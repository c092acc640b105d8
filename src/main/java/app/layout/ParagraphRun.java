package app.layout;

/**
 * A connection of a diagram's data model (dgm:cxn in the cxnLst that LabelUtil writes from Paragraph.fragments):
 * the link between two of the model's points. No reader in the files fills one yet and no caller reads its
 * members, so it holds none.
 */
public final class ParagraphRun {
}
