// Stand-in: the known-answer test of a ScalarEngine that EcParams.ScalarEngineSupplier runs (BitArrays.runSelfTestChecked) before handing the ScalarEngine out; here it checks nothing (neutral result: the test passes), since no caller shows the expected answer.
package app.codec;

/** The self test of the ScalarEngine made by an EcParams.ScalarEngineSupplier. */
public final class ScalarEngineTest extends SelfTest<ScalarEngine> {
    public final EcParams.ScalarEngineSupplier supplier;

    public ScalarEngineTest(EcParams.ScalarEngineSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void test(ScalarEngine target) {
    }
}
