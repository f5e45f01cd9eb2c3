package rx;

/**
 * A download task as TaskListener hands it on.
 */
public class DownloadInfo {
}
