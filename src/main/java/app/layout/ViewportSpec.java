package app.layout;

import java.util.ArrayList;

/**
 * The arguments a field is given; getArgument gives null for one not given. The switches given
 * ("\h") are kept apart; findSwitch gives null for one not given.
 */
public class ViewportSpec {
    public ArrayList<String> arguments = new ArrayList<>();
    public ArrayList<String> switches = new ArrayList<>();

    public final boolean hasArgument(int index) {
        return index < arguments.size();
    }

    public final String getArgument(int index) {
        return index < arguments.size() ? arguments.get(index) : null;
    }

    public final String findSwitch(String name) {
        for (String s : switches) {
            if (s.equals(name)) {
                return s;
            }
        }
        return null;
    }

    // Stand-in: the field's flags (ColumnMarkerNode tests them); nothing parses them yet.
    public int flags;
}
