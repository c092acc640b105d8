// Stand-in: the table of save-format names by format index (ShapeConverter names the save format in its conversion warning); it holds no names here (neutral results: getName gives null).
package app.codec;

public class FormatNames {
    public static final FormatNames DEFAULT = new FormatNames();

    public String getName(int formatIndex) {
        return null;
    }
}
