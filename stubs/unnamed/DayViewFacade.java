// Stand-in for material-calendarview's DayViewFacade, under the name the app uses: a(Drawable) sets
// a day cell's background, a(int) its text colour.
package unnamed;

import android.graphics.drawable.Drawable;

public interface DayViewFacade {
    void a(Drawable background);

    void a(int textColor);
}
