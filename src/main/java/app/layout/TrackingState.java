package app.layout;

/** One of the states EditHistoryList makes and keeps beside its buffers. No file uses a member of it yet. */
public final class TrackingState {
}
