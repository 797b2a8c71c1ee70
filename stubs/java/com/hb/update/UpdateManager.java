/**
 * Stand-in for the app-update service: it knows no published version, so it answers "no new
 * version" unless a test's own call sets a newer one.
 */
package com.hb.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.hb.update.net.model.UpdateResponseModel;

public class UpdateManager {

    public interface UpdateCallback {
        /**
         * @param updateStatus 0: a newer version is out, 1: the installed one is the latest
         */
        void onUpdateReturned(int updateStatus, UpdateResponseModel updateResponseModel);
    }

    private static UpdateResponseModel latestVersion;

    public static void setLatestVersion(UpdateResponseModel model) {
        latestVersion = model;
    }

    public static void checkIsUpdateWithPgy(Activity activity, String apiKey, String appKey, UpdateCallback callback) {
        UpdateResponseModel newer = findNewer(activity);
        callback.onUpdateReturned(newer != null ? 0 : 1, newer);
    }

    /**
     * Opens the download address of a newer version, if any.
     */
    public static void pgyUpdate(Activity activity, String apiKey, String appKey) {
        UpdateResponseModel newer = findNewer(activity);
        if (newer != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newer.getDownloadUrl())));
        }
    }

    private static UpdateResponseModel findNewer(Activity activity) {
        try {
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            return latestVersion != null && latestVersion.getVersionCode() > installed ? latestVersion : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
