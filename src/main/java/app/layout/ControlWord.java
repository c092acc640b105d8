package app.layout;

/**
 * Reads an RTF field's control words and writes the field's instruction: its keyword (getKeyword)
 * and its switches (writeParams), into the parse context.
 */
public abstract class ControlWord {
    public ParseContext context;

    public ControlWord(ParseContext context) {
        this.context = context;
    }

    public abstract String getKeyword();

    public abstract void writeParams();
}
