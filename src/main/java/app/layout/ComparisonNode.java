package app.layout;

/**
 * "[gt|gte|lt|lte] identifier [number]" in a filter expression: the context's version of the identified
 * feature compared with the value. With no value the feature only has to be there; with no operator the
 * version must equal the value (a bare major number matches every minor).
 */
public final class ComparisonNode extends FilterCondition {
    public final int op;
    public final String feature;
    public final ValueSpec value;

    public ComparisonNode(int op, String feature, ValueSpec value) {
        this.op = op;
        this.feature = feature;
        this.value = value;
    }

    @Override
    public final boolean matches(MatchContext matchContext) {
        ValueSpec version = matchContext.getVersion(this.feature);
        if (version == null) {
            return false;
        }
        if (this.value == null) {
            return true;
        }
        int cmp;
        if (this.value instanceof NumericSpec && version instanceof NumericSpec) {
            NumericSpec want = (NumericSpec) this.value;
            NumericSpec have = (NumericSpec) version;
            cmp = Integer.compare(have.major, want.major);
            if (cmp == 0 && want.minor >= 0) {
                cmp = Integer.compare(Math.max(have.minor, 0), want.minor);
            }
        } else {
            cmp = version.toString().compareToIgnoreCase(this.value.toString());
        }
        switch (this.op) {
            case 1:
                return cmp > 0;
            case 2:
                return cmp >= 0;
            case 3:
                return cmp < 0;
            case 4:
                return cmp <= 0;
            default:
                return cmp == 0;
        }
    }

    @Override
    public final String toString() {
        String[] ops = {"", "gt ", "gte ", "lt ", "lte "};
        return ops[this.op] + this.feature + (this.value == null ? "" : " " + this.value);
    }
}
