package app.codec;

import java.util.ArrayList;

/** An ordered list of collection items. */
public class ElementList<T> extends ArrayList<T> {
}
