/*
 * Base for factories whose subclasses supply a new DigestOutput from createOutput.
 */
package app.codec;

public abstract class DigestOutputSource<T extends DigestOutput> {
    /** Returns a DigestOutput. */
    public abstract DigestOutput createOutput();
}
