package app.layout;

/**
 * A CSS function value (kind 7, assumed: the one number CssValue's kinds leave free; no file names it): a function name with its argument list, written as the name and the
 * arguments in parentheses, separated by commas (LinearGradient wraps its values as "linear-gradient(...)").
 * The payload is the written form, so two functions are equal when they read the same.
 */
public final class FunctionValue extends CssValue {
    public FunctionValue(String name, DecorationSet arguments) {
        super(7, write(name, arguments));
    }

    private static String write(String name, DecorationSet arguments) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < arguments.getCount(); i++) {
            if (i != 0) {
                sb.append(", ");
            }
            arguments.get(i).appendTo(sb);
        }
        return sb.append(')').toString();
    }

    @Override
    public void appendTo(StringBuilder s) {
        s.append((String) this.payload);
    }
}
