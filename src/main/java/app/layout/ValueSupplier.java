/*
 * Exposes a Reference through getSource; each implementer chooses what it returns.
 */
package app.layout;

import app.codec.Reference;

public interface ValueSupplier
{
    Reference getSource();
}
