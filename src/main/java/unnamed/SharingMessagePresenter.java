/*
 * Extends PlayerControl with sharing-message lookup by position, a refresh, and marking a message
 * read by position.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.SharingMessageData;

import java.util.List;

public interface SharingMessagePresenter extends PlayerControl {

    List<SharingMessageData> getSharingMessages(int position);

    void refreshSharingMessages();

    void markSharingRead(int position);
}
