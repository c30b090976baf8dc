// Stand-in for Google's AutocompletePrediction (Places API), under the name the app uses.
package unnamed;

import android.text.style.CharacterStyle;

public final class PlacePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public PlacePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() { return placeId; }
    /**
     * Both text getters ignore the style and return plain strings, whereas AutocompletePrediction
     * applies the style to the parts of the text that match the query.
     */
    public CharSequence getPrimaryText(CharacterStyle style) { return primaryText; }
    public CharSequence getSecondaryText(CharacterStyle style) { return secondaryText; }
}
