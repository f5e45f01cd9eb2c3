/*
 * Defines the speech synthesizer contract: submitting or speaking text, controlling playback
 * (autoplay, speed, pause, recording, cancel), receiving engine results and events, and exposing
 * the AudioChunkQueue that audio is read from.
 */
package app.speech;

public interface Synthesizer {

    int getVoiceType(String voiceName);

    void cancel();

    void clearQueue();

    void submit(SynthRequest request);


    void setAutoPlay(boolean autoPlay);

    void setSpeed(int speed);

    void speak(String text, String serialNumber);

    void onResult(String id, boolean result, String info);

    void onEvent(String ctl, boolean err, String description, String type, String chunkTTSMode);

    void setPaused(boolean paused);

    AudioChunkQueue getChunkQueue();

    int setRecording(boolean recording);

    int getMaxIndex();

}
