package app.layout;

/** An entry a document's style registry gives for a style index (LayoutFlags looks up the first row's style and uses it when it is a TableStyleRun); the styles, Run, are such entries. */
public interface RegistryEntry {
}
