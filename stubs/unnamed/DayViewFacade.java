// Stand-in for material-calendarview's DayViewFacade, under the name the app uses: a day cell's
// background and text colour.
package unnamed;

import android.graphics.drawable.Drawable;

public interface DayViewFacade {
    void setBackgroundDrawable(Drawable background);

    void setTextColor(int textColor);
}
