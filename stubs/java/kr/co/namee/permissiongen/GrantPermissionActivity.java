/** Stand-in for PermissionGen: invisible screen that asks for runtime permissions. */
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;

import kr.co.namee.permissiongen.util.PermissionUtils;

public class GrantPermissionActivity extends Activity {

    public interface PermissionGrantListener {
        void onGrantSuccess();
    }

    public static PermissionGrantListener mGrantedListener;

    private static final String PARAM_PERMISSION_NAME_LIST = "PARAM_PERMISSION_NAME_LIST";
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(PARAM_PERMISSION_NAME_LIST);
        if (permissions == null) {
            permissions = new String[0];
        }
        List<String> denied = PermissionUtils.findDeniedPermissions(this, permissions);
        if (denied.isEmpty()) {
            // nothing to ask: report success right away
            notifyGranted();
            finish();
            return;
        }
        requestPermissions(denied.toArray(new String[denied.size()]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && allGranted(grantResults)) {
            notifyGranted();
        }
        finish();
    }

    private static boolean allGranted(int[] grantResults) {
        // an empty result means the request was cancelled
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void notifyGranted() {
        if (mGrantedListener != null) {
            mGrantedListener.onGrantSuccess();
        }
    }
}
