/*
 * Describes one update download, either a patch or a full package, with the URL to fetch plus the
 * checksum and size of both. from turns a DownloadResponse into an instance by choosing the URL,
 * and Builder fills the public fields one at a time. build returns the same instance it has been
 * filling, so setters called after build still change that object.
 */
package download;

import android.text.TextUtils;

public class DownloadInfo {
    public String downloadUrl;
    public String patchMD5;
    public String apkMD5;
    public long patchSize;
    public long apkSize;
    public boolean isApk;

    public static DownloadInfo from(DownloadResponse response) {
        if (response == null) {
            return null;
        }

        // A null or empty patchUrl means there is no patch. For example, patchUrl "" with apkUrl
        // set gives isApk true and downloadUrl equal to apkUrl. Otherwise the patch URL is used,
        // even if apkUrl is also present.
        boolean needFullPackage = TextUtils.isEmpty(response.patchUrl);
        String downloadUrl = needFullPackage ? response.apkUrl : response.patchUrl;
        String patchMD5 = response.patchMd5;
        String apkMD5 = response.apkMD5;
        long patchSize = response.patchSize;
        long apkSize = response.apkSize;

        // Both checksums and both sizes are copied whichever branch was taken, so callers read
        // isApk to know which pair matches downloadUrl.
        return new Builder()
                .setApk(needFullPackage)
                .setApkMD5(apkMD5)
                .setApkSize(apkSize)
                .setPatchMD5(patchMD5)
                .setPatchSize(patchSize)
                .setDownloadUrl(downloadUrl)
                .build();
    }

    public static class Builder {

        public DownloadInfo info;

        public Builder() {
            info = new DownloadInfo();
        }

        public Builder setDownloadUrl(String downloadUrl) {
            info.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setPatchMD5(String patchMD5) {
            info.patchMD5 = patchMD5;
            return this;
        }

        public Builder setPatchSize(long patchSize) {
            info.patchSize = patchSize;
            return this;
        }

        public Builder setApkMD5(String apkMD5) {
            info.apkMD5 = apkMD5;
            return this;
        }

        public Builder setApkSize(long apkSize) {
            info.apkSize = apkSize;
            return this;
        }

        public Builder setApk(boolean isApk) {
            info.isApk = isApk;
            return this;
        }

        public DownloadInfo build() {
            return info;
        }
    }
}
