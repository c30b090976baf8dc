/*
 * A Dagger module that binds TrainingContentPresenter to a SwingScoreList, built from the
 * ListCallback given at construction and the injected ScoreRepository.
 */
package unnamed;

import dagger.Provides;

/**
 * Gives a training content screen its list presenter, which tells the screen when its items are
 * ready.
 */
@dagger.Module
public class TrainingContentModule {
    private final ListCallback listener;

    public TrainingContentModule(ListCallback listener) {
        this.listener = listener;
    }

    @Provides
    public TrainingContentPresenter providePresenter(ScoreRepository scoreRepository) {
        // The method has no scope annotation, so each injection builds a new SwingScoreList that
        // shares the same listener.
        return new SwingScoreList(listener, scoreRepository);
    }
}
