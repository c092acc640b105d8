package app.codec;

/**
 * Base of an algorithm's self test: the algorithm under test, and execute, which a test implements
 * by running its known-answer checks and throwing when one fails.
 */
public abstract class Result {
    public final CipherAlgorithm algorithm;

    protected Result(CipherAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public abstract void execute();
}
