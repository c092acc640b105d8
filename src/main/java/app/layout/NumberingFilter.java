package app.layout;

/** Tells which number format indexes a note reference may use (NoteNumberResolver). */
public interface NumberingFilter {
    boolean accepts(int formatIndex);
}
