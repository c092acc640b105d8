package app.codec;

// Result type of PngEncoder.getBuffer(), written from its caller (ThresholdFill.apply): the encoder's image buffer,
// holding the alpha threshold the caller sets on it.
public class PngBuffer {
    public float alpha;
}
