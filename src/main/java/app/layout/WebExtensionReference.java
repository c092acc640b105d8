package app.layout;

/**
 * A web extension's reference (WebExtension.reference and the items of its alternateReferences), as
 * DocumentSaver hands each to WebExtensionWriter.writeReference. No file reads its fields yet, so it holds none.
 */
public final class WebExtensionReference {
}
