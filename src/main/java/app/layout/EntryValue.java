package app.layout;

// Stand-in: result type of TableEntry.value, written from its caller ValueCollection (entry.value.evaluate(true), handed to
// ValueConverter.toInt); what the value evaluates to is not shown, so evaluate gives null.
public class EntryValue {
    public Object evaluate(boolean flag) {
        return null;
    }
}
