// Stand-in: the EQ field helpers of ContentParser (the nodes an EQ field's ruby text stands for, inserted before the field; the handling of an EQ field's start-to-end nodes); they build nothing here (neutral results: no nodes, nothing changed).
package app.layout;

import java.util.ArrayList;
import java.util.List;

public final class ListUtil {
    private ListUtil() {
    }

    public static List<DocumentNode> extractNodes(FormatState field) {
        return new ArrayList<>();
    }

    public static void handleEqField(GroupHelper helper) {
    }
}
