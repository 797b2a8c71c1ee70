/*
 * Drives the business module's device calls from an opened Weex page and checks their Android side
 * effects under Robolectric: dialing after a runtime permission grant, downloading a picture from
 * the local training server into external storage, the update check against UpdateManager's latest
 * version, and a question dialog. Each test opens the page, then calls js with a module name, a
 * method and its arguments. Where the method replies, an Answer is passed and its data field is
 * read, or waited for when the reply comes later.
 */
package com.hb.weex;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.hb.common.android.util.EncryptUtils;
import com.hb.update.UpdateManager;
import com.hb.update.net.model.UpdateResponseModel;

import kr.co.namee.permissiongen.GrantPermissionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Phone calls, saving pictures, the update check and pop questions. */
public class DeviceTest extends AppTestCase {

    @Test
    public void callTelAsksForThePermissionThenDials() throws Exception {
        openPage();
        js("business", "callTel", "10086");
        Intent ask = nextStarted();
        assertEquals(GrantPermissionActivity.class.getName(), ask.getComponent().getClassName());
        GrantPermissionActivity grant = start(GrantPermissionActivity.class, ask);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting on the shadow application is not enough, because Robolectric shows no
        // permission prompt: onRequestPermissionsResult is called by hand with the request code
        // the grant activity last recorded, and only then is the dial intent started.
        grant.onRequestPermissionsResult(shadowOf(grant).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // Once the permission is granted, the next number dials with no permission activity in
        // between, and an empty number ends in a toast.
        js("business", "callTel", "10010");
        assertEquals("tel:10010", nextStarted().getDataString());
        js("business", "callTel", "");
        assertEquals("号码不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savePicToMobileSavesThePictureOrAnswersFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openPage();
        js("business", "savePicToMobile", "http://127.0.0.1:18765/pic/logo.png", new Answer());
        // Without WRITE_EXTERNAL_STORAGE, the call opens the permission activity, and the Answer
        // passed here is never read.
        assertEquals(GrantPermissionActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Storage must also report mounted before the save is tried.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The bytes are arbitrary and are served with their exact length, so the saved file can be
        // compared byte for byte.
        final byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        server.getHttpServer().createContext("/pic/logo.png", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            OutputStream out = exchange.getResponseBody();
            out.write(picture);
            out.close();
        });
        String url = "http://127.0.0.1:18765/pic/logo.png";
        final Answer saved = new Answer();
        js("business", "savePicToMobile", url, saved);
        // The reply arrives after the download, so the test waits until data is set before it
        // reads the result map.
        waitFor(() -> saved.data != null);
        Map<?, ?> result = (Map<?, ?>) saved.data;
        assertEquals(1, result.get("result"));
        // The file is expected under DCIM/CER on external storage, named by
        // EncryptUtils.getPassword16 of the URL plus .png, so one URL always maps to one file
        // name. The last broadcast sent must be a media scanner scan for it.
        File file = new File((String) result.get("localPath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/CER"), file.getParentFile());
        assertEquals(EncryptUtils.getPassword16(url) + ".png", file.getName());
        assertArrayEquals(picture, java.nio.file.Files.readAllBytes(file.toPath()));
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());

        final Answer missing = new Answer();
        // No handler is registered here for this picture, and the failed save is expected to reply
        // with result 0.
        js("business", "savePicToMobile", "http://127.0.0.1:18765/pic/none.png", missing);
        waitFor(() -> missing.data != null);
        assertEquals(0, ((Map<?, ?>) missing.data).get("result"));
    }

    @Test
    public void hasNewVersionAnswersWhetherANewerOneIsOut() throws Exception {
        openPage();
        Answer none = new Answer();
        // With no latest version set on UpdateManager the reply is false, and it is read without
        // waiting.
        js("business", "hasNewVersion", none);
        assertEquals(false, ((Map<?, ?>) none.data).get("hasNewVersion"));

        UpdateResponseModel newer = new UpdateResponseModel();
        newer.setVersionCode(2);
        newer.setDownloadUrl("http://127.0.0.1:18765/app.apk");
        // setLatestVersion is static state shared by every test, so the finally block resets it to
        // null even when an assertion fails.
        UpdateManager.setLatestVersion(newer);
        try {
            Answer found = new Answer();
            js("business", "hasNewVersion", found);
            assertEquals(true, ((Map<?, ?>) found.data).get("hasNewVersion"));
            assertSame(newer, ((Map<?, ?>) found.data).get("versionInfo"));
            // updateApp is expected to start an intent whose data is the model's download URL.
            js("business", "updateApp");
            assertEquals("http://127.0.0.1:18765/app.apk", nextStarted().getDataString());
        } finally {
            UpdateManager.setLatestVersion(null);
        }
    }

    @Test
    public void didPopQuestionShowsTheQuestionAndItsOptions() throws Exception {
        openPage();
        // The question is a JSON string with a title and an options array. The dialog must show
        // that title, with the options as its list items in the same order.
        js("business", "didPopQuestion", "{\"title\":\"学习的主体是谁？\",\"options\":[\"教师\",\"学生\",\"家长\"]}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("学习的主体是谁？", shown.getTitle().toString());
        assertEquals(Arrays.asList("教师", "学生", "家长"), Arrays.asList(shown.getItems()));
    }
}
