package app.layout;

/**
 * Stand-in for the engine type ColorValue2: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ColorValue2 implements BoolValues {
    /** Unset (NONE, EMPTY), on (ON, TRUE, TRUE_VALUE, ENABLED), off and automatic are distinct values. */
    public static Object NONE = new ColorValue2();
    public static Object EMPTY = NONE;
    public static Object ON = new ColorValue2();
    public static Object TRUE = ON;
    public static Object TRUE_VALUE = ON;
    public static Object ENABLED = ON;
    public static Object FALSE = new ColorValue2();
    public static Object AUTO = new ColorValue2();
    public static Object standard;
    /** The toggle for the flag: on (ON) or off (FALSE), none for no flag (NodeCursor sets a bidi run's complex-script toggle, key 265, so). */
    public static ColorValue2 fromBoolean(java.lang.Boolean value) { return value == null ? null : (ColorValue2) (value ? ON : FALSE); }
    /** On is true; off, automatic and unset are false. */
    public boolean getValue() { return this == ON; }
    /** The unset value (NONE, EMPTY): the default of the colour and border keys (ByteBuffer2). */
    public boolean isEmpty() { return this == NONE; }
    /** The toggle is on, as getValue (TextLineWrapper takes it as the right-to-left flag). */
    public boolean isSet() { return getValue(); }
    /**
     * The toggle as RunPropertiesWriter writes it (writeProperty): on true, off false (readOnOff's two values), none
     * for the others. RunPropertiesWriter resolves the keys RunPropertyReader sets from readToggle, and only those.
     */
    // Stand-in: what the store and the key change (the run node RunWriter hands on) is not shown; they are not read.
    @Override public Object resolve(IndexedStore store, int key) { return this == ON ? Boolean.TRUE : this == FALSE ? Boolean.FALSE : null; }
}
