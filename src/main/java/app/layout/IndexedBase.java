/*
 * Base type that stores one int, given at construction, in a public field.
 */
package app.layout;

public abstract class IndexedBase {

    public int value;

    public IndexedBase(int i) {
        this.value = i;
    }
}
