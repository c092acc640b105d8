package app.layout;

/**
 * Writes a HYPERLINK field code, the way FieldCode.parse reads one back: ' HYPERLINK "address" \l
 * "bookmark" \t "frame" \o "tip" '. Its four parts are FieldCode's four (name = type, the address;
 * arguments = switches, the bookmark after '#'; value = target; result = comment, the tip). Empty
 * parts are left out. A full code set in code is written as it is. Quotes and backslashes inside a
 * part are the caller's to escape (LinkParser escapes its title).
 */
public class FieldCodeBuilder {
    public String code = "";
    public String name = "";
    public String arguments = "";
    public String value = "";
    public String result = "";

    public FieldCodeBuilder() {
    }

    /** The code of a link to address (bookmark in it, screen tip, target frame); null parts are left out. */
    public FieldCodeBuilder(String address, String bookmark, String tip, String frame) {
        setName(address);
        setArguments(bookmark);
        this.result = tip == null ? "" : tip;
        this.value = frame == null ? "" : frame;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setArguments(String arguments) {
        this.arguments = arguments == null ? "" : arguments;
    }

    @Override
    public String toString() {
        if (!this.code.isEmpty()) {
            return this.code;
        }
        StringBuilder sb = new StringBuilder(" HYPERLINK \"").append(this.name).append('"');
        appendSwitch(sb, 'l', this.arguments);
        appendSwitch(sb, 't', this.value);
        appendSwitch(sb, 'o', this.result);
        return sb.append(' ').toString();
    }

    private static void appendSwitch(StringBuilder sb, char name, String argument) {
        if (!argument.isEmpty()) {
            sb.append(" \\").append(name).append(" \"").append(argument).append('"');
        }
    }
}
