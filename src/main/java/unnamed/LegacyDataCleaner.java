/*
 * Removes the legacy database file and carries out queued migration cleanup. The public static
 * lists and map are filled outside this class. cleanMigration works through them in a fixed order:
 * users with their swings, swing videos, origin records, action feeds, pro folders, then folder
 * renames. It clears each collection right after its loop, so a second call does nothing until the
 * collections are filled again.
 */
package unnamed;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * legacy data cleaning logic
 */
public class LegacyDataCleaner
{
	private static final String tag = LegacyDataCleaner.class.getSimpleName();
	/**
	 * Maps a user id to an old folder path that cleanMigration renames to <filesDir>/<userId>.
	 */
	public static Map<Long, String> folderRenames = new HashMap<>();
	public static List<Long> deletedUserIds = new ArrayList<>();
	public static List<Long> originSwingIds = new ArrayList<>();
	public static List<Long> videoIds = new ArrayList<>();
	public static List<Long> pendingIds = new ArrayList<>();
	public static List<Long> feedIds = new ArrayList<>();
	public static List<Long> proFolderIds = new ArrayList<>();

	/**
	 * clean legacy user and data
	 */
	public static void cleanLegacyData()
	{
		Logger2.log(tag, "clean legacy");
		// Deletes the zgolf.db file from the app's database path.
		FileUtils3.deleteFile(ZeppApplication.getAppContext().getDatabasePath("zgolf.db").getAbsolutePath());
	}

	/**
	 * clean migration data
	 */
	public static void cleanMigration()
	{
		Logger2.log(tag, "clean Migration");
		for (long userId : deletedUserIds)
		{
			Logger2.log(tag, "delete user id = %d", userId);
			// The user row is removed first, then all swings belonging to that user.
			DBManager.getInstance().deleteUserById(userId);
			DBManager.getInstance().deleteSwingsByUser(userId);
		}
		deletedUserIds.clear();

		for (long swingId : videoIds)
		{
			Logger2.log(tag, "delete video id = %d", swingId);
			DBManager.getInstance().deleteSwingVideoById(swingId);
		}
		videoIds.clear();

		for (long swingId : originSwingIds)
		{
			Logger2.log(tag, "delete origin  swingid = %d", swingId);
			DBManager.getInstance().deleteOriginsBySwingId(swingId);
		}
		originSwingIds.clear();

		for (long feedId : feedIds)
		{
			Logger2.log(tag, "delete feed id = %d", feedId);
			DBManager.getInstance().deleteActionFeedById(feedId);
		}
		feedIds.clear();

		for (long proFolderId : proFolderIds)
		{
			// Deletes <filesDir>/<id> and everything in it. For example, id 42 removes
			// <filesDir>/42.
			FileUtils3.deleteRecursively(ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + "/" + proFolderId);
			Logger2.log(tag, "cleanUpMigration clean pro folder %s",
					ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + "/" + proFolderId);
		}
		proFolderIds.clear();

		for (long userId : folderRenames.keySet())
		{
			// The rename result is only logged. A failed rename neither stops the loop nor keeps
			// its entry, because the map is cleared afterwards either way.
			boolean result = FileUtils3.renameFile(folderRenames.get(userId),
					ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + "/" + userId);
			Logger2.log(tag, "cleanUpMigration rename change folder %s to %s, result = %b", folderRenames.get(userId),
					ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + "/" + userId, result);
		}
		folderRenames.clear();
	}
}
