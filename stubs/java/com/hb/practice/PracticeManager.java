/** Stand-in for the maker's practice module: holds the exam addresses and the platform info. */
package com.hb.practice;

import com.hb.practice.net.model.exam.PracticeExamInterfaceParams;
import com.hb.practice.net.model.exam.PracticeExamPlatformInfo;

public class PracticeManager {
    private static PracticeManager sInstance;

    private PracticeExamPlatformInfo platformInfo;
    private PracticeExamInterfaceParams interfaceParams;

    public static synchronized PracticeManager getInstance() {
        if (sInstance == null) {
            sInstance = new PracticeManager();
        }
        return sInstance;
    }

    public void setUrlParams(PracticeExamPlatformInfo platform, PracticeExamInterfaceParams params) {
        this.platformInfo = platform;
        this.interfaceParams = params;
    }

    public PracticeExamPlatformInfo getPlatformInfo() {
        return platformInfo;
    }
}
