package app.layout;

import app.codec.ByteAccumulator;

/** Gives the bytes a signature reference points to outside the signature (XmlSignatureImporter digests them after the reference's transforms). */
public interface ReferenceResolver {
    ByteAccumulator resolve(SignatureReference reference);
}
