/*
 * Base for objects that build and cache a 32-bit hash. A subclass's computeHash feeds its fields
 * through the mix methods, which add each int into the running hash and scramble it with shifts
 * and xors. The first hashCode call freezes the instance, runs computeHash from zero and applies a
 * final mix. Later calls return the cached value, and checkMutable throws once the instance is
 * frozen.
 */
package app.layout;

import app.codec.BooleanHash;

public abstract class HashBuilder {
    public boolean frozen;
    public int hash;
    public MapRegistry source;

    public final void checkMutable() {
        if(frozen) throw new IllegalStateException("This instance is cached and cannot be modified.");
    }

    public final void mixInt(int value) {
        hash += value;
        hash += hash << 10;
        hash = hash ^ (hash >> 6);
    }

    public final void mixBoolean(boolean value) {
        mixInt(BooleanHash.toInt(value));
    }

    public final void mixArray(int[] values) {
        // An unset array adds nothing, as mixObject does for null.
        if(values == null)
            return;
        for(int x : values)
            mixInt(x);
    }

    public abstract void computeHash();

    public final <T> void mixObject(T value) {
        if(value == null)
            return;
        if(value.getClass().isPrimitive()) {

        }
        mixInt(value.hashCode());
    }

    public final boolean equalsHash(Object o) {
        // Two objects of the same class with equal hashes count as equal here, and calling this
        // freezes both of them.
        return o != null && this.getClass() == o.getClass() && this.hashCode() == o.hashCode();
    }

    @Override
    public int hashCode() {
        if(!frozen) {
            frozen = true;
            hash = 0;
            computeHash();
            hash += (hash << 3);
            hash ^= hash >> 11;
            hash += (hash << 15);
        }

        return hash;
    }

    public HashBuilder(MapRegistry provider) {
        source = provider;
    }
}
