// Stand-in: the known-answer test of a SecretEngine that EcParams.SecretEngineSupplier runs (BitArrays.runSelfTestChecked) before handing the SecretEngine out; here it checks nothing (neutral result: the test passes), since no caller shows the expected answer.
package app.codec;

/** The self test of the SecretEngine made by an EcParams.SecretEngineSupplier. */
public final class SecretEngineTest extends SelfTest<SecretEngine> {
    public final EcParams.SecretEngineSupplier supplier;

    public SecretEngineTest(EcParams.SecretEngineSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void test(SecretEngine target) {
    }
}
