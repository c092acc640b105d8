package app.layout;

import java.util.ArrayList;

/**
 * A HYPERLINK field code taken apart: the address (type), the bookmark of \l (switches), the target
 * frame of \t (target) and the screen tip of \o (comment). Arguments are separated by spaces; a
 * quoted argument may hold spaces and \" or \\.
 */
public final class FieldCode {
    public String type = "";
    public String switches = "";
    public String target = "";
    public String comment = "";

    /** Parses ' HYPERLINK "http://a/b" \l "part" \o "tip" '; a code without arguments gives empty parts. */
    public static FieldCode parse(String code) {
        FieldCode fc = new FieldCode();
        ArrayList<String> tokens = new ArrayList<>();
        ArrayList<Boolean> quoted = new ArrayList<>();
        String s = code == null ? "" : code;
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (i < s.length() && s.charAt(i) != '"') {
                    if (s.charAt(i) == '\\' && i + 1 < s.length() && (s.charAt(i + 1) == '"' || s.charAt(i + 1) == '\\')) i++;
                    sb.append(s.charAt(i++));
                }
                i++;
                tokens.add(sb.toString());
                quoted.add(true);
            } else {
                int start = i;
                while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && s.charAt(i) != '"') i++;
                tokens.add(s.substring(start, i));
                quoted.add(false);
            }
        }
        // tokens[0] is the field name
        for (int t = 1; t < tokens.size(); t++) {
            String tok = tokens.get(t);
            boolean isSwitch = !quoted.get(t) && tok.length() == 2 && tok.charAt(0) == '\\';
            if (!isSwitch) {
                if (fc.type.isEmpty()) fc.type = tok;
                continue;
            }
            char sw = Character.toLowerCase(tok.charAt(1));
            boolean takesArg = sw == 'l' || sw == 't' || sw == 'o';
            String arg = takesArg && t + 1 < tokens.size() ? tokens.get(++t) : null;
            if (sw == 'l') fc.switches = arg;
            else if (sw == 't') fc.target = arg;
            else if (sw == 'o') fc.comment = arg;
        }
        return fc;
    }

    /** The address the link goes to: the address, then "#" and the bookmark of \l when there is one. */
    public String getTarget() {
        return switches == null || switches.isEmpty() ? type : type + "#" + switches;
    }
}
