/*
 * Plain holder of two flags, read access and write access.
 */
package app.layout;

public final class FlagPair {
    public boolean hasReadAccess;
    public boolean hasWriteAccess;
}
