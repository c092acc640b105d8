/*
 * Builds the name-to-code tables for two WordML attribute values once, when the class loads, so
 * readers and writers share them.
 */
package app.layout;

import app.codec.TabAlignments;

/** WordML attribute values and their codes: w:edGrp (ST_EdGrp) and w:displacedByCustomXml. */
public final class AttributeValueMaps {
    public static final TabAlignments editGroupNames = new TabAlignments(true);
    public static final TabAlignments displacedByNames = new TabAlignments(true);

    static {
        String[] groups = {"none", "everyone", "administrators", "contributors", "editors", "owners", "current"};
        // Codes follow the array order: "none" is 0, "everyone" 1, and so on up to "current" 6.
        for (int i = 0; i < groups.length; i++) editGroupNames.put(groups[i], i);
        displacedByNames.put("next", 0);
        displacedByNames.put("prev", 1);
    }
}
