package app.codec;

import java.util.TreeMap;

/** A dictionary kept sorted by its keys (natural order). */
public class CompoundItem<T, U> extends TreeMap<T, U> {
}
