/*
 * Holds one line end as three small integer codes. equals and hashCode cover all three codes,
 * cloneSpec copies them, and toNative checks each code against its range and copies it into a
 * BorderInfo. The codes are checked only when toNative is called, so the public fields may hold
 * out-of-range values until then.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.BorderInfo;

/**
 * A line end: type (0 none .. 5 arrow), sizeMode its length and edgeMode its width (0 small, 1 medium,
 * 2 large). Defaults are sizeMode 1, type 0 and edgeMode 1, all within the ranges toNative accepts.
 */
public abstract class BorderSpec implements Cloneable {
    public int sizeMode;
    public int type;
    public int edgeMode;

    /** A copy of this line end, of the same kind (StyledCopy copies a style's line end with it). */
    public BorderSpec cloneSpec() {
        try {
            // Object.clone makes a field-by-field copy of the runtime class, so a subclass comes
            // back as the same kind, and the three int codes are copied by value.
            return (BorderSpec) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen in practice, because the class implements Cloneable and every
            // subclass inherits it.
            throw new IllegalStateException(e);
        }
    }

    public BorderSpec() {
        this.sizeMode = 1;
        this.type = 0;
        this.edgeMode = 1;
    }

    @Override
    public boolean equals(Object object0) {
        if(object0 == this) {
            return true;
        }
        // The cast on the next line relies on this check having passed.
        if(!BitArrays.sameType(this, object0)) {
            return false;
        }
        BorderSpec other = (BorderSpec)object0;
        return other.type == this.type && other.sizeMode == this.sizeMode && other.edgeMode == this.edgeMode;
    }

    @Override
    public int hashCode() {
        // XOR keeps equal specs at equal hashes, but different specs can collide. For example type
        // 2, size 1, edge 1 gives 2, and type 2, size 0, edge 0 also gives 2.
        return this.type ^ this.sizeMode ^ this.edgeMode;
    }

    /**
     * Each code passes through unchanged when it is in range, and anything else throws. For
     * example type 3, size 2, edge 0 becomes a BorderInfo with 3, 2, 0, while type 6 throws before
     * size or edge are read.
     */
    public final BorderInfo toNative() {
        BorderInfo info = new BorderInfo();
        int v = this.type;
        switch(v) {
            case 0: {
                v = 0;
                break;
            }
            case 1: {
                v = 1;
                break;
            }
            case 2: {
                v = 2;
                break;
            }
            case 3: {
                v = 3;
                break;
            }
            case 4: {
                v = 4;
                break;
            }
            case 5: {
                v = 5;
                break;
            }
            // Type accepts only 0 through 5. Because it is checked first, a bad type is reported
            // even when the other codes are also bad.
            default: {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: type");
            }
        }
        info.type = v;
        v = this.sizeMode;
        switch(v) {
            case 0: {
                v = 0;
                break;
            }
            case 1: {
                v = 1;
                break;
            }
            case 2: {
                v = 2;
                break;
            }
            // Size accepts only 0 through 2.
            default: {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: size");
            }
        }
        info.size = v;
        v = this.edgeMode;
        switch(v) {
            case 0: {
                v = 0;
                break;
            }
            case 1: {
                v = 1;
                break;
            }
            case 2: {
                v = 2;
                break;
            }
            // Edge accepts 0 through 2, the same range as size.
            default: {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: size");
            }
        }
        info.edge = v;
        return info;
    }
}
