package app.layout;

/** What a section's data holds while TextLineRenderer lays out a shape group's segment (it casts segmentSection.data to it). No file uses a member of it yet; its members come when the files that use them land. */
public final class LayoutFragmentChain {
}
