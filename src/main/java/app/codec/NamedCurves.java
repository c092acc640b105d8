package app.codec;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;

/** The standard curves by name ("P-256" ...), from Bouncy Castle's table of named curves. */
public final class NamedCurves {
    private NamedCurves() {
    }

    /** The curve's domain, or null when no curve has that name. */
    public static NamedCurveParams byName(String name) {
        X9ECParameters parameters = ECNamedCurveTable.getByName(name);
        return parameters == null ? null : new NamedCurveParams(parameters);
    }
}
