/** Stand-in for the app-update service: compares a published version with the installed one. */
package com.hb.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.hb.update.net.model.UpdateResponseModel;

public class UpdateManager {

    public interface UpdateCallback {
        void onUpdateReturned(int updateStatus, UpdateResponseModel updateResponseModel);
    }

    /** Status: a newer version is available. */
    public static final int STATUS_NEW_VERSION = 0;
    /** Status: the installed version is the latest. */
    public static final int STATUS_NO_UPDATE = 1;

    // the published version; only set through setLatestVersion
    private static UpdateResponseModel latestVersion;

    public static synchronized void setLatestVersion(UpdateResponseModel model) {
        latestVersion = model;
    }

    /**
     * Answers 0 with the model when the published version is newer than the installed one,
     * otherwise 1 with null.
     */
    public static void checkIsUpdateWithPgy(Activity activity, String apiKey, String appKey,
                                            UpdateCallback callback) {
        UpdateResponseModel newer = findNewer(activity);
        if (callback == null) {
            return;
        }
        if (newer != null) {
            callback.onUpdateReturned(STATUS_NEW_VERSION, newer);
        } else {
            callback.onUpdateReturned(STATUS_NO_UPDATE, null);
        }
    }

    /**
     * Opens the download page of a newer version, if any.
     */
    public static void pgyUpdate(Activity activity, String apiKey, String appKey) {
        UpdateResponseModel newer = findNewer(activity);
        if (newer == null || newer.getDownloadUrl() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newer.getDownloadUrl()));
        activity.startActivity(intent);
    }

    private static UpdateResponseModel findNewer(Context context) {
        UpdateResponseModel latest;
        synchronized (UpdateManager.class) {
            latest = latestVersion;
        }
        if (latest == null || context == null) {
            return null;
        }
        return latest.getVersionCode() > installedVersionCode(context) ? latest : null;
    }

    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
