package com.hb.weex.net.interfaces;

import android.os.Handler;
import android.os.Looper;

/**
 * 接收网络请求结果的 Handler：what 为请求的动作 id，obj 为 ResultObject
 */
public class MessageHandler extends Handler {
    public MessageHandler(Looper looper) {
        super(looper);
    }
}
