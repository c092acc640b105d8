package app.codec;

/** The curve parameter spec an EC signer's parameters hold (EcParams.ParamsHolder.curveParams); createVerifier makes its digest from it when present. No file uses a member of it yet; its members come when the files that use them land. */
public class AlgorithmSpec {
}
