package unnamed;

/**
 * Event bus message for one ball hit; TaskDetailPresenterImpl counts each one it receives.
 */
public class BallHitEvent {
}
