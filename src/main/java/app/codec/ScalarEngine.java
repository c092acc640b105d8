// Stand-in: an EC engine that works on a scalar (tested with ScalarEngineSupplier.testValue); EcParams makes one and runs its known-answer test on it before handing it out (neutral results: it has no members yet, as no caller uses one).
package app.codec;

/** One of the EC engines EcParams's suppliers hand out after their self test. */
public final class ScalarEngine {
}
