package app.layout;

import java.util.ArrayList;

/** The digital signatures read from a document's package, one entry per XML signature, in the order they were imported. */
public final class SignatureCollection extends ArrayList<DigitalSignatureInfo> {
}
