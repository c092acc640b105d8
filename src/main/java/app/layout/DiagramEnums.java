package app.layout;

import app.codec.TabAlignments;

/**
 * The keyword values of the SmartArt layout definition (dgm:alg, dgm:if, dgm:constr, dgm:rule,
 * dgm:forEach, dgm:layoutNode) and their codes, for the reader (LayoutParser) and the writer
 * (LabelUtil). Each code is the keyword's position in the sorted list of its values; the reader's
 * fallbacks are these codes: an axis it can't read is none (7), a relationship self (2).
 */
public final class DiagramEnums {
    public static final TabAlignments ALGORITHM_TYPES = table("composite", "conn", "cycle", "hierChild", "hierRoot",
            "lin", "pyra", "snake", "sp", "tx");
    public static final TabAlignments FUNCTIONS = table("cnt", "depth", "maxDepth", "pos", "posEven", "posOdd",
            "revPos", "var");
    public static final TabAlignments FUNCTION_OPERATORS = table("equ", "gt", "gte", "lt", "lte", "neq");
    public static final TabAlignments FUNCTION_ARGS = table("animLvl", "animOne", "bulEnabled", "chMax", "chPref",
            "dir", "hierBranch", "none", "orgChart", "resizeHandles");
    /** The operators of a constraint or rule (op). */
    public static final TabAlignments OPERATORS = table("equ", "gte", "lte", "none");
    public static final TabAlignments CHILD_ORDERS = table("b", "t");
    public static final TabAlignments RELATIONSHIPS = table("ch", "des", "self");
    public static final TabAlignments AXIS_TYPES = table("ancst", "ancstOrSelf", "ch", "des", "desOrSelf", "follow",
            "followSib", "none", "par", "preced", "precedSib", "root", "self");
    public static final TabAlignments POINT_TYPES = table("all", "asst", "doc", "node", "nonAsst", "nonNorm", "norm",
            "parTrans", "pres", "sibTrans");
    public static final TabAlignments CONSTRAINT_TYPES = table("alignOff", "b", "bMarg", "bOff", "begMarg", "begPad",
            "bendDist", "connDist", "ctrX", "ctrXOff", "ctrY", "ctrYOff", "diam", "endMarg", "endPad", "h", "hArH",
            "hOff", "l", "lMarg", "lOff", "none", "primFontSz", "pyraAcctRatio", "r", "rMarg", "rOff", "secFontSz",
            "secSibSp", "sibSp", "sp", "stemThick", "t", "tMarg", "tOff", "userA", "userB", "userC", "userD", "userE",
            "userF", "userG", "userH", "userI", "userJ", "userK", "userL", "userM", "userN", "userO", "userP", "userQ",
            "userR", "userS", "userT", "userU", "userV", "userW", "userX", "userY", "userZ", "w", "wArH", "wOff");

    private DiagramEnums() {
    }

    private static TabAlignments table(String... names) {
        TabAlignments t = new TabAlignments(true);
        for (int i = 0; i < names.length; i++) {
            t.put(names[i], i);
        }
        return t;
    }

    /** A point type the table does not hold reads as all (0), the attribute's default. */
    public static int parsePointType(String name) {
        return POINT_TYPES.parse(name, 0);
    }

    public static String pointTypeName(int code) {
        return POINT_TYPES.getOrDefault(code, "");
    }

    public static String constraintTypeName(int code) {
        return CONSTRAINT_TYPES.getOrDefault(code, "");
    }

    public static String relationshipName(int code) {
        return RELATIONSHIPS.getOrDefault(code, "");
    }

    /** The st, cnt and step values: invariant integers. */
    public static int parseInteger(String value) {
        return Integer.parseInt(value.trim());
    }

    public static String formatNumber(int value) {
        return Integer.toString(value);
    }
}
