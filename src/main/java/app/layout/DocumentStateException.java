package app.layout;

/// <summary>
///     Represents an error where a document is in an invalid state.
/// </summary>
public final class DocumentStateException extends IllegalStateException
{
    /**
     * Unchecked, because it extends IllegalStateException, so callers need not declare it.
     */
    public DocumentStateException(String message)
    {
        super(message);
    }
}
