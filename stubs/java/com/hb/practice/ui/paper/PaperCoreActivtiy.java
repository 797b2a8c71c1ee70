/** Stand-in for the maker's practice module: the paper screen, showing what it was given. */
package com.hb.practice.ui.paper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.hb.practice.PracticeManager;
import com.hb.practice.net.model.exam.PracticeExamPlatformInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaperCoreActivtiy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(describe(getIntent().getExtras()));
        setContentView(text);
    }

    /**
     * The extras as sorted key=value lines, then userId= from the practice platform info.
     */
    static String describe(Bundle extras) {
        StringBuilder sb = new StringBuilder();
        if (extras != null) {
            List<String> keys = new ArrayList<String>(extras.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                sb.append(key).append('=').append(extras.get(key)).append('\n');
            }
        }
        PracticeExamPlatformInfo platform = PracticeManager.getInstance().getPlatformInfo();
        sb.append("userId=");
        if (platform != null && platform.getUserId() != null) {
            sb.append(platform.getUserId());
        }
        return sb.toString();
    }
}
