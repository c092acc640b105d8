package app.layout;

/** A diagram variable's number (chMax, chPref): the value written as the element's val. */
public class ParseConfig {
    public int value;
}
