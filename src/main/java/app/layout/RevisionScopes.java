// Stand-in: the revision scopes a CopyContext has open (FragmentWalker sets a revised paragraph's cutoff only while none is); no file opens one, so the depth stays 0.
package app.layout;

public final class RevisionScopes
{
    public int depth()
    {
        return 0;
    }
}
