package app.layout;

// Stand-in: the write context a ListStyleData hands each list text to (addString(5, text) gives the index the entry keeps); the table it adds to shows in no caller, so it adds nothing here (neutral results: addString returns 0).
public final class DataCtx {
    public int addString(int kind, String text) {
        return 0;
    }
}
