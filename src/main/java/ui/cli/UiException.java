package ui.cli;

/**
 * Runtime exception bound to a UI.
 */
class UiException extends RuntimeException {
    /** UI in which the exception occurred. */
    final UI ui;
    
    /**
     * Creates a new exception.
     * @param ui UI in which the exception occurred
     */
    UiException(UI ui) {
        super();
        this.ui = ui;
    }
}
