package app.codec;

/** An ASN.1 object identifier in dotted form, such as 1.2.840.113533.7. */
public final class ObjectId {
    public final String id;

    public ObjectId(String id) {
        if (!isValid(id, true)) {
            throw new IllegalArgumentException("string " + id + " not an OID");
        }
        this.id = id;
    }

    /** The identifier under base: the branch's arcs follow base's. */
    public ObjectId(ObjectId base, String branch) {
        if (!isValid(branch, false)) {
            throw new IllegalArgumentException("string " + branch + " not a valid OID branch");
        }
        this.id = base.id + "." + branch;
    }

    /** Arcs are decimal numbers without leading zeros; a full identifier starts 0, 1 or 2 with a second arc. */
    private static boolean isValid(String s, boolean full) {
        String[] arcs = s.split("\\.", -1);
        if (full && (arcs.length < 2 || arcs[0].length() != 1 || arcs[0].charAt(0) > '2')) {
            return false;
        }
        for (String arc : arcs) {
            if (arc.isEmpty() || (arc.length() > 1 && arc.charAt(0) == '0')) {
                return false;
            }
            for (int i = 0; i < arc.length(); i++) {
                if (arc.charAt(i) < '0' || arc.charAt(i) > '9') {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectId && id.equals(((ObjectId) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
