package unnamed;

/**
 * Event bus message for one ball hit; DrillTaskPresenter counts each one it receives.
 */
public class BallHitEvent {
}
