/*
 * Holds a mutable list of EpubItem objects that starts empty.
 */
package app.layout;

import java.util.ArrayList;

public final class EpubItemList {

    public ArrayList<EpubItem> items = new ArrayList<EpubItem>();

    public EpubItemList()
    {
    }
}
