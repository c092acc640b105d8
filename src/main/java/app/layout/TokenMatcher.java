/*
 * Abstract test of whether a token matches, with a name for each matcher.
 */
package app.layout;

public abstract class TokenMatcher {
    public abstract boolean matches(String token);
    
    public abstract String name();
}
