package app.layout;

/** A shared service of the WordML import that ServiceLocator builds once (stringCache); no caller reads it. */
public class StringPool {
}
