package app.layout;

import java.util.ArrayList;

/** A custom XML part's data store item (ds:datastoreItem): its item id and the URIs of the schemas it refers to. */
public class StoreItem {
    public String itemId;
    public ArrayList<String> schemaRefs = new ArrayList<>();
}
