/*
 * Writes mail-merge settings as WordprocessingML attributes through the PropertySink in writer,
 * which must be assigned before any write method runs.
 */
package app.layout;

import app.codec.CodePageEncoding;

public final class MergeSourceWriter extends MailMergeVisitor {
    public PropertySink writer;

    @Override
    public final void writeHeaderSource(String string) {
        this.writer.writeValAttr("w:headerSource", string);
    }

    @Override
    public final void writeOptions(DocumentOptions options) {
        // The field type name comes from options.precision. The header flag is written only when
        // set.
        this.writer.writeValAttr("w:jdsoType", ContactFields.fieldTypeName(options.precision, false));
        if (options.flag) this.writer.writeIntVal("w:fHdr", 1);
    }

    @Override
    public final void writeSource(String string) {
        this.writer.writeValAttr("w:src", string);
    }

    @Override
    public final void writeRecipients(DocumentOptions options) {
        // Each recipient gets its own element, and default values are left out. active is written
        // only when false, column and hash only when nonzero, and uniqueTag only when present,
        // decoded with the Unicode code page.
        for (RecipientData recipient : options.entries) {
            this.writer.startElement("w:recipientData");
            if (!recipient.active) this.writer.writeIntVal("w:active", 0);
            if (recipient.column != 0) this.writer.writeIntVal("w:column", recipient.column);
            if (recipient.hash != 0) this.writer.writeIntVal("w:hash", recipient.hash);
            if (recipient.uniqueTag != null) this.writer.writeValAttr("w:uniqueTag", CodePageEncoding.getUnicode().decodeOrNull(recipient.uniqueTag));
            this.writer.endElement(false);
        }
    }

    @Override
    public final void writeDataSource(String string) {
        this.writer.writeValAttr("w:dataSource", string);
    }

    // Stand-in: writes the mail-merge fields of the settings (LabelUtil).
    public void writeFields(MailMergeSettings settings, WriteContext context) { }
}
