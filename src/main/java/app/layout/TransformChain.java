package app.layout;

import java.util.ArrayList;
import java.util.List;

/** The transforms of a signature reference, in the order XmlSignatureImporter applies them to the referenced data. */
public final class TransformChain {
    public final List<SignatureTransform> items = new ArrayList<>();
}
