// Stand-in: the one breaker FontCacheManager puts in its font lookup chain; no file shows its work, and no lookup reads it.
package app.layout;

public class Page extends FontLineBreaker {
}
