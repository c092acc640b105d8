package app.layout;

/**
 * The loader a layout part reads its shared resources through (IdAllocator keeps one beside its id
 * counter). No caller in the build reads a member of it yet; members come with the callers that use them.
 */
public class ResourceLoader3 {
}
