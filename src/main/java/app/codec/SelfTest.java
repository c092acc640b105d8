package app.codec;

/** A known-answer test run on an engine; it throws SelfTestException when the answer differs. */
public abstract class SelfTest<T> {
    public abstract void test(T target);
}
