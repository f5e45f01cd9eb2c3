/* Stand-in for the capture SDK's voice player (a sound device): keeps what it was asked to play and whether it plays; sounds nothing. */
package common;

import android.media.MediaPlayer;

public class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    public Object playing;
    public MediaPlayer.OnCompletionListener completionListener;

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public void playRaw(int resId) {
        playing = resId;
    }

    public void playFile(String path) {
        playing = path;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void stop() {
        playing = null;
    }
}
