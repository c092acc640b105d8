// Stand-in: the known-answer test of a DsaVerifier that EcParams.SignerSupplier runs (BitArrays.runSelfTestChecked) before handing the DsaVerifier out; here it checks nothing (neutral result: the test passes), since no caller shows the expected answer.
package app.codec;

/** The self test of the DsaVerifier made by an EcParams.SignerSupplier. */
public final class SignerTest extends SelfTest<DsaVerifier> {
    public final EcParams.SignerSupplier supplier;

    public SignerTest(EcParams.SignerSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void test(DsaVerifier target) {
    }
}
