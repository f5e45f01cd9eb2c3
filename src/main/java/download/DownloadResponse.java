/*
 * Plain data holder; fields not filled stay null for URLs and checksums and 0 for sizes.
 */
package download;

/**
 * The server's answer to an update check: the patch and the full apk, each with its MD5 and size.
 */
public class DownloadResponse {
    public String patchUrl;
    public String apkUrl;
    public String patchMd5;
    public String apkMD5;
    public long patchSize;
    public long apkSize;
}
