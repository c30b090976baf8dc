package unnamed;

/**
 * Event bus message for one ball hit; DrillPresenter2 counts each one it receives.
 */
public class BallHitEvent {
}
