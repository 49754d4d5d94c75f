package p1;

/**
 * Asks the main screen to switch to the bottom tab at position.
 */
public class TabSelectEvent {
    /**
     * Defaults to 0, the first tab, unless set before posting.
     */
    public int position;
}
