package app.doc.layout.codec;

/**
 * Stand-in for the engine type ChainTerm (issue 23): the members TextMathUtils uses, typed as it uses them;
 * copy gives a new term holding the same terms, add appends a term and returns this. The real work belongs to the engine area that owns this type.
 */
public class ChainTerm {
    public final java.util.ArrayList<ChainTerm> terms = new java.util.ArrayList<>();

    public ChainTerm copy() {
        ChainTerm copy = new ChainTerm();
        copy.terms.addAll(terms);
        return copy;
    }

    public ChainTerm add(ChainTerm term) {
        terms.add(term);
        return this;
    }
}
