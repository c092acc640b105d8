package app.codec;

import java.nio.charset.Charset;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

/**
 * Provides GB18030 under its name and aliases from the runtime's charsets, where the runtime has
 * it; a runtime without it gets no charset from here (null, as any provider answers for a name it
 * does not know).
 */
public final class Gb18030Charset extends CharsetProvider {
    public Charset charsetForName(String name) {
        for (Charset cs : Charset.availableCharsets().values()) {
            if (cs.name().equalsIgnoreCase("GB18030") && (cs.name().equalsIgnoreCase(name) || cs.aliases().contains(name))) return cs;
        }
        return null;
    }

    public Iterator<Charset> charsets() {
        Charset cs = Charset.isSupported("GB18030") ? Charset.forName("GB18030") : null;
        return cs == null ? Collections.<Charset>emptyIterator() : Collections.singletonList(cs).iterator();
    }
}
