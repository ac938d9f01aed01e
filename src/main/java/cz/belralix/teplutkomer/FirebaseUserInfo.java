/*
 * Caches the signed-in user's display name, email and profile image file name in the default
 * shared preferences, and keeps the image itself in the app's files directory. saveUserInfo writes
 * only values that differ from the cache. The image is downloaded only when its file name, guessed
 * from the photo URL, changes, and it is then re-encoded as a rounded PNG over the same file. The
 * getters read the cache, giving an empty string for any value never stored, and resetUserInfo
 * clears all three keys.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FirebaseUserInfo {
    private static final String PREF_USER_NAME = "user_name";
    private static final String PREF_USER_EMAIL = "user_email";
    private static final String PREF_USER_IMAGE = "user_image";
    private final Context context;

    public FirebaseUserInfo(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty string when the key is absent, so callers use equals or isEmpty without
     * null checks.
     */
    private static String getFromPref(Context context, final String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, "");
    }

    private String getUserImage() {
        return getFromPref(context, PREF_USER_IMAGE);
    }

    public static void resetUserInfo(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(PREF_USER_NAME);
        editor.remove(PREF_USER_EMAIL);
        editor.remove(PREF_USER_IMAGE);
        editor.apply();
    }

    /**
     * Returns the new file name on success. It returns null when there is no URL, when the name
     * matches the cached one, or when a download, decode or save step fails, and null leaves the
     * cached name unchanged. Only names are compared, so a changed picture behind an unchanged
     * file name is not fetched again.
     */
    private String saveUserImage(Uri photoUri) {
        if (photoUri == null) {
            return null;
        }
        String newImageName = URLUtil.guessFileName(photoUri.toString(), null, null);
        String oldImageName = getUserImage();
        if (oldImageName.equals(newImageName)) {
            return null;
        }
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getFilesDir();
        if (directory == null) {
            return null;
        }
        File newImagePath = new File(directory, newImageName);
        if (!Utils.saveFileFromUrl(newImagePath, photoUri.toString())) {
            return null;
        }
        Bitmap myBitmap = BitmapFactory.decodeFile(newImagePath.getAbsolutePath());
        if (myBitmap == null) {
            return null;
        }
        // The rounded bitmap overwrites the downloaded file, which keeps the guessed name.
        boolean ret = savebitmap(newImagePath, Utils.getRoundedShape(myBitmap));
        return ret ? newImageName : null;
    }

    private boolean savebitmap(File file, Bitmap myBitmap) {
        OutputStream outStream;
        try {
            outStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect here.
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public String getUserEmail() {
        return getFromPref(context, PREF_USER_EMAIL);
    }

    public File getUserImageFile() {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getFilesDir();
        String name = getUserImage();
        // Null before any image name has been cached.
        if (directory == null || name.isEmpty()) {
            return null;
        }
        return new File(directory, name);
    }

    public String getUserName() {
        return getFromPref(context, PREF_USER_NAME);
    }

    public void saveUserInfo(FirebaseUser mAuthUser) {
        if (mAuthUser == null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (!getUserName().equals(mAuthUser.getDisplayName())) {
            editor.remove(PREF_USER_NAME);
            editor.putString(PREF_USER_NAME, mAuthUser.getDisplayName());
        }
        if (!getUserEmail().equals(mAuthUser.getEmail())) {
            editor.remove(PREF_USER_EMAIL);
            editor.putString(PREF_USER_EMAIL, mAuthUser.getEmail());
        }
        // An image name is stored only after its file was saved; apply writes the editor's changes
        // asynchronously.
        String imageName = saveUserImage(mAuthUser.getPhotoUrl());
        if (imageName != null) {
            editor.remove(PREF_USER_IMAGE);
            editor.putString(PREF_USER_IMAGE, imageName);
        }
        editor.apply();
    }
}
