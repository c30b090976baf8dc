/*
 * Installs bundled pro-player packages from an app asset zip into the app's files directory, then
 * parses each package's locale-specific info JSON into PlayerDetail objects holding swing items
 * and analysis-video groups. syncProPackages drives the sequence: it re-extracts when a preference
 * flag is set or the completion marker is missing, then calls loadProList, then re-imports the
 * packages' swings into the database when proData.json carries a new version, and finally, under
 * the same flag, migrates each pro into a user row. The parsed list lives in static state guarded
 * by proListLock. It is built at most once, and getProList and getProById load it lazily.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.ProPackageSwingHelper;
import com.ixbetia.eagle.data.dao.Origins;
import com.ixbetia.eagle.data.dao.Swing;

import unnamed.PlayerDetail.PlayerGroup;
import unnamed.PlayerDetail.PlayerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProPackageManager {
	public static final String TAG = ProPackageManager.class.getSimpleName();
	/**
	 * The zip is copied here and unzipped here, so the package files are found under
	 * proPackagesDir only if the archive's entries sit under a pro_packages folder.
	 */
	public static final String filesDir = ZeppApplication.getAppContext().getFilesDir().getAbsolutePath()
			+ File.separator;
	public static final String proPackagesDir = ZeppApplication.getAppContext().getFilesDir().getAbsolutePath()
			+ File.separator + "pro_packages" + File.separator;
	/**
	 * This empty marker is created only after extraction. Because it lives inside proPackagesDir,
	 * deleting that tree also removes it, and a missing marker forces a fresh copy on the next
	 * sync.
	 */
	public static final String copyCompleteFlag = proPackagesDir + "copy_complete";
	/**
	 * Shared fallback directory for club images, used by resolveClubImage. Per-package images live
	 * in "images" instead.
	 */
	public static final String imageDir = proPackagesDir + "image" + File.separator;
	/**
	 * Set once loadProList has run and never reset here, so later changes on disk are not re-read
	 * into proList.
	 */
	private static boolean proListLoaded = false;
	private static final Object proListLock = new Object();
	private static List<PlayerDetail> proList = null;
	
	/**
	 * Always returns 0. Extraction must come before loadProList because that method reads the
	 * extracted files, and loadProList must come before both loops because they iterate proList.
	 */
	public static int syncProPackages() {
		if (AppPreferences.getInstance().isPrefEnabled("2016072000")
				|| !new File(copyCompleteFlag).exists()) {
			// Deleting the old tree first keeps files from an earlier package set from surviving
			// the new unzip.
			final File proPackagesDir = new File(ZeppApplication.getAppContext().getFilesDir()
					.getAbsolutePath() + File.separator + "pro_packages");
			if (proPackagesDir.exists()) {
				FileUtils3.deleteRecursively(proPackagesDir);
			}
			copyAssetToFiles("pro_packages.zip");
			// copyAssetToFiles deletes a partial zip on failure. Extraction is then skipped and
			// the marker stays absent, so the next sync tries again.
			if (new File(filesDir + "pro_packages.zip").exists()) {
				extractPackageZip();
				try {
					new File(copyCompleteFlag).createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		loadProList();

		// The block-local proPackagesDir is out of scope here, so this reads from the static path
		// string. Unparsable content is caught below, which skips the import but still lets the
		// migration step run.
		final String proDataJsonStr = FileUtils.readTextFile(proPackagesDir, "proData.json");
		try {
			JSONObject json = new JSONObject(proDataJsonStr);
			final String newVersion = json.getString("version");
			final String currVersion = AppPreferences.getInstance().getProSwingVersion();
			if (!newVersion.equals(currVersion)) {
				for (final PlayerDetail proData : proList) {
					// Pro swings are stored under the negated package id, for example package 3
					// under user -3. They are all deleted before re-inserting, so an import can
					// never double up.
					DBManager.getInstance().deleteSwingsByUser(-proData.get_id());

				}
				JSONArray swingList = json.getJSONArray("swings");
				for (int i = 0 ; i < swingList.length(); i++) {
					final Pair<Swing, String> swingPair = ProPackageSwingHelper.parseSwing((JSONObject)swingList.get(i));

					final Swing parseSwing = swingPair.first;

					parseSwing.setClient_created(parseSwing.getL_id());
					// Packs the swing's year, month and day with the current hour of the clock
					// into YYYYMMDDHH digit order. The hour does not come from the swing.
					parseSwing.setClient_hour(parseSwing.getYear() * 1000000L + parseSwing.getMonth() * 10000L + parseSwing.getDay() * 100L +
                            Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
					long rowInserted = DBManager.getInstance().insertSwing(parseSwing);

					Origins origins = new Origins();
					origins.setOrigin(swingPair.second);
					// Links the origin string returned by parseSwing to the swing id as read after
					// insertSwing.
					origins.setSwing_id(parseSwing.get_id());
					long originId = DBManager.getInstance().insertOrigins(origins);

					Logger.debugFormat(TAG, "insert swing id = %d, origin id = %d", rowInserted, originId);
				}

				// The version is saved only after every swing is inserted. A JSONException midway
				// leaves the old version, so the next sync deletes the partial import and retries.
				AppPreferences.getInstance().setProSwingVersion(newVersion);
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		// Under the flag, each pro's user row is replaced with one built by UserConverter. Its
		// swings move to the new id, keeping the negated pro id in s_user_id, and the avatar is
		// copied to filesDir/newId/newId. Clearing the flag afterwards makes this run only once.
		if (AppPreferences.getInstance().isPrefEnabled("2016072000")) {
			for (final PlayerDetail proData : proList){
				DBManager.getInstance().deleteUserById(-proData.get_id());
				long newId = DBManager.getInstance().insertUser(UserConverter.toUser(proData));
				final List<Swing> swingList = DBManager.getInstance().listSwingsByUser(-proData.get_id());
				for (Swing swing : swingList){
					swing.setUser_id(newId);
					swing.setS_user_id(-proData.get_id());
					DBManager.getInstance().updateSwing(swing);
				}

				final String localAvatarPath = ZeppApplication.getAppContext().getFilesDir() +
						File.separator + newId + File.separator + newId;

				FileUtils.copyFile(new File(proData.getAvatar_path()).toString(), localAvatarPath);
				Logger.debugFormat(TAG, "add to proIdToClean id =%d", newId);
				MigrationHelper.proFolderIds.add(newId);
			}
			AppPreferences.getInstance().clearFlag20160720();
		}
		return 0;
	}

	private static void extractPackageZip() {
		FileUtils.unzip(filesDir + "pro_packages.zip", filesDir);
	}

	/**
	 * Each id in GolfConstants.clubTypes is read as a package id. The file read is
	 * info.<locale>.json, with the locale taken from a string resource. Empty or unparsable files
	 * skip that package, and each failing stage is logged by name. proListLoaded is set even when
	 * the list ends up empty.
	 */
	public static void loadProList() {
		Logger.debug(TAG, "initProList");
		synchronized (proListLock) {
			if (proListLoaded) {
				return;
			}

			proList = new ArrayList<PlayerDetail>();
			// Retrieve pro-package content from disk
			for (int proId : GolfConstants.clubTypes) {
				Logger.assertTrue(proId > 0);

				// Read JSON data
				final String proPackageDir = getPackageDir(proId);
				final String json = FileUtils.readTextFile(proPackageDir,
						"info." + ZeppApplication.getAppContext().getString(R.string.trainingCenterLocale) + ".json");

				Logger.assertTrue(json != null);
				if (TextUtils.isEmpty(json)) {
					continue;
				}

				// Parse content
				final JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(json);
				} catch (JSONException e) {
					Logger.logException(TAG, e, String.format("Retrieve pro-package %d json.", proId));
					continue;
				}

				Logger.assertTrue(true);
				// Ensure video directory exists
				final String videoDir = getVideosDir(proId);
				// The video directory is created before parsing, so it exists even when the
				// package is then skipped.
				new File(videoDir).mkdirs();


				final PlayerDetail proData = new PlayerDetail();
				try {
					// Parse meta data
					proData.set_id(jsonObject.getLong("pro_package_id"));
					proData.setFname(jsonObject.getString("name"));
					proData.setHeight(jsonObject.getDouble("height"));
					proData.setWeight(jsonObject.getDouble("weight"));
					proData.setBirthday(jsonObject.getString("birthdate"));
					proData.setFell_year(jsonObject.getString("fell_in_love"));
					proData.setTurned_year(jsonObject.getInt("turned_pro"));
					proData.setPosition(jsonObject.getString("position"));
					proData.setLeft_hand(parseHanded(jsonObject.getString("handed")));
					proData.setClub_brand(jsonObject.getString("clubs_brand"));
					proData.setAchievement(jsonObject.getString("achievement"));
					// Image paths are built from the package's images directory without checking
					// that the files exist.
					proData.setAvatar_path(getImagesDir(proId) + jsonObject.getString("pro_avatar"));
					proData.setBackgroud_path(getImagesDir(proId) + jsonObject.getString("background_iphone"));
					proData.setBackgroud_rect_path(getImagesDir(proId) + jsonObject.getString("background_card"));

					try {
						// Parse content data
						final JSONObject itemsInfo = jsonObject.getJSONObject("swings_info");
						final JSONObject videosInfo = jsonObject.getJSONObject("analysis_videos_info");
						final JSONArray itemIds = jsonObject.getJSONArray("swing_ids");
						final JSONArray videoIds = jsonObject.getJSONArray("analysis_videos");

						// A swing parse failure skips video parsing as well. Any failure moves on
						// to the next package and discards the partly filled proData.
						try {
							// Scan ZeppSwingsList #1
							parseSwings(proData, itemsInfo, itemIds);
							try {
								// Scan ZeppVideoList #1
								parseVideos(proData, videosInfo, videoIds);
							} catch (JSONException e) {
								Logger.logException(TAG, e, String.format("Retrieve pro-package %d ZeppVideoList.", proId));
								continue;
							}
						} catch (JSONException e) {
							Logger.logException(TAG, e, String.format("Retrieve pro-package %d SwingsList.", proId));
							continue;
						}
					} catch (JSONException e) {
						Logger.logException(TAG, e, String.format("Retrieve pro-package %d content.", proId));
						continue;
					}
				} catch (JSONException e) {
					Logger.logException(TAG, e, String.format("Retrieve pro-package %d meta.", proId));
					continue;
				}

				proList.add(proData);
			}

			proListLoaded = true;
		}
	}

	/**
	 * Each id in swing_ids is looked up in swingsInfo by its string form, so id 12 reads
	 * swingsInfo["12"]. The pro id goes through Integer.valueOf on its text, so a value outside
	 * int range throws NumberFormatException rather than JSONException.
	 */
	private static void parseSwings(final PlayerDetail proData, final JSONObject swingsInfo, final JSONArray swingIds)
			throws JSONException {
		final Long proId = proData.get_id();
		Logger.assertTrue(0 <= proId);

		for (int i = 0; i < swingIds.length(); i++) {
			final long itemId = swingIds.getLong(i);
			final PlayerItem item = proData.new PlayerItem();
			item.itemId = itemId;

			final JSONObject posJson = swingsInfo.getJSONObject(String.valueOf(itemId));
			item.itemName = posJson.getString("title");
			item.itemCode = posJson.getString("description");
			item.itemExtra = resolveClubImage(Integer
				.valueOf(proId.toString()), posJson.getString("club_image"));
			final JSONObject videoJson = posJson.getJSONObject("video");
			item.itemNote = videoJson.getString("title");
			item.itemLabel = videoJson.getString("description");
			item.endTime = videoJson.getLong("duration");
			item.itemValue = resolveThumbnail(Integer
				.valueOf(proId.toString()), videoJson.getString("thumbnail"));
			item.itemType = videoJson.getInt("camera_position");
			proData.getItems().add(item);
		}
	}

	/**
	 * For each id in analysis_videos, the video id is stored in groupStart, the pro id in
	 * groupType and the duration in groupId.
	 */
	private static void parseVideos(final PlayerDetail proData, final JSONObject videosInfo, final JSONArray videoIds)
			throws JSONException {
		final Long proId = proData.get_id();
		Logger.assertTrue(0 <= proId);

		for (int i = 0; i < videoIds.length(); i++) {
			final long groupId = videoIds.getLong(i);
			final PlayerGroup group = proData.new PlayerGroup();
			group.groupStart = groupId;
			group.groupType = proId.intValue();

			final JSONObject videoJson = videosInfo.getJSONObject(String.valueOf(groupId));
			group.groupName = videoJson.getString("title");
			group.groupLabel = videoJson.getString("description");
			group.groupId = videoJson.getLong("duration");
			group.groupCode = resolveThumbnail(Integer
				.valueOf(proId.toString()), videoJson.getString("thumbnail"));
			proData.getGroups().add(group);
		}
	}

	/**
	 * Only "Right", in any case, yields 0. Every other string, including "Left" or "", yields 1.
	 */
	private static int parseHanded(final String handed) {
		return handed.equalsIgnoreCase("Right") ? 0 : 1;
	}

	/**
	 * For example, id 5 gives proPackagesDir + "5/".
	 */
	private static String getPackageDir(final int proId) {
		return proPackagesDir + String.valueOf(proId) + File.separator;
	}

	private static String getImagesDir(final int proId) {
		return getPackageDir(proId) + "images" + File.separator;
	}

	private static String getVideosDir(final int proId) {
		return getPackageDir(proId) + "Videos" + File.separator;
	}

	/**
	 * Looks in the package's images directory first, then in the shared imageDir. Failing both, it
	 * returns a bare relative file name.
	 */
	private static String resolveClubImage(final int proId, final String clubImage) {
		final String originalPath = getImagesDir(proId) + clubImage;
		if (new File(originalPath).exists()) {
			return originalPath;
		}

		// Fall back to the shared image directory
		String defaultPath = imageDir + clubImage;
		if (new File(defaultPath).exists()) {
			return defaultPath;
		}

		Logger.assertTrue(false);
		return "default_clubimage.jpg";
	}

	/**
	 * Unlike resolveClubImage, this has no shared-directory fallback.
	 */
	private static String resolveThumbnail(final int proId, final String thumbnail) {
		final String originalPath = getImagesDir(proId) + thumbnail;
		if (new File(originalPath).exists()) {
			return originalPath;
		}

		Logger.assertTrue(false);
		return "default_thumbnail.jpg";
	}

	/**
	 * The asset name doubles as the destination name under the files directory. Each stream is
	 * closed in its own try, so a failing close of one still closes the other.
	 */
	private static void copyAssetToFiles(final String path) {
		Logger.debug(TAG, "[copyFileAsset] path=" + path);

		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = ZeppApplication.getAppContext().getAssets().open(path);
			File destFile = new File(ZeppApplication.getAppContext().getFilesDir(), path);
			fos = new FileOutputStream(destFile);
			int len;
			// The asset is copied in 1 KB chunks; on an IOException the partial destination file
			// is removed.
			byte[] buffer = new byte[1024];

			len = is.read(buffer);
			while (len != -1) {
				fos.write(buffer, 0, len);
				len = is.read(buffer);
			}

		} catch (IOException e1) {
			Logger.error(TAG, e1.getMessage());
			new File(ZeppApplication.getAppContext().getFilesDir(), path).delete();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		}
	}

	/**
	 * Does a linear scan comparing the int argument with each long id, and returns null when
	 * nothing matches. Java monitors are reentrant, so the nested locking in ensureLoaded and
	 * loadProList does not block.
	 */
	public static PlayerDetail getProById(final int proId) {
		synchronized (proListLock) {
			ensureLoaded();
			for (final PlayerDetail proData : getProList()) {
				if (proData.get_id() == proId) {
					return proData;
				}
			}
			return null;
		}
	}

	public static List<PlayerDetail> getProList() {
		synchronized (proListLock) {
			ensureLoaded();
			// The caller gets an unmodifiable view of the live list, but the PlayerDetail objects
			// in it can still be changed.
			return Collections.unmodifiableList(proList);
		}
	}

	/**
	 * Callers hold proListLock when calling this.
	 */
	private static void ensureLoaded() {
		if (!proListLoaded) {
			loadProList();
		}

		if (proList == null) {
			throw new NullPointerException("The proList turn out to be a null pointer. "
					+ "This should not happen! If you see this, "
					+ "probality something wrong with execution enviroment!");
		}
	}
}
