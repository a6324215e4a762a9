// Stand-in for ffmpeg-kit's ReturnCode (com.arthenica:ffmpeg-kit, not served): the process exit value.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }
}
