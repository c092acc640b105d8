package app.codec;

/** A set of strings (StyleIdTable keeps the ids it has handed out in one). */
public interface StringSet {
    boolean contains(Object s);

    boolean add(String s);
}
