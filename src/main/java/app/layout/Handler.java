package app.layout;

import app.codec.Label;

/**
 * One command of a DrawingML custom-geometry path (moveTo, lnTo, quadBezTo, close, ...): it writes
 * itself as its a: element, adds itself to the figure being built from the current point held by
 * the path state, and copies itself deeply.
 */
public interface Handler {
    void write(XmlWriter writer);

    void apply(OptionMarker state, Label path);

    Handler copy();
}
