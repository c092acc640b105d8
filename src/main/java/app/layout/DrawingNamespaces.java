/*
 * Maps integer DrawingML type codes to namespace URIs, with one table for the transitional form
 * and one for the strict form. getNamespace picks a table by the isStrict flag, and qualify adds a
 * prefix to an element name only for w14.
 */
package app.layout;

import app.codec.IntMap;
import app.codec.MessageFormatter;

/** Namespace URIs of the DrawingML content types, in transitional and strict form. */
public final class DrawingNamespaces {
    /**
     * Keyed by type code; for example, code 6 holds the chart namespace and 7 the diagram
     * namespace.
     */
    public static IntMap<String> transitionalNamespaces = new IntMap<>(0);
    public static IntMap<String> strictNamespaces = new IntMap<>(0);

    static {
        transitionalNamespaces.put(6, "http://schemas.openxmlformats.org/drawingml/2006/chart", false);
        transitionalNamespaces.put(13, "http://schemas.microsoft.com/office/drawing/2014/chartex", false);
        transitionalNamespaces.put(7, "http://schemas.openxmlformats.org/drawingml/2006/diagram", false);
        transitionalNamespaces.put(5, "http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas", false);
        transitionalNamespaces.put(2, "http://schemas.openxmlformats.org/drawingml/2006/picture", false);
        transitionalNamespaces.put(10, "http://schemas.microsoft.com/office/word/2010/wordprocessingCanvas", false);
        transitionalNamespaces.put(9, "http://schemas.microsoft.com/office/word/2010/wordprocessingGroup", false);
        transitionalNamespaces.put(8, "http://schemas.microsoft.com/office/word/2010/wordprocessingShape", false);
        transitionalNamespaces.put(11, "http://schemas.microsoft.com/office/word/2010/wordprocessingInk", false);
        // In strict form only codes 2, 5, 6 and 7 (picture, lockedCanvas, chart, diagram) get
        // different URIs. Codes 8, 9, 10, 11 and 13 keep the same URIs as in the transitional
        // table.
        strictNamespaces.put(6, "http://purl.oclc.org/ooxml/drawingml/chart", false);
        strictNamespaces.put(13, "http://schemas.microsoft.com/office/drawing/2014/chartex", false);
        strictNamespaces.put(7, "http://purl.oclc.org/ooxml/drawingml/diagram", false);
        strictNamespaces.put(5, "http://purl.oclc.org/ooxml/drawingml/lockedCanvas", false);
        strictNamespaces.put(2, "http://purl.oclc.org/ooxml/drawingml/picture", false);
        strictNamespaces.put(10, "http://schemas.microsoft.com/office/word/2010/wordprocessingCanvas", false);
        strictNamespaces.put(9, "http://schemas.microsoft.com/office/word/2010/wordprocessingGroup", false);
        strictNamespaces.put(8, "http://schemas.microsoft.com/office/word/2010/wordprocessingShape", false);
        strictNamespaces.put(11, "http://schemas.microsoft.com/office/word/2010/wordprocessingInk", false);
    }

    /**
     * Only the prefix w14 is kept: qualify("w14", "x") gives "w14:x", while any other prefix, null
     * included, gives just "x".
     */
    public static String qualify(String prefix, String elementName) {
        return "w14".equals(prefix) ? MessageFormatter.format("{0}:{1}", prefix, elementName) : elementName;
    }

    /**
     * The cases are exactly the nine codes stored in both tables. Any other code, such as 3,
     * throws instead of reaching a map lookup.
     */
    public static String getNamespace(int drawingType, boolean isStrict) {
        switch (drawingType) {
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
                return (isStrict ? strictNamespaces : transitionalNamespaces).get(drawingType);
            default:
                throw new IllegalArgumentException("Unexpected DrawingML type.");
        }
    }
}
