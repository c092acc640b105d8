package app.layout;

/**
 * A shape's drawing properties: an int-keyed map kept by AttributeBase. get, peek and getProperty give only
 * what is set here; fetch falls back to the one table of defaults, which lookup and defaultFor read.
 */
public class ShapePropertyMap extends AttributeBase {
    private static final ShapePropertyMap DEFAULTS = new ShapePropertyMap();

    static {
        // The document's own defaults of these keys are not given, so each starts as none: 0, off.
        for (int key : new int[] {128, 136, 138, 4097, 4154}) {
            DEFAULTS.putDefault(key, 0);
        }
        for (int key : new int[] {241, 700, 944, 948, 954}) {
            DEFAULTS.putDefault(key, Boolean.FALSE);
        }
        for (int key : new int[] {4129, 4130}) {
            DEFAULTS.putDefault(key, 0.0D);
        }
    }

    public static Object defaultFor(int key) {
        return DEFAULTS.getOwn(key);
    }

    public static Object lookup(int key) {
        return defaultFor(key);
    }

    @Override
    public Object getEffective(int id, int flags) {
        return findValue(id, 0, false);
    }

    @Override
    public Object getEffectiveStrict(int id, int flags) {
        return findValue(id, 0, true);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void applyDefaults() {
    }

    @Override
    public AttributeMap getDefaultsMap() {
        return DEFAULTS;
    }

    @Override
    public ShapePropertyMap copy() {
        return (ShapePropertyMap) duplicate();
    }

    @Override
    public ShapePropertyMap deepClone() {
        return copy();
    }

    public Object fetch(int key) {
        return getValue(key);
    }

    @Override
    public Object get(int key) {
        return getOwn(key);
    }

    public Object peek(int key) {
        return getOwn(key);
    }

    @Override
    public Object getProperty(int key) {
        return getOwn(key);
    }

    @Override
    public boolean contains(int key) {
        return hasValue(key);
    }

    public boolean hasProperty(int key) {
        return hasValue(key);
    }

    @Override
    public Object set(int key, Object value) {
        setValue(key, value);
        return null;
    }

    @Override
    public Object put(int key, Object value) {
        return set(key, value);
    }

    @Override
    public Object put(int key, int value) {
        return set(key, value);
    }

    @Override
    public Object setProperty(int key, Object value) {
        return set(key, value);
    }

    @Override
    public Object setProperty(int key, int value) {
        return set(key, value);
    }

    @Override
    public Object setProperty(int key, boolean value) {
        return set(key, value);
    }

    @Override
    public Object setProperty(int key, String value) {
        return set(key, value);
    }

    @Override
    public int indexOf(int key) {
        return indexOfKey(key);
    }

    /** Drops the entry at an index that indexOf gave. */
    @Override
    public void removeAt(int index) {
        removeEntry(index);
    }

    @Override
    public Object remove(int key) {
        Object old = getOwn(key);
        removeValue(key);
        return old;
    }
}
