package ui.gui;

/**
 * Step handler that can be executed and notified of animation state changes.
 */
interface Playable {
    /**
     * Execute the step.
     */
    public void execute();

    /**
     * When animation starts.
     */
    public void onStart();

    /**
     * When animation pauses.
     */
    public void onPause();

    /**
     * When animation stops.
     */
    public void onStop();
}
