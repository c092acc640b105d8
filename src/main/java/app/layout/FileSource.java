/*
 * Base class for a source that opens at most one path at a time. Subclasses decide what to accept,
 * how to resolve paths, and what to do on open and close. Being open means path is non-null.
 */
package app.layout;

import app.codec.PathUtil;
import app.codec.StringUtil;

public abstract class FileSource
{
    public String path;
    public String altPath;
    public String mode;
    public boolean remote;

    public final boolean open(String s, String s1, String s2, boolean flag, boolean flag1)
    {
        // Fails without calling the subclass when already open or when s has no text.
        if (isOpen() || !StringUtil.hasText(s))
        {
            return false;
        }
        if (!accepts(s, flag))
        {
            return false;
        }
        // Paths are resolved by the subclass, then normalized; altPath is set only when s1 has
        // text. onOpened receives the normalized values.
        path = PathUtil.normalize(resolvePath(s));
        if (StringUtil.hasText(s1))
        {
            altPath = PathUtil.normalize(resolvePath(s1));
        }
        mode = s2;
        remote = flag1;
        onOpened(path, altPath, s2, flag1);
        return true;
    }

    public final boolean openSimple(String s, boolean flag, boolean flag1)
    {
        return open(s, "", "", flag, flag1);
    }

    public abstract boolean accepts(String s, boolean flag);

    public abstract String resolvePath(String s);

    public abstract void onOpened(String s, String s1, String s2, boolean flag);

    public abstract void onClose();

    public final boolean isOpen()
    {
        return path != null;
    }

    public final void close()
    {
        if (!isOpen())
        {
            return;
        } else
        {
            // onClose runs while the fields still hold the open values; remote is not cleared.
            onClose();
            path = null;
            altPath = null;
            mode = null;
            return;
        }
    }
}
