/*
 * Wraps another generator and refuses output whose bytes repeat the previous block. Under a lock,
 * process sizes state and buffer to at least 8 bytes, fills buffer from the source, compares it
 * with the saved state, then copies it to the caller and keeps it as the new state. After the
 * arrays grow, one extra block is drawn into state as the comparison baseline, using the pending
 * seed once. DrbgGuard is checked before and after, and setKey clears the arrays so the next call
 * draws a new baseline.
 */
package app.codec;

// 包装另一个随机数生成器，检测连续重复的输出块
public final class HmacDrbg implements BlockCipherBackend {

    public final BlockCipherBackend source;
    public byte[] state;
    public byte[] buffer;
    /**
     * Passed to the source on the first baseline fill and then cleared, so it is used once.
     */
    public byte[] pendingSeed;

    @Override
    public final int process(byte[] output, byte[] additionalInput,
                             boolean predictionResistance) {

        // Fails before taking the lock if the guard is already in an error state.
        if (DrbgGuard.isInErrorState()) {
            throw new OperationError(DrbgGuard.getStatusMessage());
        }
        int status;
        synchronized (this)
        {
            if (state.length != output.length)
            {
                // When growing, both arrays are reallocated and a block is drawn into state only
                // as the baseline. Example: first call with 16-byte output, state is 0 bytes, so
                // both become 16 bytes and state is filled from the source.
                if (state.length < output.length)
                {
                    state = new byte[roundUpLength(output.length)];
                    buffer = new byte[roundUpLength(output.length)];

                    if (pendingSeed != null)
                    {
                        status = source.process(state,pendingSeed,
                            predictionResistance);
                        pendingSeed = null;
                    }
                    else
                    {
                        status = source.process(state,null,
                            predictionResistance);
                    }
                    if (status < 0)
                    {
                        // enterErrorState() does not return normally
                        DrbgGuard.enterErrorState(
                            "DRBG unable to initialise");
                        // Reached only if enterErrorState returned; throw null then raises a
                        // NullPointerException.
                        throw null;
                    }
                } else if (state.length != 8) {
                    final int required = roundUpLength(output.length);
                    final byte[] tmp = new byte[required];
                    System.arraycopy(
                        state, state.length - required,
                        tmp, 0, tmp.length);
                    state = tmp;
                    buffer = new byte[roundUpLength(output.length)];
                }
            }

            status = source.process(buffer,
                additionalInput,predictionResistance);
            if (status < 0) {
                return status;
            }

            // 上一块是否与新输出的开头相同
            boolean duplicate = false;
            // Every sizing path gives state and buffer the same length, so the whole block is
            // compared.
            if (state.length <= buffer.length) {
                duplicate = true;
                for (int i = 0; i < state.length; i++) {
                    if (state[i] != buffer[i]) {
                        duplicate = false;
                        break;
                    }
                }
            }
            if (duplicate) {
                // enterErrorState() does not return normally
                DrbgGuard.enterErrorState("Duplicate block detected in DRBG output");
                throw null;
            }

            // Only output.length bytes reach the caller; when output is under 8 bytes the rest of
            // the block stays only in state for the next comparison.
            System.arraycopy(buffer, 0, output, 0, output.length);
            System.arraycopy(buffer, 0, state, 0, state.length);
        }

        // Re-checked after the lock in case the guard entered an error state during the call.
        if (DrbgGuard.isInErrorState()) {
            throw new OperationError(DrbgGuard.getStatusMessage());
        }
        return output.length;
    }

    public HmacDrbg(BlockCipherBackend hmac, byte[] seed)
    {
        this.source = hmac;
        this.state = new byte[0];
        this.buffer = new byte[0];
        this.pendingSeed = seed;
    }

    /**
     * Example: 5 gives 8, 8 gives 8, 20 gives 20.
     */
    public static int roundUpLength(int numBytes) {
        return numBytes < 8
            ? 8
            : numBytes;
    }

    @Override
    public final CipherInstance newEncryptor(CipherAlgorithm cipherAlgorithm) {
        return source.newEncryptor(cipherAlgorithm);
    }

    @Override
    public final CipherInstance newDecryptor(CipherAlgorithm cipherAlgorithm) {
        return source.newDecryptor(cipherAlgorithm);
    }

    @Override
    public final void setKey(byte[] additionalKey) {
        // Emptying both arrays makes the next process call take the growth path and draw a fresh
        // baseline after rekeying.
        DrbgGuard.checkReady();
        synchronized (this)
        {
            state = new byte[0];
            buffer = new byte[0];
            source.setKey(additionalKey);
        }
    }
}
