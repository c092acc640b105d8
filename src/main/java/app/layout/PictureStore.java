package app.layout;

/**
 * A store of picture entries numbered from 1: add gives the new entry's number, get(n) the entry
 * with that number.
 */
public interface PictureStore {
    ElementItem get(int number);

    int add(ElementItem item);
}
