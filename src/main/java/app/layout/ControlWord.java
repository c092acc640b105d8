package app.layout;

/**
 * Reads an RTF field's control words and writes the field's instruction: its keyword (getKeyword)
 * and its switches (writeParams), into the parse context. It is an RTF destination handler
 * (TabStopField overrides its control, text and group members); opening the field's destination
 * starts the instruction with the keyword, and closing it adds the switches.
 */
public abstract class ControlWord extends RtfHandlerBase {

    public ControlWord(ParseContext context) {
        super(context);
    }

    public abstract String getKeyword();

    public abstract void writeParams();

    /** Starts the field's instruction in the parse context with the field's keyword. */
    public void openDestination() {
        context.output.append(getKeyword());
    }

    /** Ends the field's instruction with the switches read from its control words. */
    public void closeDestination() {
        writeParams();
    }
}
