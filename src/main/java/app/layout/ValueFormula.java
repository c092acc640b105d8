package app.layout;

public final class ValueFormula extends FormulaBase implements ValueProvider {
    @Override
    public final Directory asFirstValue() {
        return Constants.single((Integer)this.params.get(1));
    }

    @Override
    public final Directory asPairValue() {
        // Index 1 comes first, then index 0.
        return Constants.pair((Integer)this.params.get(1), (Integer)this.params.get(0));
    }

    public final boolean isNotSpecialMode() {
        int mode = (Integer)this.params.get(33);
        // Only modes 2 and 3 make this false.
        return mode != 2 && mode != 3;
    }

    public final boolean isSpecialMode() {
        int mode = (Integer)this.params.get(33);
        // True for modes 1, 2 and 5.
        return mode == 1 || mode == 2 || mode == 5;
    }

    @Override
    public final int getParamCount() {
        return 6;
    }
}
