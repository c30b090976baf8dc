package unnamed;

/**
 * Lazy singleton with no state and no synchronization.
 */
public class SwingDataHolder {
  private static SwingDataHolder instance;

  public SwingDataHolder(){

  }

  public static SwingDataHolder getInstance(){
    if(instance == null){
      instance = new SwingDataHolder();
    }
    return instance;
  }
}
