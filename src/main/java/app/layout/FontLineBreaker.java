// Stand-in: one breaker of the chain FontCacheManager builds once and hands to each font lookup (LineBreakerChain); no file shows what it breaks or gives, and no lookup reads it.
package app.layout;

public abstract class FontLineBreaker {
}
