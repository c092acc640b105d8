/*
 * A MAC engine: set up with init, fed bytes through update, then finished by doFinal writing into
 * out.
 */
package app.codec;

/** A message authentication code. */
public interface MacFunction {
    void init(KeyAgreement params);

    String getAlgorithmName();

    int getMacSize();

    void update(byte in);

    void update(byte[] in, int inOff, int len);

    int doFinal(byte[] out, int outOff);
}
