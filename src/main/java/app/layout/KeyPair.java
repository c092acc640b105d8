/*
 * Holds two strings as a value pair with equality and hashing: matchesPair compares both strings
 * through MessageFormatter.areEqual, equals puts a null, identity and exact-class check in front
 * of it, and hashCode mixes the two strings' hash codes.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.MessageFormatter;
import app.codec.StringUtil;

public class KeyPair {
    public String first;
    public String second;

    public KeyPair(String str, String str2) {
        StringUtil.hasText(str);
        this.first = str;
        this.second = str2;
    }

    public final boolean matchesPair(KeyPair keyPair) {
        if (BitArrays.isSame(keyPair, null)) {
            return false;
        }
        if (BitArrays.isSame(keyPair, this)) {
            return true;
        }
        return MessageFormatter.areEqual(keyPair.first, this.first) && MessageFormatter.areEqual(keyPair.second, this.second);
    }

    @Override
    public boolean equals(Object obj) {
        if (BitArrays.isSame(obj, null)) {
            return false;
        }
        if (BitArrays.isSame(obj, this)) {
            return true;
        }
        // Exact class comparison, so an instance of a subclass is never equal to a KeyPair even
        // when both strings match.
        if (obj.getClass() != KeyPair.class) {
            return false;
        }
        return matchesPair((KeyPair) obj);
    }

    @Override
    public int hashCode() {
        // Both strings must be non-null here because hashCode is called on each; scaling the first
        // hash by 397 keeps ("a","b") and ("b","a") from giving one XOR of the same two values.
        return (this.first.hashCode() * 397) ^ this.second.hashCode();
    }
}
