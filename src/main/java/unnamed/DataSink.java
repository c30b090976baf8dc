/*
 * A consumer of sport data items, fetched from BthManager. SportDataHandler calls saveData,
 * onSportData and removeData for message codes 2, 3 and 4 when a sink is set.
 */
package unnamed;

import com.ixbetia.FlashContent;

public interface DataSink {
  public void saveData(SportDataItem item);

  public void onSportData(SportDataItem item);

  public Long findTimestamp(long timestamp);

  public void removeSubscriber(String name);

  public void addSubscriber(String name);

  public void setFlashContent(FlashContent flashContent_type);

  public void flushData();

  public void clearData();

  public void deleteUntil(long timestamp);

  public void removeData(SportDataItem item);

  public void setFlashMode(FlashContent mode);
}
