/*
 * Turns app files into content URIs through FileProvider, using the package name plus ".provider"
 * as the authority, and can attach such a URI to an intent with read permission.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {
  public static String getAuthority(Context context) {
    // FileProvider only resolves URIs for this authority if a provider with the same authority
    // string is declared for the app.
    return context.getPackageName() + ".provider";
  }

  public static Intent addFileUriToIntent(Context context, File file, Intent intent) {
    Uri imageUri =
        FileProvider.getUriForFile(context, getAuthority(context), file);
    // The grant names this app's own package and covers both read and write access.
    context.grantUriPermission(context.getPackageName(), imageUri,
        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

    // The type the caller set stays; setData alone would clear it.
    intent.setDataAndType(imageUri, intent.getType());
    // Adding the read flag to the intent lets the component that receives it open the URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    return intent;
  }

  public static Uri getFileUri(Context context, File file) {
    Uri imageUri =
        FileProvider.getUriForFile(context, getAuthority(context), file);

    return imageUri;
  }
}
