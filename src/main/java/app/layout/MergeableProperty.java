package app.layout;

/**
 * A property value that can be copied into another value of its kind and can take in another's entries.
 */
public interface MergeableProperty extends Copyable {
    MergeableProperty copyTo(MergeableProperty target);

    void mergeFrom(MergeableProperty source);
}
