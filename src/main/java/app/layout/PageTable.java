package app.layout;

/**
 * The page table of a stream read in segments, held by StreamSegmentReader beside its segment
 * offsets (tableIndex) and header.
 */
public final class PageTable {
}
