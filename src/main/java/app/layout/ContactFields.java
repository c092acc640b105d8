/*
 * Fills two static tables once, at class load. fieldMap pairs 30 contact field names with ids 0 to
 * 29 in both directions, and aliasNames is a fixed list of names. fieldTypeName turns a numeric
 * field-type code into one of those alias names, or into a plain number string.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.TabAlignments;

public final class ContactFields
{
    /**
     * Each field goes into byName as name to id and into byId as id to name, always with the same
     * pair.
     */
    public static TabAlignments fieldMap;
    public static final ContentTypeTable aliasNames;

    static
    {
        fieldMap = new TabAlignments(true);
        // Both calls in a pair must use the same name and id, or lookups by name and by id
        // disagree. Re-reading fieldMap before each pair changes nothing, since it is not
        // reassigned in between.
        TabAlignments tabalignments = fieldMap;
        tabalignments.byName.addByName("Unique Identifier", 0, true);
        tabalignments.byId.addById(0, "Unique Identifier", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Courtesy Title", 1, true);
        tabalignments.byId.addById(1, "Courtesy Title", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("First Name", 2, true);
        tabalignments.byId.addById(2, "First Name", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Middle Name", 3, true);
        tabalignments.byId.addById(3, "Middle Name", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Last Name", 4, true);
        tabalignments.byId.addById(4, "Last Name", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Suffix", 5, true);
        tabalignments.byId.addById(5, "Suffix", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Nickname", 6, true);
        tabalignments.byId.addById(6, "Nickname", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Job Title", 7, true);
        tabalignments.byId.addById(7, "Job Title", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Company", 8, true);
        tabalignments.byId.addById(8, "Company", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Address 1", 9, true);
        tabalignments.byId.addById(9, "Address 1", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Address 2", 10, true);
        tabalignments.byId.addById(10, "Address 2", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("City", 11, true);
        tabalignments.byId.addById(11, "City", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("State", 12, true);
        tabalignments.byId.addById(12, "State", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Postal Code", 13, true);
        tabalignments.byId.addById(13, "Postal Code", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Country or Region", 14, true);
        tabalignments.byId.addById(14, "Country or Region", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Business Phone", 15, true);
        tabalignments.byId.addById(15, "Business Phone", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Business Fax", 16, true);
        tabalignments.byId.addById(16, "Business Fax", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Home Phone", 17, true);
        tabalignments.byId.addById(17, "Home Phone", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Home Fax", 18, true);
        tabalignments.byId.addById(18, "Home Fax", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("E-mail Address", 19, true);
        tabalignments.byId.addById(19, "E-mail Address", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Web Page", 20, true);
        tabalignments.byId.addById(20, "Web Page", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Spouse Courtesy Title", 21, true);
        tabalignments.byId.addById(21, "Spouse Courtesy Title", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Spouse First Name", 22, true);
        tabalignments.byId.addById(22, "Spouse First Name", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Spouse Middle Name", 23, true);
        tabalignments.byId.addById(23, "Spouse Middle Name", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Spouse Last Name", 24, true);
        tabalignments.byId.addById(24, "Spouse Last Name", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Spouse Nickname", 25, true);
        tabalignments.byId.addById(25, "Spouse Nickname", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Phonetic Guide for First Name", 26, true);
        tabalignments.byId.addById(26, "Phonetic Guide for First Name", true);
        tabalignments = fieldMap;
        tabalignments.byName.addByName("Phonetic Guide for Last Name", 27, true);
        tabalignments.byId.addById(27, "Phonetic Guide for Last Name", true);
        tabalignments = fieldMap;
        // Ids follow the order of addition, not name groups: Address 1 and 2 are 9 and 10, but
        // Address 3 is 28.
        tabalignments.byName.addByName("Address 3", 28, true);
        tabalignments.byId.addById(28, "Address 3", true);
        tabalignments = fieldMap;
        // 29 is the highest id, so a new field would take 30 and needs both calls.
        tabalignments.byName.addByName("Department", 29, true);
        tabalignments.byId.addById(29, "Department", true);
        // Holds every name fieldTypeName returns in flag mode, along with several camelCase and
        // hyphenated pairs such as formLetters and form-letters.
        aliasNames = new ContentTypeTable("catalog", "email", "envelopes", "fax", "formLetters", "form-letters", "mailingLabels", "mailing-labels", "newDocument", "new-document", "printer", "database", "Access", "native", "ODSO", "odbc", "ODBC", "query", "QT", "spreadsheet", "Excel", "textFile", "file", "addressBook", "document1", "document2", "legacy", "master", "text", "dbColumn", "db-column", "null", "address-block", "salutation", "mapped", "barcode");
    }

    /**
     * With flag set, codes 0 to 9 map to alias names and anything else to the empty string;
     * without it, the code comes back as a decimal string.
     */
    public static String fieldTypeName(int i, boolean flag)
    {
        // Checked before flag, so code 7 gives "" in both modes: (7,false) returns "", not "7".
        if (i == 7)
        {
            return "";
        }
        if (flag)
        {
            // Examples: (5,true) gives "native" and (2,true) gives "addressBook".
            switch (i)
            {
            case 0:
                return "text";

            case 2:
                return "addressBook";

            case 1:
                return "database";

            case 3:
                return "document1";

            case 4:
                return "document2";

            case 6:
                return "email";

            case 5:
                return "native";

            case 8:
                return "legacy";

            case 9:
                return "master";

            case 7:
            default:
                return "";
            }
        } else
        {
            // Any int is accepted: (5,false) gives "5" and (-3,false) gives "-3".
            return Integer.toString(i);
        }
    }
}
