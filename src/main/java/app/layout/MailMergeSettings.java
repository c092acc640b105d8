package app.layout;

/**
 * The mail merge settings of a document, as DrawingRecordParser reads them from the binary file: the
 * data source and header source with their row ranges, the query and connect string, the main document
 * type, and the data source object (options) with its recipients and field mappings. MailMergeVisitor's
 * writers take the same parts (data source, header source, options, recipients).
 */
public class MailMergeSettings {
    public DocumentOptions options = new DocumentOptions();
    public int dataType;
    public boolean linkToQuery;
    public int destination;
    public int activeRecord;
    public int sourceType;
    public int sourceFlags;
    public int sourceFirstRow;
    public int sourceLastRow;
    public int headerFirstRow;
    public int headerLastRow;
    public boolean viewMergedData;
    public int mainDocumentType;
    public boolean showErrors;
    public String dataSource;
    public String headerSource;
    public String query;
    public String connectString;
    public String addressFieldName;
    public String mailSubject;

    public final void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public final void setHeaderSource(String headerSource) {
        this.headerSource = headerSource;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final void setConnectString(String connectString) {
        this.connectString = connectString;
    }

    public final void setAddressFieldName(String addressFieldName) {
        this.addressFieldName = addressFieldName;
    }

    public final void setMailSubject(String mailSubject) {
        this.mailSubject = mailSubject;
    }
}
