package app.layout;

import app.codec.Rect2;

/**
 * Rectangle state with an on/off switch that starts disabled.
 */
public final class Flags
{
    public boolean enabled = false;
    public Rect2 state = new Rect2();

    public Flags()
    {
    }
}
