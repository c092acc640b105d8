package app.layout;

/** The rich text converter of the service locator (ShapeParser reads it before a text box's content). No file uses a member of it yet; its members come when the files that use them land. */
public class RichTextConverterBase {
}
