package app.layout;

/** A colour transform whose value can be turned round (an alpha of 0.3 becomes 0.7). */
public interface ColorTransform {
    void invert();
}
