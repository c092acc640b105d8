package app.layout;

/** A math break (math property 15150): its value is the number the RTF writer puts after \mbrk. */
public class BreakSetting {
    public int value;
}
