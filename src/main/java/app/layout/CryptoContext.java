/*
 * Holds per-document encryption state: flags, a key index, an optional int value with -1 meaning
 * unset, and a PasswordHasher. initCipher fills the hasher's missing settings with defaults and
 * stores a hash built from its salt and the key index. copy gives the copy a hasher of its own.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.BitArrays;
import app.codec.CodePageEncoding;

public final class CryptoContext implements Cloneable {
    // 
    // CryptoContext -- stores state for document encryption.
    // 
    public boolean locked;
    public int keyIndex;
    public boolean enabled;
    public int value = -1;
    public boolean hasValue;
    public boolean dirty;
    public PasswordHasher cipher = new PasswordHasher();

    public final void initCipher() {
        // Nothing is hashed for key index 0 or when the hasher has no password.
        if (this.keyIndex == 0) {
            return;
        }
        if (!this.cipher.hasPassword()) {
            return;
        }
        PasswordHasher hse = this.cipher;
        int index = this.keyIndex;
        // An algorithm or spin count of zero or below falls back to 4 or 50000, and a null salt to
        // DEFAULT_SALT; these defaults are written back into the hasher.
        if (hse.algorithm <= 0) {
            hse.algorithm = 4;
        }
        if (hse.spinCount <= 0) {
            hse.spinCount = 50000;
        }
        if (hse.salt == null) {
            hse.salt = PasswordHasher.DEFAULT_SALT;
        }
        // The 32-byte input holds the salt from offset 0 and the Unicode-encoded text of the key
        // index from offset 16; bytes left unfilled stay zero.
        byte[] abRentedBuffer = new byte[32];
        System.arraycopy(hse.salt, 0, abRentedBuffer, 0, hse.salt.length);
        String str = AlignmentUtil.toText(BitArrays.toBytes(index));
        byte[] codeBase = CodePageEncoding.getUnicode().encode(str);
        System.arraycopy(codeBase, 0, abRentedBuffer, 16, codeBase.length);
        hse.hash = PasswordHasher.computeHash(hse.algorithm, abRentedBuffer, hse.spinCount);
        return;
    }

    public CryptoContext() {
    }

    public final CryptoContext copy() {
        CryptoContext memory;
        try {
            memory = (CryptoContext)(this.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // clone copies fields shallowly, so the hasher is copied separately to keep the two
        // contexts from sharing it.
        memory.cipher = this.cipher.copy();
        return memory;
    }

    public final void setValue(int value) {
        this.value = value;
        // Passing -1 clears the value, and getValue then returns -1.
        this.hasValue = value != -1;
    }
    
    public final int getValue() {
        return this.hasValue ? this.value : -1;
    }
}
