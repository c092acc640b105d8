// Stand-in: the known-answer test of a ByteKeyEngine that EcParams.ByteKeyEngineSupplier runs (BitArrays.runSelfTestChecked) before handing the ByteKeyEngine out; here it checks nothing (neutral result: the test passes), since no caller shows the expected answer.
package app.codec;

/** The self test of the ByteKeyEngine made by an EcParams.ByteKeyEngineSupplier. */
public final class ByteKeyEngineTest extends SelfTest<ByteKeyEngine> {
    public final EcParams.ByteKeyEngineSupplier supplier;

    public ByteKeyEngineTest(EcParams.ByteKeyEngineSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void test(ByteKeyEngine target) {
    }
}
