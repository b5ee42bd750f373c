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
     * When animation stops.
     */
    public void stop();

    /**
     * When animation pauses.
     */
    public void onPause();

    /**
     * When animation resumes.
     */
    public void resume();
}
