/*
 * A CryptoFailureException built from a message and a cause, both passed unchanged to the
 * superclass.
 */
package app.codec;

public final class WrappedCryptoException extends CryptoFailureException {
	
	public WrappedCryptoException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
