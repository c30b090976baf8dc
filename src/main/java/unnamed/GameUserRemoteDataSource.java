/*
 * getInstance creates the object on its first call and returns it after that; the public
 * constructor still allows separate instances.
 */
package unnamed;

/**
 * GameUserRepositoryImpl's remote data source: a lazy singleton with no state and no synchronization.
 */
public class GameUserRemoteDataSource {
  private static GameUserRemoteDataSource instance;

  public GameUserRemoteDataSource(){

  }

  public static GameUserRemoteDataSource getInstance(){
    if(instance == null){
      instance = new GameUserRemoteDataSource();
    }
    return instance;
  }
}
