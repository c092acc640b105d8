/*
 * Fills one shared intern table at class load with common XML, schema and SOAP names. The interned
 * forms of xml and xmlns are kept as constants.
 */
package app.codec;

public final class XmlNames {
    public static final InternTable internedNames =
        new InternTable();

    public static final String xmlPrefix;
    public static final String xmlnsPrefix;

    static {
        // The strings add returns are kept here; the remaining names are only placed in the table.
        xmlPrefix = internedNames.add("xml");
        xmlnsPrefix = internedNames.add("xmlns");

        internedNames.add("id");
        internedNames.add("name");

        internedNames.add("xsd");
        internedNames.add("xsi");

        internedNames.add("type");

        internedNames.add("soap");
        internedNames.add("SOAP-ENC");
        internedNames.add("SOAP-ENV");
        internedNames.add("Body");
        internedNames.add("Envelope");
    }
}
