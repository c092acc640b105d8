/*
 * Holds the built-in properties in one insertion-ordered map, filled by the constructor with every
 * name from the three name groups plus three extra entries. Each getter goes through get, so it
 * sees the same DocumentProperty objects that setters and getProperty hand out. Text getters use
 * the property's toString, numeric ones its toInt, and date and list getters cast its value. copy
 * builds a freshly seeded instance and then overwrites each entry's value and label by name.
 */
package app.layout;

import app.codec.JsonFormattable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A document's built-in properties (title, author, dates, counts ...), each kept as a DocumentProperty
 * under its name. Every built-in name is present from the start (empty text, zero, the minimum date,
 * no thumbnail); get answers null for a name that is not built in.
 */
public class BuiltInDocumentProperties {
    /**
     * The group a name sits in decides its starting value, so a name added here exists from
     * construction with that group's default.
     */
    private static final String[] TEXT_NAMES = {"Title", "Subject", "Author", "Keywords", "Comments",
            "LastSavedBy", "Category", "Manager", "Company", "ContentStatus", "Language", "DocumentVersion",
            "NameOfApplication", "Template", "HyperlinkBase"};
    private static final String[] DATE_NAMES = {"CreateTime", "LastSavedTime", "LastPrinted"};
    private static final String[] NUMBER_NAMES = {"RevisionNumber", "Pages", "Bytes", "TotalEditingTime", "Words",
            "Characters", "CharactersWithSpaces", "Lines", "Paragraphs", "Security", "Version"};

    /**
     * Keeps the seeding order (texts, dates, numbers, then Thumbnail, HeadingPairs,
     * TitlesOfParts), so iterating the values and copying both follow it.
     */
    private final Map<String, DocumentProperty> properties = new LinkedHashMap<>();

    public BuiltInDocumentProperties() {
        for (String name : TEXT_NAMES) add(name, "");
        for (String name : DATE_NAMES) add(name, JsonFormattable.MIN_VALUE);
        for (String name : NUMBER_NAMES) add(name, 0);
        add("Thumbnail", null);
        add("HeadingPairs", new Object[0]);
        add("TitlesOfParts", new String[0]);
    }

    /**
     * put replaces any entry of the same name, so a name listed twice keeps only the value it was
     * added with last.
     */
    private void add(String name, Object value) {
        properties.put(name, new DocumentProperty(name, value));
    }

    public DocumentProperty get(String name) {
        return properties.get(name);
    }

    public DocumentProperty getProperty(String name) {
        return get(name);
    }

    /**
     * Only built-in names may be passed; for any other name get gives null and the call throws.
     */
    private String text(String name) {
        return get(name).toString();
    }

    public String getTitle() { return text("Title"); }
    public String getSubject() { return text("Subject"); }
    public String getAuthor() { return text("Author"); }
    public String getKeywords() { return text("Keywords"); }
    public String getComments() { return text("Comments"); }
    public String getLastSavedBy() { return text("LastSavedBy"); }
    public String getCategory() { return text("Category"); }
    public String getManager() { return text("Manager"); }
    public String getCompany() { return text("Company"); }

    /**
     * The cast holds while the value stays a JsonFormattable, as seeded from MIN_VALUE.
     */
    public JsonFormattable getCreatedTime() { return (JsonFormattable) get("CreateTime").getValue(); }
    public void setCreatedTime(JsonFormattable value) { get("CreateTime").setValue(value); }
    public JsonFormattable getLastSavedTime() { return (JsonFormattable) get("LastSavedTime").getValue(); }
    public void setLastSavedTime(JsonFormattable value) { get("LastSavedTime").setValue(value); }
    public JsonFormattable getLastPrinted() { return (JsonFormattable) get("LastPrinted").getValue(); }
    public JsonFormattable getLastPrintedTime() { return getLastPrinted(); }

    public String getTemplate() { return text("Template"); }
    public String getHyperlinkBase() { return text("HyperlinkBase"); }
    public int getPages() { return get("Pages").toInt(); }
    public int getTotalEditingTime() { return get("TotalEditingTime").toInt(); }
    public int getWords() { return get("Words").toInt(); }
    public int getCharacters() { return get("Characters").toInt(); }
    public int getCharactersWithSpaces() { return get("CharactersWithSpaces").toInt(); }
    public int getLines() { return get("Lines").toInt(); }
    public int getParagraphs() { return get("Paragraphs").toInt(); }
    /** The application version: major in the high 16 bits, build in the low ones. */
    public int getVersion() { return get("Version").toInt(); }
    public String[] getTitlesOfParts() { return (String[]) get("TitlesOfParts").getValue(); }

    /**
     * Unlike the other counts, this unboxes the raw value, so it throws if the value is not an
     * Integer; the seeded 0 is one.
     */
    public int getRevisionNumber() { return (Integer) get("RevisionNumber").getValue(); }
    public int getRevision() { return getRevisionNumber(); }
    public void setRevisionNumber(int value) { get("RevisionNumber").setValue(value); }
    public void setPageCount(int value) { get("Pages").setValue(value); }

    /** A copy whose properties can change apart from these (a thumbnail's bytes are shared). */
    public BuiltInDocumentProperties copy() {
        // The copy starts fully seeded, so each name looked up in the loop is already present and
        // target is never null.
        BuiltInDocumentProperties copy = new BuiltInDocumentProperties();
        for (DocumentProperty property : properties.values()) {
            DocumentProperty target = copy.properties.get(property.name);
            target.setValue(property.getValue());
            target.setLabel(property.label);
        }
        return copy;
    }

    // Stand-in: the flag AxisReader reads from the document properties is not held here.
    public boolean isFlagSet() {
        // Answers false whatever the properties hold.
        return false;
    }
}
