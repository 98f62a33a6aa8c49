package unnamed;

/**
 * Told when the note of a confirm-page row is tapped for editing.
 */
public interface NoteEditCallback {
    void editNote(int position);
}
