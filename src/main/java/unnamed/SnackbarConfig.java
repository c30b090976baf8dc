/*
 * Holds fixed timing and animation settings for a Snackbar, filled through the nested Builder; a
 * field left unset keeps 0 for an animation, so none is played, and 2000 ms for the duration.
 */
package unnamed;

/**
 * How a Snackbar comes and goes: its enter and exit animations and how long it stays, in ms.
 */
public class SnackbarConfig {
    /**
     * Animation resource ids; Snackbar plays one only when it is non-zero.
     */
    final int enterAnim;
    final int exitAnim;
    final int duration;

    private SnackbarConfig(Builder builder) {
        this.enterAnim = builder.enterAnim;
        this.exitAnim = builder.exitAnim;
        this.duration = builder.duration;
    }

    public static class Builder {
        private int enterAnim;
        private int exitAnim;
        private int duration = 2000;

        public Builder setEnterAnim(int enterAnim) {
            this.enterAnim = enterAnim;
            return this;
        }

        public Builder setExitAnim(int exitAnim) {
            this.exitAnim = exitAnim;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public SnackbarConfig build() {
            return new SnackbarConfig(this);
        }
    }
}
