package app.layout;

/**
 * The character mapper used when no other is set: it leaves every character as it is.
 */
public final class DefaultCharMapper implements CharMapper {
}
