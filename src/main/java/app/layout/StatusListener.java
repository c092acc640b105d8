/*
 * Operations on string entries: add, replace, select, remove, clear, query activity.
 */
package app.layout;

public interface StatusListener {

    void replaceEntry(String s);

    void selectEntry(String s);

    void removeEntry(String s);

    void clear();

    boolean isActive();

    void addEntry(String s);
}
