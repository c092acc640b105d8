package office.documents.model.support;

/**
 * A class that hands text out in segments to a node writer (TextLineBuilder: one chunk a line, or
 * the '\u2002'-separated segments of a stream). It asks nothing of its implementors.
 */
public interface SegmentSource {
}
