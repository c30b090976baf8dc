package unnamed;

/** Told what the user chose in the rating dialog. */
public interface RatingDialogListener {
    /** The user put the rating off. */
    void onRemindLater();

    /** The user went to rate the app in the store. */
    void onRate();

    /** The user chose to send feedback, with the number of stars picked. */
    void onFeedback(int rate);
}
