package app.layout;

/** A node known by a name: the start and end marks of a bookmark. */
public interface NamedNode {
    String getName();

    void setName(String name);
}
