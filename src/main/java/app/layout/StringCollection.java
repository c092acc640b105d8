package app.layout;

import java.util.ArrayList;

/**
 * An ordered list of strings, such as the entries a drop-down form field offers.
 */
public class StringCollection extends ArrayList<String> {
    public int getCount() {
        return size();
    }
}
