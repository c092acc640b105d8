package app.layout;

import java.util.ArrayList;

/**
 * The arguments a field is given; getArgument gives null for one not given.
 */
public class ViewportSpec {
    public ArrayList<String> arguments = new ArrayList<>();

    public final boolean hasArgument(int index) {
        return index < arguments.size();
    }

    public final String getArgument(int index) {
        return index < arguments.size() ? arguments.get(index) : null;
    }
}
