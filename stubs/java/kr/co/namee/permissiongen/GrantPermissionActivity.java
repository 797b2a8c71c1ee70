/** Stand-in for PermissionGen: a screen that asks for the runtime permissions it is given. */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> denied = PermissionUtils.findDeniedPermissions(this,
                getIntent().getStringArrayExtra("PARAM_PERMISSION_NAME_LIST"));
        if (denied.isEmpty()) {
            onRequestPermissionsResult(0, new String[0], new int[0]);
        } else {
            requestPermissions(denied.toArray(new String[denied.size()]), 0);
        }
    }

    /** All granted: the listener hears of it. The screen closes either way. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted && mGrantedListener != null) {
            mGrantedListener.onGrantSuccess();
        }
        finish();
    }
}
