/*
 * Empty class with an injectable no-argument constructor, so Dagger can create it.
 */
package unnamed;

import javax.inject.Inject;

/**
 * Source of the user's swing scores that the training lists are built with.
 */
public class ScoreRepository {

    @Inject
    public ScoreRepository() {
    }
}
