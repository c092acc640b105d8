package app.layout;

/**
 * Reads the argument of an nth pseudo-class (:nth-child(2n+1) and its kin) in the CSS an+b syntax: "odd", "even",
 * a whole number b, or a step a before "n" ("n", "-n", "+3n") with an optional signed offset after it, where
 * white space may stand around the offset's sign. Anything else is not an argument, and parse gives null.
 */
public final class NthParser {
    public final TokenList arguments;

    public NthParser(TokenList arguments) {
        this.arguments = arguments;
    }

    public final NthExpression parse() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.arguments.getCount(); i++) {
            sb.append(this.arguments.getAt(i).getText());
        }
        String text = sb.toString().trim().toLowerCase(java.util.Locale.ROOT);
        if (text.equals("odd")) {
            return new NthExpression(2, 1);
        }
        if (text.equals("even")) {
            return new NthExpression(2, 0);
        }
        try {
            int n = text.indexOf('n');
            if (n < 0) {
                return isInteger(text, true) ? new NthExpression(0, Integer.parseInt(text)) : null;
            }
            String step = text.substring(0, n);
            int a;
            if (step.isEmpty() || step.equals("+")) {
                a = 1;
            } else if (step.equals("-")) {
                a = -1;
            } else if (isInteger(step, true)) {
                a = Integer.parseInt(step);
            } else {
                return null;
            }
            String offset = text.substring(n + 1).trim();
            if (offset.isEmpty()) {
                return new NthExpression(a, 0);
            }
            char sign = offset.charAt(0);
            String digits = offset.substring(1).trim();
            if ((sign != '+' && sign != '-') || !isInteger(digits, false)) {
                return null;
            }
            int b = Integer.parseInt(digits);
            return new NthExpression(a, sign == '-' ? -b : b);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Digits only, after one optional sign when signed is set; at least one digit. */
    private static boolean isInteger(String s, boolean signed) {
        int i = signed && !s.isEmpty() && (s.charAt(0) == '+' || s.charAt(0) == '-') ? 1 : 0;
        if (i == s.length()) {
            return false;
        }
        for (; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
