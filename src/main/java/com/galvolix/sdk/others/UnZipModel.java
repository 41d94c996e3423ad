/*
 * Plain holder of two path strings, localPath and targetPath, each null until its setter is
 * called.
 */
package com.galvolix.sdk.others;

public class UnZipModel {
    private String localPath;
    private String targetPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }
}
