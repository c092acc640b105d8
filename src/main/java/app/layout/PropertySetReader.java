package app.layout;

import app.codec.ByteAccumulator;
import app.codec.JsonFormattable;

import java.io.ByteArrayInputStream;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Map;

import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.PropertySet;
import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.SummaryInformation;

/**
 * The reader of a compound file's summary information property sets: WordBinaryLoader hands it the
 * "\u0005SummaryInformation" and "\u0005DocumentSummaryInformation" streams (null when the file has none) and the
 * document's built-in and custom properties. Each property the set holds goes to the built-in property of the
 * same meaning; the user-defined section of the document summary goes to the custom properties. The property
 * set layout is read by Apache POI's HPSF. The edit time, thumbnail, heading pairs and parts titles are not read
 * (no file shows the form the document keeps them in).
 */
public class PropertySetReader {
    public Object source;

    public PropertySetReader(Object source) {
        this.source = source;
    }

    public void read(Object summaryInformation, Object documentSummaryInformation, Object builtInProperties, CustomProperties customProperties) {
        BuiltInDocumentProperties props = (BuiltInDocumentProperties) builtInProperties;
        PropertySet set = open(summaryInformation);
        if (set instanceof SummaryInformation) {
            SummaryInformation si = (SummaryInformation) set;
            text(props, "Title", si.getTitle());
            text(props, "Subject", si.getSubject());
            text(props, "Author", si.getAuthor());
            text(props, "Keywords", si.getKeywords());
            text(props, "Comments", si.getComments());
            text(props, "Template", si.getTemplate());
            text(props, "LastSavedBy", si.getLastAuthor());
            text(props, "NameOfApplication", si.getApplicationName());
            String revision = si.getRevNumber();
            if (revision != null && revision.trim().matches("\\d{1,9}"))
                props.setRevisionNumber(Integer.parseInt(revision.trim()));
            date(props, "CreateTime", si.getCreateDateTime());
            date(props, "LastSavedTime", si.getLastSaveDateTime());
            date(props, "LastPrinted", si.getLastPrinted());
            props.get("Pages").setValue(si.getPageCount());
            props.get("Words").setValue(si.getWordCount());
            props.get("Characters").setValue(si.getCharCount());
            props.get("Security").setValue(si.getSecurity());
        }
        set = open(documentSummaryInformation);
        if (set instanceof DocumentSummaryInformation) {
            DocumentSummaryInformation dsi = (DocumentSummaryInformation) set;
            text(props, "Category", dsi.getCategory());
            text(props, "Manager", dsi.getManager());
            text(props, "Company", dsi.getCompany());
            text(props, "ContentStatus", dsi.getContentStatus());
            text(props, "Language", dsi.getLanguage());
            text(props, "DocumentVersion", dsi.getDocumentVersion());
            props.get("Bytes").setValue(dsi.getByteCount());
            props.get("Lines").setValue(dsi.getLineCount());
            props.get("Paragraphs").setValue(dsi.getParCount());
            props.get("CharactersWithSpaces").setValue(dsi.getCharCountWithSpaces());
            props.get("Version").setValue(dsi.getApplicationVersion());
            org.apache.poi.hpsf.CustomProperties custom = dsi.getCustomProperties();
            if (custom != null) {
                for (Map.Entry<String, Object> entry : custom.entrySet()) {
                    Object value = entry.getValue();
                    customProperties.add(entry.getKey(), value instanceof Date ? toDate((Date) value) : value);
                }
            }
        }
    }

    /** The property set a stream holds, or null for no stream or one that is not a property set. */
    private static PropertySet open(Object entry) {
        if (!(entry instanceof ByteAccumulator))
            return null;
        try {
            return PropertySetFactory.create(new ByteArrayInputStream(((ByteAccumulator) entry).toArray()));
        } catch (Exception e) {
            return null;
        }
    }

    private static void text(BuiltInDocumentProperties props, String name, String value) {
        if (value != null)
            props.get(name).setValue(value);
    }

    private static void date(BuiltInDocumentProperties props, String name, Date value) {
        if (value != null)
            props.get(name).setValue(toDate(value));
    }

    /** A property set's file time (UTC) as a date in UTC, as the document keeps its dates. */
    private static JsonFormattable toDate(Date value) {
        LocalDateTime t = LocalDateTime.ofInstant(value.toInstant(), ZoneOffset.UTC);
        return new JsonFormattable(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(),
                t.getSecond(), t.getNano() / 1_000_000, t.getNano() % 1_000_000);
    }
}
