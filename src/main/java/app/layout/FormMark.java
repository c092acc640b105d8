package app.layout;

/** A form field mark that TreeBuilderVisitor finds for a block and registers with its form handler. No file uses a member of it yet; its members come when the files that use them land. */
public class FormMark {
}
