package app.layout;

import java.util.ArrayList;

/**
 * The node combiners a content copy passes each copied node through (TocField builds one per
 * entry: a paragraph copier, the whitespace collapser, then the entry style), in the order added.
 */
public class VisitorList {
    public ArrayList<ValueCombiner> items = new ArrayList<>();
}
