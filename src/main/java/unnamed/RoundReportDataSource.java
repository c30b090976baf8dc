/*
 * Mixes styles: getRoundReport returns an RxJava Observable, getProfile returns a value directly,
 * and loadRoundReport takes a user id and returns nothing.
 */
package unnamed;

import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

import rx.Observable;

/**
 * Fetches and loads a round report for a user.
 */
public interface RoundReportDataSource {
  Observable<RoundReportResponse> getRoundReport();

  UserProfileEntity getProfile();

  void loadRoundReport(long userId);
}
