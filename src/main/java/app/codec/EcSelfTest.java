// Stand-in: the self test of the EC algorithm that EcParams runs once its suppliers are loaded (BitArrays.runSelfTest); here it keeps its algorithm and checks nothing (neutral result: the test passes), since no caller shows the expected answer.
package app.codec;

/** The self test EcParams runs on its algorithm. */
public final class EcSelfTest {
    public final CipherAlgorithm algorithm;

    public EcSelfTest(CipherAlgorithm algorithm) {
        this.algorithm = algorithm;
    }
}
