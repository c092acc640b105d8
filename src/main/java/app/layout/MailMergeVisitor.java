package app.layout;

/**
 * Receives the parts of the mail merge settings, one call per part; a subclass writes them out
 * (MergeSourceWriter as w: elements).
 */
public abstract class MailMergeVisitor {
    public abstract void writeHeaderSource(String string);

    public abstract void writeOptions(DocumentOptions options);

    public abstract void writeSource(String string);

    public abstract void writeRecipients(DocumentOptions options);

    public abstract void writeDataSource(String string);
}
