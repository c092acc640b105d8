package app.codec;

import java.security.Permission;

/** The permissions the crypto code asks for before it leaves approved mode (EcParams: a curve without parameters in approved mode). */
public final class SecurityPermissions {
    private SecurityPermissions() {
    }

    /** The permission to use what approved mode does not allow. */
    // Stand-in: no file shows the permission's name or class; none is made (BitArrays.checkPermission checks nothing).
    public static final Permission unapproved = null;
}
