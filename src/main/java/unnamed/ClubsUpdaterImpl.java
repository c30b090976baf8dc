/*
 * Refreshes a user's clubs by handing the user to ClubsRepository.fetchClubs. Nothing is added on
 * top, so the results depend entirely on the repository.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.ClubsRepository;

/**
 * ClubsUpdater的实现类
 *
 */
public class ClubsUpdaterImpl implements ClubsUpdater {
  private final ClubsRepository clubsRepository;

  public ClubsUpdaterImpl(ClubsRepository clubsRepository) {
    this.clubsRepository = clubsRepository;
  }

  @Override
  public void updateClubs(User user) {
      clubsRepository.fetchClubs(user);
  }
}
