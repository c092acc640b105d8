package app.layout;

/** A record of options; each kind reports its type code. */
public abstract class OptionRecord {
    public abstract int getType();
}
