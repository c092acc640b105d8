/*
 * Works out the base locations used to store or resolve resources. The constructor derives
 * baseUri, resolvedBasePath and baseName from the given URL, URI and base path. When a delegate
 * list is supplied, it leaves both paths empty instead. resolvePath and combineWithBase then join
 * names onto those bases, and ensureBaseUri checks for the base directory and creates it if
 * needed.
 */
package app.layout;

import app.codec.ByteArrayUtil;
import app.codec.DefaultRange;
import app.codec.FileSystemUtils;
import app.codec.Formattable;
import app.codec.MessageFormatter;
import app.codec.StringUtil;
import app.codec.UriUtil;

public class ResourceLocator
{
    public ResourceLocator(String resourceUrl, EpubItemList delegate, String resourceUri,
            String basePath, String errorMessage, boolean force, boolean allowFileOp)
    {
        loader = delegate;
        this.errorMessage = errorMessage;

        String baseName = "";

        if (delegate == null)
        {
            boolean hasUrl = StringUtil.hasText(resourceUrl);
            boolean hasUri = StringUtil.hasText(resourceUri);
            boolean hasBasePath = StringUtil.hasText(basePath);

            if (hasUri)
            {
                baseUri = resourceUri;

                // With file operations allowed, a relative URI is placed under the directory of
                // the resource URL. A rooted URI, or disallowed file operations, keep the URI as
                // given.
                if (!ByteArrayUtil.isRooted(resourceUri) && allowFileOp)
                {
                    String urlDir = "";

                    if (hasUrl)
                        urlDir = ByteArrayUtil.getDirectoryName(ByteArrayUtil.normalizePath(resourceUrl));

                    if (StringUtil.hasText(urlDir))
                        baseUri = ByteArrayUtil.combine(urlDir, baseUri);
                }
            }
            else if (hasUrl)
            {
                baseUri = ByteArrayUtil.getDirectoryName(ByteArrayUtil.normalizePath(resourceUrl));
            }
            else
            {
                baseUri = "";
            }

            // force clears resolvedBasePath. Otherwise the base path, with a leading "." segment
            // removed, takes priority over the URI; for example, "./img" becomes "img".
            if (!force && hasBasePath)
            {
                resolvedBasePath = ResourceLocator.DOT_SEGMENT_PATTERN.replace(basePath, "");
            }
            else if (!force && hasUri)
            {
                resolvedBasePath = resourceUri;
            }
            else
            {
                resolvedBasePath = "";
            }

            // The URL's base name is used when there is one; otherwise a fresh name is generated
            // from Formattable.nextId.
            if (hasUrl)
                baseName = ByteArrayUtil.getBaseName(resourceUrl);
            else
                baseName = MessageFormatter.format("Example.Docs.{0}", Formattable.nextId());
        }
        else
        {
            baseUri = "";
            resolvedBasePath = "";
        }

        this.baseName = baseName;
    }

    public final String resolvePath(String filePath)
    {
        if (UriUtil.isAbsolute(filePath))
            return filePath;

        String dir = resolvedBasePath;
        // Only the file name is kept, so directories in filePath are dropped. For example,
        // "a/b/c.png" with resolvedBasePath "res" is combined from "res" and "c.png".
        String name = ByteArrayUtil.getFileName(filePath);
        return UriUtil.combine(dir, name);
    }

    public final String combineWithBase(String relativePath)
    {
        return ByteArrayUtil.combine(baseUri, relativePath);
    }

    public final void ensureBaseUri()
    {
        // An empty base is an error reported with the message given at construction, and an
        // existing directory is left alone.
        if (!StringUtil.hasText(baseUri))
            throw new IllegalStateException(errorMessage);

        if (!FileSystemUtils.exists(baseUri))
            FileSystemUtils.createDirectory(baseUri);
    }

    public EpubItemList loader;
    public String baseUri;
    public String resolvedBasePath;
    public String baseName;
    public String errorMessage;

    /**
     * Matches a "." at the start followed by the end, a slash or a backslash. So "." and "./x"
     * lose that segment, but "../x" does not match.
     */
    public static DefaultRange DOT_SEGMENT_PATTERN = new DefaultRange("^\\.($|[/\\\\])", 0);
}
