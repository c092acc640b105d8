/*
 * Pairs an enabled flag, false at start, with an IntRect state created anew for each instance.
 */
package app.layout;

import app.codec.IntRect;

public final class Flags
{
    public boolean enabled = false;
    public IntRect state = new IntRect();

    public Flags()
    {
    }
}
