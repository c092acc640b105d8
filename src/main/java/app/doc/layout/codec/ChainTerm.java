package app.doc.layout.codec;

import java.util.ArrayList;
import java.util.List;

/**
 * One term of a chain: a sequence of terms joined one after the other. add appends the other term's
 * terms to this one and returns this, so calls chain; copy starts a new chain with the same terms.
 */
public class ChainTerm {
    public final List<ChainTerm> terms = new ArrayList<>();

    public ChainTerm() {
        terms.add(this);
    }

    private ChainTerm(List<ChainTerm> terms) {
        this.terms.addAll(terms);
    }

    public ChainTerm copy() {
        return new ChainTerm(terms);
    }

    public ChainTerm add(ChainTerm other) {
        terms.addAll(other.terms);
        return this;
    }
}
