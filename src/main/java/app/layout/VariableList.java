package app.layout;

/** A diagram variable list (item type 6, written as dgm:varLst by LabelUtil.writeVariableList): its options 0 to 8 in its style store. */
public class VariableList extends StyleHolder implements Cloneable {
    @Override
    public int measure() {
        return 6;
    }
}
