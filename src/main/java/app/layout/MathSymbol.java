package app.layout;

// Stand-in: the math element of a large operator (FractionLayout takes a node's math element as one and reads its character, its style flags and a property); which attributes hold the character and the flags is shown by no caller (neutral results: getChar gives 0, the flags false; getProperty gives the attribute kept under the key).
public class MathSymbol extends DrawingWriterBase {
    public char getChar() {
        return 0;
    }

    public Object getProperty(int key) {
        return getAttribute(key);
    }

    public boolean isInline() {
        return false;
    }

    public boolean isTextStyle() {
        return false;
    }

    public boolean isDisplayStyle() {
        return false;
    }
}
