/*
 * Keeps a CharsetEncoder in a public field for callers to pass around.
 */
package app.codec;

import java.nio.charset.CharsetEncoder;

public class EncoderWrapper {
    public CharsetEncoder encoder;

    public EncoderWrapper(CharsetEncoder encoder) {
        this.encoder = encoder;
    }
}
