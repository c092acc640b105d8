package app.layout;

/**
 * Measures one load or save: the stream position it began at and the bytes it went through
 * (elapsed, set by the caller when done), and the time it took until stop().
 */
public class Timing {
    public long start;
    public long elapsed;
    public long startNanos = System.nanoTime();
    public long durationNanos = -1;

    public Timing(long start) {
        this.start = start;
    }

    public void stop() {
        this.durationNanos = System.nanoTime() - this.startNanos;
    }
}
