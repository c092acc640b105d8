package app.codec;

import app.layout.FontLineBreaker;

/**
 * The chain of line breakers FontCacheManager hands to each font lookup (lineBreakerFactory),
 * made once under the manager's lock with the breakers in order and held as given.
 */
public final class LineBreakerChain {
    public final FontLineBreaker[] breakers;

    public LineBreakerChain(FontLineBreaker[] breakers) {
        this.breakers = breakers;
    }
}
