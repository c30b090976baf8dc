/*
 * Opens or shares files through ACTION_VIEW or SEND intents whose MIME type comes from the file
 * extension. When the type is unknown or the path is under /data/data, openFile asks the user to
 * pick a type. Picks other than audio for /data/data paths go through copyAndOpen, which copies
 * the file in the background into a folder under rootPath on external storage and then views the
 * copy. A static progress dialog is shared by these copy tasks and reset after each one finishes.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.micode.fileexplorer.R;

/**
 * 用于打开文件
 */
public class FileOpener {

	/**
	 * Package-visible wrapper around the private extension lookup, also used by the copy task to
	 * type the source file.
	 */
	static String resolveMimeType(String filepath) {
		return getMimeType(filepath);
	}

	static String dataFolderName = "0_data_data_zepp";
	/**
	 * The TYPE_ values are passed to copyAndOpen and choose both the destination folder and how
	 * the copy is opened; any other value falls back to otherFolderName.
	 */
	static int TYPE_DB = 0;
	static String dbFolderName = "0_db_zepp";
	static int TYPE_IMAGE = 1;
	static String imageFolderName = "0_image_zepp";
	static int TYPE_VIDEO = 2;
	static String videoFolderName = "0_video_zepp";
	static int TYPE_TEXT = 3;
	static String textFolderName = "0_text_zepp";
	static String otherFolderName = "0_other_zepp";

	/**
	 * Computed once when the class loads. Copies land at rootPath + folder + separator + the
	 * source's file name, for example rootPath + "0_db_zepp/x.db" for a db file named x.db.
	 */
	static String rootPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + dataFolderName + File.separator;

	/**
	 * Shared by every copy task and created only when null, so a message set for one type stays
	 * until onPostExecute dismisses the dialog and sets the field back to null.
	 */
	private static ProgressDialog progressDialog = null;

	public static void openFile(final Context context, final String filePath) {
		String mimeType = getMimeType(filePath);
		// An empty or wildcard type means no specific viewer is known. A /data/data path takes the
		// dialog even with a known type, so that the user's choice can route it to copyAndOpen.
		if (TextUtils.isEmpty(mimeType) || TextUtils.equals(mimeType, "*/*")
				|| filePath.startsWith("/data/data")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.dialog_select_type);

			// 在/data/data目录下的文件用户无法直接打开, 需要先copy到sdcard中才能打开
				builder.setItems(new CharSequence[] {
						context.getString(R.string.dialog_type_text),
						context.getString(R.string.dialog_type_audio),
						context.getString(R.string.dialog_type_video),
						context.getString(R.string.dialog_type_image),
						context.getString(R.string.dialog_type_zepp_db) },
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								String type;
								// which is the index into the item array above: 0 text, 1 audio, 2
								// video, 3 image, 4 db. Audio is never copied, and db files
								// outside /data/data are viewed as text/plain.
								switch (which) {
								case 0:
									if (filePath.startsWith("/data/data")) {
										copyAndOpen(context, filePath, TYPE_TEXT);
										return;
									}
									type = "text/plain";
									break;
								case 1:
									type = "audio/*";
									break;
								case 2:
									if (filePath.startsWith("/data/data")) {
										copyAndOpen(context, filePath, TYPE_VIDEO);
										return;
									}
									type = "video/*";
									break;
								case 3:
									if (filePath.startsWith("/data/data")) {
										copyAndOpen(context, filePath, TYPE_IMAGE);
										return;
									}
									type = "image/*";
									break;
								case 4:
									if (filePath.startsWith("/data/data")) {
										copyAndOpen(context, filePath, TYPE_DB);
										return;
									}
									type = "text/plain";
									break;
								default:
									type = "*/*";
								}
	
								Intent intent = new Intent();
								// NEW_TASK lets startActivity work when context is not an
								// Activity.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setAction(Intent.ACTION_VIEW);
								intent.setDataAndType(Uri.fromFile(new File(filePath)), type);
	
								context.startActivity(intent);
							}
						});
				builder.show();
		} else {
			// 文件可以被已知程序打开的MimeType, 直接打开
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(filePath)), mimeType);
			context.startActivity(intent);
		}
	}

	/**
	 * Directories are skipped. Returns null when nodes is empty or holds only directories.
	 */
	public static Intent createShareIntent(ArrayList<FileInfo> nodes) {

		ArrayList<Uri> uris = new ArrayList<Uri>();
		String type = "*/*";
		for (FileInfo node : nodes) {
			if (node.isDir) {
				continue;
			}
			File file = new File(node.filePath);
			// This is overwritten on each pass, so after the loop it holds the last file's type;
			// it is used only in the single-file case.
			type = getMimeType(node.fileName);
			uris.add(Uri.fromFile(file));
		}

		if (uris.size() == 0) {
			return null;
		}

		// For example, two files give ACTION_SEND_MULTIPLE with a list of uris, while one file
		// gives ACTION_SEND with a single stream extra.
		final boolean multiple = uris.size() > 1;
		Intent intent = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE
				: Intent.ACTION_SEND);
		// setting MIME type as */* for files of different types, or setting it
		// as file's type of single file
		if (multiple) {
			intent.setType("*/*");
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		} else {
			intent.setType(type);
			intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
		}
		return intent;
	}

	private static String getMimeType(String filePath) {
		int dotPos = filePath.lastIndexOf('.');
		if (dotPos == -1) {
			return "*/*";
		}
		String ext = filePath.substring(dotPos + 1, filePath.length()).toLowerCase();
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		// The mtz extension gets a fixed type whatever MimeTypeMap returned.
		if (ext.equals("mtz")) {
			mime = "application/miui-mtz";
		}
		return mime != null ? mime : "*/*";
	}

	// 将文件复制到sdcard对应的目录后再打开
	private static void copyAndOpen(final Context context,
			final String filePath, final int type) {
		// The copy runs in doInBackground, off the main thread; onPreExecute and onPostExecute run
		// on the main thread, which shows the dialog and starts the viewer.
		new AsyncTask<Void, Void, Void>() {

			protected Void doInBackground(Void... params) {
				String folderName;
				if (type == TYPE_DB) {
					folderName = dbFolderName;
				} else if (type == TYPE_IMAGE) {
					folderName = imageFolderName;
				} else if (type == TYPE_VIDEO) {
					folderName = videoFolderName;
				} else if (type == TYPE_TEXT) {
					folderName = textFolderName;
				} else {
					folderName = otherFolderName;
				}

				String src = filePath;
				// Only the source's file name is kept, so two files with the same name and type
				// map to the same destination path.
				String dest = rootPath + folderName + File.separator
						+ new File(filePath).getName();

				FileUtils2.copyFile(src, dest);

				return null;
			}

			protected void onPreExecute() {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(context);

					if (type == TYPE_DB)
						progressDialog.setMessage("正在将db文件复制到/sdcard/" + dbFolderName
								+ "/");
					else if (type == TYPE_IMAGE)
						progressDialog.setMessage("正在将图片文件复制到/sdcard/" + imageFolderName
								+ "/");
					else if (type == TYPE_VIDEO)
						progressDialog.setMessage("正在将视频文件复制到/sdcard/" + videoFolderName
								+ "/");
					else if (type == TYPE_TEXT)
						progressDialog.setMessage("正在将文本文件复制到/sdcard/" + textFolderName
								+ "/");
					else
						progressDialog.setMessage("正在将文件复制到/sdcard/" + otherFolderName
								+ "/");

					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
				}

				// Shown on every call, whether the dialog was just created or left over from an
				// earlier task.
				progressDialog.show();
			};

			protected void onPostExecute(Void result) {
				String folderName;
				// Starts from the source's extension type. Db and other-type copies are forced to
				// text/plain, so they skip the image and video branches below.
				String mime = resolveMimeType(filePath);
				
				if (type == TYPE_DB) {
					folderName = dbFolderName;
					mime = "text/plain";
				} else if (type == TYPE_IMAGE) {
					folderName = imageFolderName;
				} else if (type == TYPE_VIDEO) {
					folderName = videoFolderName;
				} else if (type == TYPE_TEXT) {
					folderName = textFolderName;
				} else {
					folderName = otherFolderName;
					mime = "text/plain";
				}

				// The toast appears only if this task finds the dialog still showing. Clearing the
				// field lets the next copy build a dialog with its own message.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;

					Toast.makeText(context,
							"文件已被复制到sd卡" + dataFolderName
									+ folderName, Toast.LENGTH_LONG).show();
				}

				if (mime.startsWith("image") || type == TYPE_IMAGE) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(rootPath + folderName + File.separator + new File(filePath).getName())), "image/*");
					context.startActivity(intent);
				} else if (mime.startsWith("video") || type == TYPE_VIDEO) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(rootPath + folderName + File.separator + new File(filePath).getName())), mime);
					context.startActivity(intent);
				} else if (hasRootExplorer(context) && type == TYPE_DB) {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName("com.speedsoftware.rootexplorer", "com.speedsoftware.rootexplorer.RootExplorer"));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(rootPath + folderName + File.separator + new File(filePath).getName())), "text/plain");
					context.startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(
							Uri.fromFile(new File(rootPath + folderName
									+ File.separator + new File(filePath)
											.getName())), "text/*");

					context.startActivity(intent);
				}
			};
		}.execute();
	}

	private static boolean hasRootExplorer(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/*");
		List<ResolveInfo> resInfos = context.getPackageManager()
				.queryIntentActivities(intent, 0);
		if (!resInfos.isEmpty()) {
			for (ResolveInfo resInfo : resInfos) {
				if (resInfo.activityInfo.packageName
						.equals("com.speedsoftware.rootexplorer")
						&& resInfo.activityInfo.name
								.equals("com.speedsoftware.rootexplorer.RootExplorer")) {
					return true;
				}
			}
		}

		return false;
	}
}
