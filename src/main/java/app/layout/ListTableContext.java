package app.layout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a list table's entry records are read into (ListItemReader, its EntryReader): the entries,
 * numbered as they are read and kept by their child index; the source's map from an entry's id to
 * its code; the names of the codes the default table (ListDefaults) lacks, from code 1 on; and the
 * levels, each noting the id of its last entry. Written from ListItemReader's reads; no file makes
 * one yet.
 */
public final class ListTableContext {
    public final Entries entries = new Entries();
    public Source source;
    public Names names;
    public Levels levels;

    /** The entries read so far by child index, and the counter that numbers them. */
    public static final class Entries {
        public final HashMap<Integer, ListEntry> byChild = new HashMap<>();
        private int count;

        // Stand-in: no file shows where the numbering starts; from 0, one id per entry read.
        public int nextId() {
            return this.count++;
        }

        public void put(int child, ListEntry entry) {
            this.byChild.put(child, entry);
        }
    }

    /** The source of the entries: the code of each entry by its id. */
    public static final class Source {
        public CodeMap map;
    }

    /** Codes by entry id. */
    public static final class CodeMap {
        public final HashMap<Integer, Integer> codes = new HashMap<>();

        // Stand-in: no file shows the code of an id the map lacks; 0. ListItemReader then reads the names table at
        // -1 (the default table is empty), which throws; no int avoids that with an empty names table.
        public int lookup(int id) {
            Integer code = this.codes.get(id);
            return code == null ? 0 : code;
        }
    }

    /** The names of the codes the default table lacks; code n has the name at n - 1. */
    public static final class Names {
        public final ArrayList<String> table = new ArrayList<>();
    }

    /** The list's levels (ListItemReader reads each as a ListLevelRef). */
    public static final class Levels {
        public final ArrayList<Object> items = new ArrayList<>();
    }
}
