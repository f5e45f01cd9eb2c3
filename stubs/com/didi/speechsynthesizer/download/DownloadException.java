/* Stand-in for the speech SDK's download failure (no registry serves it); callers only pass it on. */
package com.didi.speechsynthesizer.download;

public class DownloadException extends Exception {
}
