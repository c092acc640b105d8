/*
 * Declares an ordered, iterable list of LinkItem entries with positional access, insertion,
 * removal, name lookup and LinkRange creation.
 */
package app.layout;

public interface LinkList extends Iterable<LinkItem> {
    int indexOf(LinkItem link);

    void clear();

    LinkItem getAt(int index);

    LinkRange findByName(String name);

    void add(LinkItem link);

    void remove(LinkItem link);

    int getCount();

    LinkRange createRange(String format, int length, int maxWidth);

    void insert(int index, LinkItem link);
}
