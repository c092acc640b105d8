package app.layout.common;

import app.codec.Color2;
import app.codec.Flag;
import app.codec.PngEncoder;

/**
 * A filter over a picture: what it does to a drawn region, to one colour and to the picture an
 * encoder holds (FilterAdapter runs a picture's effect layer through these three).
 */
public abstract class AbstractFilter {
    public abstract void filterRegion(Flag rect);

    public abstract Color2 filterColor(Color2 pixel);

    public abstract void filterEncoder(PngEncoder encoder);
}
