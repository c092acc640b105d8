package app.layout;

/** A document's font measurer (PieLabelLayout sets it on a ShapeScaler). No file uses a member of it yet; its members come when the files that use them land. */
public class Measurer {
}
