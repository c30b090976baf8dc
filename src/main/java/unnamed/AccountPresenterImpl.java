/*
 * Keeps the AddEditClubContract it is given and defines no behaviour of its own.
 */
package unnamed;

public class AccountPresenterImpl implements AccountPresenter {
  private final AddEditClubContract dataSource;

  public AccountPresenterImpl(AddEditClubContract dataSource){
    this.dataSource = dataSource;
  }
}
