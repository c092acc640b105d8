/*
 * Groups up to three comment markers, called master, start and end, under one label. setMarker
 * fills the slot chosen by type 1, 2 or 3. It throws if that slot is already filled or the type is
 * unknown, and only after storing the marker links it back to this object through its state.
 */
package app.layout;

public final class RangeMarker {
    public SpanComment master;
    public SpanComment start;
    public SpanComment end;
    public String label;

    public final void setMarker(final SpanComment marker, int type) {
        switch (type) {
            case 1: {
                if (master != null) {
                    throw new IllegalStateException("Master value already initialized.");
                }

                master = marker;
                break;
            }

            case 2: {
                if (start != null) {
                    throw new IllegalStateException("Start value already initialized.");
                }

                start = marker;
                break;
            }

            case 3: {
                if (end != null) {
                    throw new IllegalStateException("End value already initialized.");
                }

                end = marker;
                break;
            }

            default: {
                throw new IllegalStateException("Unexpected marker type.");
            }
        }

        marker.state = this;
    }
}
