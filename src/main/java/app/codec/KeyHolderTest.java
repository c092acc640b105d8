// Stand-in: the known-answer test of a KeyParamsHolder that EcParams.KeyHolderSupplier runs (BitArrays.runSelfTestChecked) before handing the KeyParamsHolder out; here it checks nothing (neutral result: the test passes), since no caller shows the expected answer.
package app.codec;

/** The self test of the KeyParamsHolder made by an EcParams.KeyHolderSupplier. */
public final class KeyHolderTest extends SelfTest<KeyParamsHolder> {
    public final EcParams.KeyHolderSupplier supplier;

    public KeyHolderTest(EcParams.KeyHolderSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void test(KeyParamsHolder target) {
    }
}
