package app.layout;

/** The math element of an integral (FormulaBuilder makes one for the \i command and sets where its limits go, whether its symbol grows and the symbol). */
public final class IntegralNode extends DrawingWriterBase {
    public int limitsPosition;
    public boolean variableSize;
    public char symbol;

    public void setLimitsPosition(int limitsPosition) {
        this.limitsPosition = limitsPosition;
    }

    public void setVariableSize(boolean variableSize) {
        this.variableSize = variableSize;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }
}
