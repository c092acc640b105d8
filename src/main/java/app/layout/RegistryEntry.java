package app.layout;

/** An entry a document's style registry gives for a style index (LayoutFlags looks up the first row's style and uses it when it is a ContentNode). */
public interface RegistryEntry {
}
