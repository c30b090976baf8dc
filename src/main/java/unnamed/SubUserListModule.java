/*
 * Binds the sub-user list types: the constructor's SubUserView is returned unchanged, MapperImpl
 * wraps a SubUserRepository from outside the module, and SubUserPresenterImpl combines the view
 * with that data source.
 */
package unnamed;

import dagger.Provides;

/**
 * 子账号模块
 */
@dagger.Module
public class SubUserListModule {

  private SubUserView source;

  public SubUserListModule(SubUserView source) {
    this.source = source;
  }

  @Provides
  public SubUserView provideUserSource() {
    return source;
  }

  @Provides
  public SubUserListPresenter provideUserList(SubUserView source, SubUserDataSource mapper) {
    return new SubUserPresenterImpl(source, mapper);
  }

  @Provides
  public SubUserDataSource provideUserMapper(SubUserRepository create) {
    return new MapperImpl(create);
  }
}
