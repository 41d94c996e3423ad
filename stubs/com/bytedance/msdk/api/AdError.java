// Stand-in for the ad SDK used by the GroMore class (com.galvolix.kkgromore.GroMore).
// This is not the real SDK: it only has the members GroMore calls and does no network work.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public int thirdSdkErrorCode;
    public String message;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
