/*
 * Displays one full-window text label for an intent opened from JPush. When the intent has extras,
 * the notification title and alert replace the default text. The extra JSON is parsed into a
 * JPushMessageModel, whose action detail value and type are logged along with the raw extra
 * string.
 */
package com.hb.weex.ui.jpushMessage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.hb.common.android.log.Logger;
import com.hb.weex.net.model.jpushmessage.JPushMessageModel;

public class TestActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 这里为了测试，直接简单的显示一个 Activity，包含自定义消息的内容，未做其它处理。

        TextView tv = new TextView(this);
        tv.setText("用户自定义打开的Activity");
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Extras without JSON for a JPushMessageModel skip the log line below.
            Bundle bundle = getIntent().getExtras();
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // The parsed model is used only for logging and never for the displayed text.
            JPushMessageModel pushMsg = JSON.parseObject(extras, JPushMessageModel.class);

            if (pushMsg != null)
                Logger.d("PushDebug", pushMsg.getActionDetail().getValue()+">>>"+pushMsg.getActionDetail().getType());

            // toJSONString serializes the raw extra string, so it is logged as a quoted JSON
            // string.
            Logger.d("PushDebug", JSONArray.toJSONString(extras));

            // Title and content come from separate extras and print as "null" when absent, because
            // of string concatenation.
            tv.setText("Title : " + title + "  Content : " + content );
        }

        // The label fills the window and shows the title and alert when the intent has extras.
        addContentView(tv, new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
    }
}
