/*
 * Synchronises sub-users and their clubs between the device and the server. deleteSubUser first
 * re-sends the users and avatars recorded in action feeds of types 4 and 3. It then fetches the
 * sub-user list and reconciles it with local rows keyed by generated id: matching users are
 * updated, local-only users are deleted with their feeds, and server-only members are inserted.
 * selectSubUser deletes a sub-user on the server and then locally, and removeSubUser replaces a
 * user's local clubs with the server's list. Results are posted as SubUserEvent or
 * SubUserDeleteEvent on AppEventBus.
 */
package unnamed;

import android.os.AsyncTask;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.ActionFeeds;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.ClubsRepository;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.net.response.SubUserDeleteResponse;
import com.ixbetia.eagle.net.response.SubUserResponse;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SubUserSyncer implements SubUserRepository {

    private GolfApiService apiService;

    public SubUserSyncer(GolfApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public List<User> getSubUsers(long masterUserId) {
        // Reads only local rows; no network call is made.
        return DBManager.getInstance().listUsersByMasterId(masterUserId);
    }

    @Override
    public void deleteSubUser(long userId) {

        /**
         * 先将用户修改过的数据和头像上传
         * 再从服务器获取子用户列表
         */

        new AsyncTask<String, Void, Void>() {

            // Runs on a pool thread and only uploads; nothing is fetched until onPostExecute, so
            // local edits reach the server before the list is pulled back and compared.
            @Override
            protected Void doInBackground(String... params) {

                // 获取所有更新用户的 feed

                List<ActionFeeds> feedsUpdateUser = DBManager.getInstance().listActionFeedsByType(userId, 4);

                // Each type 4 feed names a user whose edited fields are re-sent;
                // SubUserEditor.updateSubUser writes these feeds. The feeds are not removed here,
                // so a later call sends them again.
                if (feedsUpdateUser != null && feedsUpdateUser.size() > 0) {
                    for (ActionFeeds feeds : feedsUpdateUser) {
                        User user = DBManager.getInstance().findUserById(feeds.getFeed_object_id());
                        ServerRequestManager.getInstance().updateSubUser(user);
                    }
                }

                // 上传用户的头像

                List<ActionFeeds> feedsUpdateUserIcon = DBManager.getInstance().listActionFeedsByType(userId, 3);

                if (feedsUpdateUserIcon != null && feedsUpdateUserIcon.size() > 0) {
                    // Type 3 feeds trigger an avatar upload from the directory named after the
                    // user's local id, which is created if absent.
                    for (ActionFeeds feeds : feedsUpdateUserIcon) {
                        User user = DBManager.getInstance().findUserById(feeds.getFeed_object_id());
                        ServerRequestManager.getInstance().uploadUserIcon(FileUtils.getOrCreateDir(String.valueOf(user.getId())), user);
                    }
                }
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {

                // onPostExecute runs on the main thread after doInBackground returns, which orders
                // the fetch after all the uploads.
                super.onPostExecute(aVoid);

                ServerRequestManager.getInstance().fetchSubUsers(new FetchCallback() {
                    @Override
                    public void onSuccess(SubUserResponse response) {

                        // Without a main user the response is dropped and no event is posted.
                        if (!UserManager.getInstance().hasMainUser()) {
                            return;
                        }

                        if (response != null && response.groups != null && response.groups.size() > 0) {
                            for (SubUserResponse.Group group : response.groups) {
                                List<SubUserResponse.Group.Member> members = group.members;
                                if (members != null && members.size() > 0) {

                                    // The local list is reloaded for each group and compared with
                                    // that group's members alone.
                                    List<User> users =
                                            DBManager.getInstance().listUsersByMasterId(UserManager.getInstance().getMainUser().getId());

                                    HashMap<Long, User> userMap = new LinkedHashMap<>();
                                    HashMap<Long, SubUserResponse.Group.Member> memberMap = new LinkedHashMap<>();

                                    for (User user : users) {
                                        // Keys are generated ids, not local ids; two rows with the
                                        // same generated id collapse to the last one.
                                        userMap.put(user.getGenerated_id(), user);
                                    }

                                    for (SubUserResponse.Group.Member member : members) {
                                        memberMap.put(member.generated_id, member);
                                    }

                                    // 求两个集合的差集，如果存在于 userMap 中而不存在于 memberMap 中则需要从本地删除该用户
                                    // 如果存在于 memberMap 中而不存在于 userMap 中则需要往本地添加该用户
                                    Set<Long> local = userMap.keySet();
                                    for (Long key : local) {

                                        // 判断key是否存于members集合中，如果存在，则更新本地，不存在则删
                                        if (memberMap.containsKey(key)) {
                                            // 更新本地用户

                                            SubUserResponse.Group.Member localMember = memberMap.get(key);

                                            // The member's user_info object is reused as the row
                                            // to write. Its server id moves into s_id and is
                                            // cleared, then replaced by the matching local id so
                                            // that updateUser targets the existing row.
                                            User user = localMember.user_info;

                                            user.setMaster_user_id(UserManager.getInstance().getMainUser().getId());
                                            user.setTeam_id(group.team_id);
                                            user.setConnected(localMember.connected);
                                            user.setSynced(localMember.enable_connect);
                                            user.setGenerated_id(localMember.generated_id);
                                            user.setConnection_confirmed(localMember.connection_confirmed);
                                            user.setAvatar_url(localMember.avatar_url);
                                            user.setHanded(localMember.user_info.getHanded());
                                            user.setS_id(user.getId());
                                            user.setId(null);

                                            User u = userMap.get(key);

                                            if (u != null) {
                                                user.setId(u.getId());
                                                DBManager.getInstance().updateUser(user);
                                            }

                                        } else {
                                            // 删除本地用户
                                            DBManager.getInstance().deleteUserById(userMap.get(key).getId());
                                            // The user's feeds are deleted along with it, so no
                                            // pending upload is replayed for a removed user.
                                            DBManager.getInstance().deleteUserFeeds(userMap.get(key).getId());
                                        }
                                    }

                                    // Second pass: members with no local row are inserted with a
                                    // null id, which leaves the new local id to the database.
                                    for (Long key : memberMap.keySet()) {
                                        if (!userMap.containsKey(key)) {
                                            // 添加本地用户
                                            SubUserResponse.Group.Member localMember = memberMap.get(key);

                                            User user = localMember.user_info;

                                            user.setMaster_user_id(UserManager.getInstance().getMainUser().getId());
                                            user.setTeam_id(group.team_id);
                                            user.setConnected(localMember.connected);
                                            user.setSynced(localMember.enable_connect);
                                            user.setGenerated_id(localMember.generated_id);
                                            user.setConnection_confirmed(localMember.connection_confirmed);
                                            user.setAvatar_url(localMember.avatar_url);
                                            user.setHanded(localMember.user_info.getHanded());
                                            user.setS_id(user.getId());
                                            user.setId(null);

                                            DBManager.getInstance().insertUser(user);
                                        }
                                    }

                                }
                            }
                        }

                        // Posted after reconciliation, including when the response had no groups
                        // or members.
                        AppEventBus.getInstance().post(new SubUserEvent(true));
                    }

                    @Override
                    public void onComplete() {
                        // onComplete posts SubUserEvent(false), separate from the success event.
                        AppEventBus.getInstance().post(new SubUserEvent(false));
                    }
                });
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public void selectSubUser(long userId) {
        // Same flow as SubUserEditor.deleteSubUser: the server delete comes first, local removal
        // happens only on a non-null response, and success is posted either way.
        ServerRequestManager.getInstance().deleteSubUser(userId, new DeleteCallback() {
            @Override
            public void onSuccess(SubUserDeleteResponse response) {
                if (response != null) {
                    // The given id is looked up as the generated id under the current main user. A
                    // null match skips the local delete.
                    User user = DBManager.getInstance().findUserByMasterAndGeneratedId(UserManager.getInstance().getMainUser().getId(), userId);
                    if (user != null) {
                        DBManager.getInstance().deleteUserById(user.getId());
                        DBManager.getInstance().deleteUserFeeds(user.getId());
                    }
                }
                AppEventBus.getInstance().post(new SubUserDeleteEvent(true, ""));
            }

            @Override
            public void onError(String message) {
                AppEventBus.getInstance().post(new SubUserDeleteEvent(false, message));
            }
        });
    }

    @Override
    public List<User> getAllSubUsers() {
        // Delegates to listUnsyncedUsers, which takes no master-user argument.
        return DBManager.getInstance().listUnsyncedUsers();
    }

    @Override
    public void removeSubUser(long userId) {
        // Fetches the user's clubs from the server and replaces the local set with them.
        ServerRequestManager.getInstance().fetchClubs(Long.valueOf(userId), new ClubsRepository.FetchClubsCallback() {
            @Override
            public void onSuccess(FetchClubsResponse clubsResponse) {

                List<Club> clubList = new ArrayList<>();

                FetchClubsResponse.Clubs[] clubs = clubsResponse.getClubs();

                if (clubs != null) {
                    for (FetchClubsResponse.Clubs item : clubs) {
                        Club club = FetchClubsResponse.genClubFromResponse(item);

                        int type = club.getType1();

                        // Each club gets its type1 display name from DBManager.formatClubType
                        // before it is saved.
                        String name = DBManager.getInstance().formatClubType(type);

                        club.setType1_name(name);

                        clubList.add(club);
                    }
                }

                // An empty or missing list leaves the existing local clubs untouched. Otherwise
                // clubs are deleted for the user id on the first downloaded club, and then the
                // full list is inserted.
                if (clubList.size() > 0) {
                    Logger2.logMessage("SubUserListRepositoryImpl", "downloaded club list size = %d", clubList.size());

                    DBManager.getInstance().deleteClubsByUserId(clubList.get(0).getUser_id());
                    DBManager.getInstance().insertClubs(clubList);
                }
            }

            // Failures are ignored: no event is posted and nothing local changes.
            @Override
            public void onError() {

            }
        });
    }

}
