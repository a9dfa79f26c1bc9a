/*
 * Serves string-in, string-out native calls from Unity. UnityInvoke maps a function name to a
 * private helper: CPU name, device identifier, phone brand, clipboard copy and read, saving an
 * image file into the gallery, or an app restart. The identifier helper caches its result in a
 * static field and needs mCurrentContext set first, while the clipboard and gallery helpers use
 * UnityPlayer.currentActivity instead. Gallery saving uses MediaStore on Android 10 (Q) and later,
 * and a direct file copy plus media scan on older versions. Results are "true"/"false" or plain
 * text; an unknown name gives "", while RestartApp and a failed identifier lookup give null.
 */
package com.fenrivan.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.fenrivan.app.MainUnityActivity;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

public class NativeUtility {
    private static String TAG = "NativeUtility";

    /**
     * Preference key for the generated fallback UUID, stored in the file named by
     * kSharedPreferencesName, so the same value is returned across launches.
     */
    private static String kPlayerUUID = "PlayerUUID";
    private static String kSharedPreferencesName = "ADPreferences";
    /**
     * Cache for GetImei. Once non-null, later calls return it at once without touching any
     * context.
     */
    private static String imei;

    /**
     * Matching is case-sensitive, so "getimei" falls through to "". params is read only by
     * CopyToClipboard (the text) and UpdateAlbum (a file path). The helper's result is returned
     * as-is, so callers must handle null from GetImei and RestartApp.
     */
    public static String UnityInvoke(String functionName, String params) {
        if (functionName == null) {
            return "";
        }
        switch (functionName) {
            case "GetCpuName":
                return GetCpuName();
            case "GetImei":
                return GetImei();
            case "GetPhoneBrand":
                return GetPhoneBrand();
            case "CopyToClipboard":
                return CopyToClipboard(params);
            case "GetClipboard":
                return GetClipboard();
            case "UpdateAlbum":
                return UpdateAlbum(params);
            case "RestartApp":
                return RestartApp();
        }
        return "";
    }

    /**
     * Must be assigned by the host before GetImei is called; no other helper reads it.
     */
    public static Context mCurrentContext;

    //获取CPU型号
    private static String GetCpuName() {
        // Result is "<first /proc/cpuinfo line containing 'hardware'>&<Build.HARDWARE>". For
        // example, a line "Hardware : X" with Build.HARDWARE "abc" gives "Hardware : X&abc". If no
        // line matches, the first part stays "" and the result starts with "&"; any read error
        // returns "".
        try {
            // 读取CPU信息
            String[] cpuInfo = {"", ""}; //1-cpuinfo中的hardware行  //2-Build.HARDWARE
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader bufferedReader = new BufferedReader(fr, 8192);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Case-insensitive substring match on the whole line, and the break keeps only the
                // first matching line.
                if (line.toLowerCase().indexOf("hardware") != -1) {
                    cpuInfo[0] = line;
                    break;
                }
            }
            cpuInfo[1] = android.os.Build.HARDWARE;
            bufferedReader.close();
              // cpuInfo[0] is a String, so adding the char '&' concatenates text rather than doing
              // numeric addition.
              return cpuInfo[0] + '&' + cpuInfo[1];

        } catch (Exception e) {
            Log.d(TAG, "[NativeUtility](GetCpuName) error: " + e.getMessage());
            return "";
        }
    }

    private static String GetImei(){
        if(imei!=null) return imei;
        // Without a context, neither ANDROID_ID nor the preferences can be read, so null is
        // returned and nothing is cached; a later call can still succeed.
        if(mCurrentContext==null)
        {
            Log.e(TAG, "[NativeUtility](GetImei)context is null");
            return null;
        }
        try {
            if (imei == null || imei.isEmpty()) {
                String androidId = Settings.Secure.getString(mCurrentContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                // ANDROID_ID is accepted only if it is non-empty and has at least one character
                // other than '0'; otherwise control falls to the UUID step.
                boolean isNotZero = false;
                if(androidId !=null && !androidId.isEmpty()){
                    for (int i = 0; i < androidId.length(); i++) {
                        if (androidId.charAt(i) != '0') {
                            isNotZero = true;
                            break;
                        }
                    }
                }
                if (isNotZero) {
                    Log.i(TAG, "[NativeUtility](GetImei) androidId: " + androidId);
                    imei = androidId;
                    return imei;
                }
            }
        }catch (Exception e) {
            Log.e(TAG, "[NativeUtility](GetImei) error: " + e.getMessage());
        }

        try{
            if (imei == null || imei.isEmpty()) {
                // Fallback step: reuse the UUID saved in private preferences, or generate a random
                // one and save it with apply(), which writes asynchronously. The value then
                // persists until app data is cleared.
                SharedPreferences sp = mCurrentContext.getSharedPreferences(kSharedPreferencesName, Activity.MODE_PRIVATE);
                String uuid = sp.getString(kPlayerUUID, "");
                if (uuid == null || uuid.isEmpty()) {
                    SharedPreferences.Editor editor = sp.edit();
                    uuid = UUID.randomUUID().toString();
                    editor.putString(kPlayerUUID, uuid);
                    editor.apply();
                }
                imei = uuid;
                Log.i(TAG, "[NativeUtility](GetImei) UUID: " + imei);
                return imei;
            }
        } catch (Exception e) {
            Log.e(TAG, "[NativeUtility](GetImei) error: " + e.getMessage());
        }

        // Reached only when the UUID step threw, because that step otherwise always returns.
        return null;
    }

    private static String GetPhoneBrand(){
        return android.os.Build.BRAND;
    }

    /**
     * Returns "true" even when the copy threw; failures show only in the log.
     */
    private static String CopyToClipboard(String des){
        try {
            Log.i(TAG, "[NativeUtility](CopyToClipboard) des: " + des);
            ClipboardManager clipboardManager = (ClipboardManager)UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("data", des));
        } catch (Exception e) {
            Log.e(TAG, "[NativeUtility](SystemCopy) error: " + e.getMessage());
        }
        return "true";
    }

    /**
     * Returns "" unless a primary clip exists and is described as plain text. Only the first item
     * is read; a null getText() throws inside the try and also yields "".
     */
    private static String GetClipboard(){
        String clipboard = "";
        try {
            ClipboardManager clipboardManager = (ClipboardManager)UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if(clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
            {
                clipboard=clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "[NativeUtility](GetClipboard) error: " + e.getMessage());
        }
        return clipboard;
    }

    /**
     * A missing file shows a toast and returns "false". Any other exception also returns "false",
     * with a toast only when a current activity exists.
     */
    private static String UpdateAlbum(String filePath){
        try {
            Log.i(TAG, "[NativeUtility](UpdateAlbum) filePath: " + filePath);
            Activity activity = UnityPlayer.currentActivity;
            java.io.File file = new java.io.File(filePath);

            if (!file.exists()) {
                Log.e(TAG, "[NativeUtility](UpdateAlbum) File does not exist: " + filePath);
                Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show();
                return "false";
            }

            // Q is API 29. From there on, images go through MediaStore; earlier versions copy into
            // the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return saveImageToGalleryScoped(activity, file);
            } else {
                return saveImageToGalleryLegacy(activity, file);
            }
        } catch (Exception e) {
            Log.e(TAG, "[NativeUtility](UpdateAlbum) error: " + e.getMessage());
            Activity activity = UnityPlayer.currentActivity;
            if (activity != null) {
                Toast.makeText(activity, "保存失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return "false";
    }

    /**
     * Inserts a MediaStore row under Pictures, named after the source file, then streams the
     * file's bytes into it. The MIME type is fixed to image/png whatever the file holds.
     */
    private static String saveImageToGalleryScoped(Context context, java.io.File file) {
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (uri == null) {
                Log.e(TAG, "[NativeUtility] Failed to create MediaStore entry");
                return "false";
            }

            try (java.io.InputStream inputStream = new java.io.FileInputStream(file);
                 java.io.OutputStream outputStream = resolver.openOutputStream(uri)) {

                // The row already exists at this point, so it is deleted before returning to avoid
                // leaving an empty entry in the gallery.
                if (outputStream == null) {
                    Log.e(TAG, "[NativeUtility] Failed to open output stream");
                    resolver.delete(uri, null, null);
                    return "false";
                }

                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            } catch (Exception e) {
                // The entry is already inserted, so it is removed rather than left empty.
                resolver.delete(uri, null, null);
                // Rethrown after cleanup so the outer catch logs it and returns "false".
                throw e;
            }

            Log.i(TAG, "[NativeUtility] Image saved to gallery successfully via MediaStore");
            Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();

            // The source is deleted only when its path contains the app's cache or files directory
            // path; files elsewhere stay in place after the copy.
            if (file.getPath().contains(context.getCacheDir().getPath()) ||
                    file.getPath().contains(context.getFilesDir().getPath())) {
                file.delete();
            }

            return "true";
        } catch (Exception e) {
            Log.e(TAG, "[NativeUtility] saveImageToGalleryScoped error: " + e.getMessage());
            return "false";
        }
    }

    /**
     * Pre-Q path. On API 23 (M) and later, WRITE_EXTERNAL_STORAGE must already be granted; it is
     * only checked here, never requested, and a missing grant returns "false" with a toast.
     */
    private static String saveImageToGalleryLegacy(Context context, java.io.File file) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "[NativeUtility] No WRITE_EXTERNAL_STORAGE permission");
                    Toast.makeText(context, "需要存储权限", Toast.LENGTH_SHORT).show();
                    return "false";
                }
            }

            java.io.File picturesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);

            if (!picturesDir.exists()) {
                // The mkdirs result is not checked. If creation fails, opening the output stream
                // throws and the method returns "false".
                picturesDir.mkdirs();
            }

            // A same-named file already in Pictures is overwritten, because FileOutputStream
            // truncates its target.
            java.io.File destFile = new java.io.File(picturesDir, file.getName());

            try (java.io.InputStream inputStream = new java.io.FileInputStream(file);
                 java.io.OutputStream outputStream = new java.io.FileOutputStream(destFile)) {

                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            }

            // The scan makes the copy visible to gallery apps. It completes asynchronously and its
            // callback only logs, so "true" is returned before the scan finishes.
            MediaScannerConnection.scanFile(context,
                    new String[]{destFile.getAbsolutePath()},
                    new String[]{"image/png"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i(TAG, "[NativeUtility] Media scan completed: " + path);
                        }
                    });

            Log.i(TAG, "[NativeUtility] Image saved to gallery successfully: " + destFile.getAbsolutePath());
            Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();

            if (file.getPath().contains(context.getCacheDir().getPath()) ||
                    file.getPath().contains(context.getFilesDir().getPath())) {
                file.delete();
            }

            return "true";
        } catch (Exception e) {
            Log.e(TAG, "[NativeUtility] saveImageToGalleryLegacy error: " + e.getMessage());
            return "false";
        }
    }

    /**
     * Delegates to MainUnityActivity.doRestart and returns null rather than a status string.
     */
    private static String RestartApp() {
		MainUnityActivity.doRestart();
        return null;
    }
}
