package app.codec;

import java.io.OutputStream;

/** A keyed MAC engine with the algorithm it computes; input goes in through the stream getParams gives. */
public final class MacCalculator {
    public final Factories.MacContext context;
    public final Factories.Algorithm algorithm;
    public final MacFunction engine;
    private final MacStream stream = new MacStream();

    public MacCalculator(Factories.MacContext context, Factories.Algorithm algorithm, MacFunction engine) {
        this.context = context;
        this.algorithm = algorithm;
        this.engine = engine;
    }

    public MacStream getParams() {
        return stream;
    }

    /** Feeds what is written to the engine. */
    public final class MacStream extends OutputStream {
        @Override
        public void write(int b) {
            engine.update((byte) b);
        }

        @Override
        public void write(byte[] in, int inOff, int len) {
            engine.update(in, inOff, len);
        }

        public void update(byte[] in, int inOff, int len) {
            write(in, inOff, len);
        }
    }
}
