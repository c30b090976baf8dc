/*
 * Copies bundled asset files into writable app storage so the rest of the app can open them as
 * ordinary files. The static block creates AppConstants.storageDir the first time the class is
 * used, before any copy method runs. The OpenGL, impact-detection and watermark methods call
 * FileUtils3.copyAssetToDir for a fixed list of names, while copyRoundVideoAssets uses
 * copyAssetIfMissing. hasRoundVideos checks for exactly the four videos that copyRoundVideoAssets
 * writes into the files directory, so the two must name the same files.
 */
package unnamed;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.ui.fragment.training.OpenglFragment;

import java.io.File;

/**
 * copy assets to the needed location
 */
public class AssetInitializer
{
	private static final String TAG = AssetInitializer.class.getSimpleName();

	/**
	 * Runs once, when the class is first initialized. mkdirs also creates any missing parent
	 * folders, and its result is ignored, so an existing directory is simply left as it is.
	 */
	static
	{
		File dir = new File(AppConstants.storageDir);
		dir.mkdirs();
	}

	/**
	 * copy the 3d model res to the app files dir
	 */
	public static void copyOpenglAssets()
	{
		// Every OpenGL file goes flat into the root of the app files directory, with no subfolder.
		String gl_t = ZeppApplication.getAppContext().getFilesDir().getAbsolutePath();
		// Publishes the destination folder on OpenglFragment.glTag before any copying starts, so
		// the fragment sees the same path the files are written to.
		OpenglFragment.glTag = gl_t;
		// Each call passes the asset folder "opengl/", the destination folder and a single file
		// name.
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "background.png");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "black.png");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "map_grass_bottom.png");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "map_grass_top.png");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "map_gray_bottom.png");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "map_gray_top.png");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "model_background.gsm");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "model_left_iron.gsm");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "model_left_wood.gsm");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "model_right_iron.gsm");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "model_right_wood.gsm");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "opengl/", gl_t, "shadow.png");

	}

	/**
	 * copy the impact detection model res to the app files dir
	 */
	public static void copyImpactDetectionAssets()
	{
		// The destination mirrors the asset path under the files directory, for example
		// <filesDir>/impactdetection/golf_righthand/frontview/.
		String impactdetectionDir =
				ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + "impactdetection/" +
						"golf_righthand/frontview/";
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/frontview/", impactdetectionDir,
				"AcfGolferPose-faceon-endup_v3.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/frontview/", impactdetectionDir,
				"AcfGolferPose-faceon-enddown_v3.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/frontview/", impactdetectionDir,
				"AcfFrontviewGolferDetector_v2.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/frontview/", impactdetectionDir,
				"AcfGolferPose-faceon-begin_v2.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/frontview/", impactdetectionDir,
				"AcfGolferPose-faceon-endup_v3.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/frontview/", impactdetectionDir,
				"AcfGolferPose-faceon-enddown_v3.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/frontview/", impactdetectionDir,
				"AcfGolferImpactFore-faceon.model");

		// The same variable is reused for the side-view models, now pointing at the sideview
		// subfolder.
		impactdetectionDir = ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator +
				"impactdetection/golf_righthand/sideview/";
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/sideview/", impactdetectionDir,
				"AcfSideviewGolferDetector_v2.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/sideview/", impactdetectionDir,
				"AcfGolferPose-side-begin_v3.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/sideview/", impactdetectionDir,
				"AcfGolferPose-side-end_v3.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/sideview/", impactdetectionDir,
				"AcfGolferImpactFore-side.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/sideview/", impactdetectionDir,
				"AcfGolferPose-side-end_v3.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/sideview/", impactdetectionDir,
				"AcfGolferPose-side-begin_v3.model");

		// The club detector models go in the parent golf_righthand folder, one level above the
		// frontview and sideview folders.
		impactdetectionDir =
				ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + "impactdetection/" +
						"golf_righthand/";
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/", impactdetectionDir,
				"AcfGolfDriver16x24Detector.model");
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "impactdetection/golf_righthand/", impactdetectionDir,
				"AcfGolfIron8x14Detector.model");
	}

	/**
	 * copy watermark res
	 */
	public static void copyWatermarkAssets()
	{
		// Both files come from the same "watermark/" asset folder but land in two different
		// StoragePaths folders, watermarkDir and animationDir.
		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "watermark/", StoragePaths.watermarkDir, "zepp_watermark_white.png");

		FileUtils3.copyAssetToDir(ZeppApplication.getAppContext(), "watermark/", StoragePaths.animationDir,
				"club_head_animation.json");
	}

	/**
	 * copy round video res
	 */
	public static void copyRoundVideoAssets()
	{
		// All four videos go into the root of the files directory, and copyAssetIfMissing is used
		// for each of them.
		FileUtils3.copyAssetIfMissing(ZeppApplication.getAppContext(), "round/",
                ZeppApplication.getAppContext().getFilesDir().getAbsolutePath(), "empty_course_video_golf.mp4");
		FileUtils3.copyAssetIfMissing(ZeppApplication.getAppContext(), "round/",
                ZeppApplication.getAppContext().getFilesDir().getAbsolutePath(), "new_zepp_intro_video_golf.mp4");
		FileUtils3.copyAssetIfMissing(ZeppApplication.getAppContext(), "round/",
                ZeppApplication.getAppContext().getFilesDir().getAbsolutePath(), "social_round_record_golf.mp4");
		FileUtils3.copyAssetIfMissing(ZeppApplication.getAppContext(), "round/",
                ZeppApplication.getAppContext().getFilesDir().getAbsolutePath(), "highlight_effect_golf.mp4");
	}


	/**
	 * check if round video res have been copied
	 *
	 * @return true if round video res have been copied
	 */
	public static boolean hasRoundVideos()
	{
		// fileExists is called before the && on each line, so every file is checked even after one
		// is found missing. The result is true only if all four exist.
		boolean success = true;
		success = fileExists("highlight_effect_golf.mp4") && success;
		success = fileExists("social_round_record_golf.mp4") && success;
		success = fileExists("new_zepp_intro_video_golf.mp4") && success;
		success = fileExists("empty_course_video_golf.mp4") && success;
		return success;
	}

	/**
	 * check if one specific file exists at the getFilesDir(){"/"file}
	 *
	 * @param file file name
	 * @return true if the above file exist
	 */
	private static boolean fileExists(String file)
	{
		// Builds <filesDir>/<name> with a literal "/", which matches where copyRoundVideoAssets
		// puts the videos.
		return new File(ZeppApplication.getAppContext().getFilesDir().getAbsolutePath() + "/" + file).exists();
	}

	/**
	 * load the effect audio
	 */
	public static void loadEffectAudio()
	{
		// Copies the whole "effectAudio" asset folder, and FileUtils3 decides where it goes.
		FileUtils3.copyAssetDirectory("effectAudio");
	}

	/**
	 * Has no body. A call only forces class initialization, and with it the static block that
	 * creates storageDir.
	 */
	public static void preload()
	{
	}
}
