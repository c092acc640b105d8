package app.codec;

/** Takes k from the signer's random source, so signing needs one. */
public final class RandomKCalculator implements KCalculator {
}
