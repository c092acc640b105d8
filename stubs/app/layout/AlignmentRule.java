package app.layout;

/**
 * Stand-in for the engine type AlignmentRule: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public interface AlignmentRule {
    /**
     * The paragraph alignment (key 1020: 0 left, 2 right) that follows a writing direction: right for right-to-left,
     * else left (OdfTextImporter, for a paragraph whose alignment follows its text's direction).
     */
    static int fromDirection(boolean rightToLeft) { return rightToLeft ? 2 : 0; }
}
