package ui.gui;

/**
 * Specify an animation of swapping in one label for another a quarter of the
 * way through. A null text falls back to the other text, or to no text.
 */
class LabelText {
    private final String firstText;
    private final String secondText;
    private final int steps;
    private int progress = 0;

    LabelText(final String first, final String second, final int steps) {
        this.firstText = first;
        this.secondText = second;
        this.steps = steps;
    }

    void setProgress(final int progress) {
        this.progress = progress > this.steps ? this.steps : progress;
    }

    int getSteps() {
        return this.steps;
    }

    String getText() {
        if (this.progress < this.steps >> 2) {
            return this.firstText != null ? this.firstText : this.secondText != null
                ? this.secondText : "";
        }
        return this.secondText != null ? this.secondText : this.firstText != null ? this.firstText
            : "";
    }

    boolean isAtQuarter() {
        return this.progress == this.steps >> 2;
    }
}
