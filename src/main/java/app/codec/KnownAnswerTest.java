package app.codec;

/** A known-answer test of an engine source: true when the engine gives the expected answer. */
public interface KnownAnswerTest {
    boolean test(Object source);
}
