/*
 * Reads a comment's attributes from the reader's current element into public fields, starting from
 * defaults that mark each value as unset. Each attribute's local name is looked up in
 * ATTRIBUTE_NAMES, and the index that comes back picks the field to fill. Spelling variants share
 * one field, and names not in the table are skipped.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.JsonFormattable;

public final class CommentProperties {
    /**
     * The position of each name here is the case number in the constructor's switch, so an
     * insertion or reordering shifts every later case; pairs such as "date"/"createdate" sit next
     * to each other so that two cases can share one branch.
     */
    public static final ContentTypeTable ATTRIBUTE_NAMES = new ContentTypeTable(
            "id",
            "date", "createdate",
            "name",
            "author",
            "initials",
            "original",
            "colFirst", "col-first",
            "colLast", "col-last",
            "type",
            "edGrp", "ed",
            "displacedByCustomXml");
    public String author;
    public int displacedByXml;
    public String initials;
    public int editGroup;
    public int firstColumn;
    public JsonFormattable date;
    public String name;
    public int lastColumn;
    public String editor;
    public String type;
    public String original;
    /**
     * Kept at -1 until an id attribute is read; hasId tests for that by checking for a
     * non-negative value.
     */
    public int id;

    public final boolean hasId() {
        return this.id >= 0;
    }

    public CommentProperties(XmlReader reader) {
        String value;
        // Defaults cover attributes that are absent; -1 for id and the columns means unset, and
        // editGroup 0 and displacedByXml 2 are the same fallbacks the enum parsers below use.
        this.id = -1;
        this.date = JsonFormattable.MIN_VALUE;
        this.name = "";
        this.author = "";
        this.initials = "";
        this.original = "";
        this.firstColumn = -1;
        this.lastColumn = -1;
        this.type = "";
        this.editGroup = 0;
        this.editor = "";
        this.displacedByXml = 2;
        // Attributes may come in any order; a repeated attribute overwrites the earlier value, and
        // an unknown name reaches default and is ignored.
        while (reader.moveToNextAttribute()) {
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    int id = reader.readIntValue();
                    // A negative id is warned about and replaced by its absolute value, so an id
                    // of -5 is stored as 5.
                    if (id < 0) {
                        reader.warn(16777216, 14, "Negative Ids are not supported by AW, Id was corrected to positive value");
                        id = Math.abs(id);
                    }
                    this.id = id;
                    break;
                case 1:
                case 2:
                    this.date = AlignmentUtil.parseDate(reader.getValue());
                    break;
                case 3:
                    this.name = reader.getValue();
                    break;
                case 4:
                    this.author = reader.getValue();
                    break;
                case 5:
                    this.initials = reader.getValue();
                    break;
                case 6:
                    this.original = reader.getValue();
                    break;
                case 7:
                case 8:
                    this.firstColumn = reader.readIntValue();
                    break;
                case 9:
                case 10:
                    this.lastColumn = reader.readIntValue();
                    break;
                case 11:
                    this.type = reader.getValue();
                    break;
                case 12:
                    value = reader.getValue();
                    // The second argument matches the constructor default, so an edit group value
                    // the map does not know leaves the field as it started.
                    this.editGroup = AttributeValueMaps.editGroupNames.parse(value, 0);
                    break;
                case 13:
                    this.editor = reader.getValue();
                    break;
                case 14:
                    value = reader.getValue();
                    this.displacedByXml = AttributeValueMaps.displacedByNames.parse(value, 2);
                    break;
                default:
                    break;
            }
        }
    }
}
