/*
 * Pairs a target color value with a count.
 */
package app.layout;

import app.codec.Color2;

public final class StyleSlot {
    public Color2 target;
    public int count;
}
