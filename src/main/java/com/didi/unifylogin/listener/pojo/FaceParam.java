/*
 * Holds the values for one face verification step: a token, a URL, a status number and a success
 * flag. Three of its setters return this so calls can be chained, while setFaceStatus returns void
 * and cannot be chained.
 */
package com.didi.unifylogin.listener.pojo;

public class FaceParam {
    public String verifyToken;
    public String faceUrl;
    // 人脸状态
    public int faceStatus;
    // 人脸验证是否成功
    public boolean faceVerified;

    public boolean isFaceVerified() {
        return faceVerified;
    }

    public FaceParam setFaceVerified(boolean faceVerified) {
        this.faceVerified = faceVerified;
        return this;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public FaceParam setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        return this;
    }

    public int getFaceStatus() {
        return faceStatus;
    }

    /**
     * Returns void, unlike the other setters, so it must be called as a separate statement.
     */
    public void setFaceStatus(int faceStatus) {
        this.faceStatus = faceStatus;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public FaceParam setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
        return this;
    }
}
