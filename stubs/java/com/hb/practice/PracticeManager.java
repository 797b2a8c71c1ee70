/** Stand-in for the maker's practice module: holds the exam endpoints and platform info. */
package com.hb.practice;

import com.hb.practice.net.model.exam.PracticeExamInterfaceParams;
import com.hb.practice.net.model.exam.PracticeExamPlatformInfo;

public class PracticeManager {

    private static PracticeManager sInstance;

    private PracticeExamPlatformInfo platformInfo;
    private PracticeExamInterfaceParams interfaceParams;

    private PracticeManager() {
    }

    public static synchronized PracticeManager getInstance() {
        if (sInstance == null) {
            sInstance = new PracticeManager();
        }
        return sInstance;
    }

    /** Stores the platform and endpoints used by the paper screens. */
    public void setUrlParams(PracticeExamPlatformInfo platform, PracticeExamInterfaceParams params) {
        this.platformInfo = platform;
        this.interfaceParams = params;
    }

    public PracticeExamPlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    public PracticeExamInterfaceParams getInterfaceParams() {
        return interfaceParams;
    }
}
