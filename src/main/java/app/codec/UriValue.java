package app.codec;

import java.net.URI;
import java.net.URISyntaxException;

/** A parsed URI of a kind: 0 absolute or relative, 1 absolute only, 2 relative only. */
public class UriValue {
    public final URI uri;

    public UriValue(String text, byte kind) throws URISyntaxException {
        URI parsed = new URI(text);
        if (kind == 1 && !parsed.isAbsolute()) throw new URISyntaxException(text, "An absolute URI is expected");
        if (kind == 2 && parsed.isAbsolute()) throw new URISyntaxException(text, "A relative URI is expected");
        this.uri = parsed;
    }

    public boolean isAbsolute() {
        return uri.isAbsolute();
    }

    public URI toUri() {
        return uri;
    }

    /** The file-system path of a file URI; any other URI (relative, or of another scheme) throws IllegalArgumentException. */
    public String getLocalPath() {
        return new java.io.File(uri).getPath();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
