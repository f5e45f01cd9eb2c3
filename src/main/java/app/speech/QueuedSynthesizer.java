/*
 * Speaks text through an engine.SynthTask whose audio pieces arrive in onAudioChunk and are kept
 * in the inherited chunks map, keyed by index, so a reader can pull them in order with next. Each
 * piece first goes to the listener, then is stored, or recorded as a null placeholder when
 * storeChunks is off. A negative index marks the final piece; its absolute value is used as the
 * key and also becomes maxIndex. setHandler must be called before speak, because enqueueChunk and
 * next post message 1 to handler while more audio is still expected.
 */
package app.speech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class QueuedSynthesizer extends BaseSynthesizer {

    public engine.SynthTask synthTask;

    public String serialNumber;

    public int maxIndex;

    public static FileOutputStream logStream;

    public Handler handler;

    public QueuedSynthesizer(Context ctx, SynthesizerConfig configurator) {
        super(ctx, configurator);
    }

    @Override
    public void setSpeed(int speed) {
    }

    /**
     * Clears stored chunks and counters first so that indices from an earlier utterance cannot mix
     * with the new one.
     */
    public void speak(String content) {
        reset();
        ensureSynthTask();
        synthTask.setText(content);
        synthTask.start();
    }

    @Override
    public void speak(String text, String id) {
        speak(text);
    }

    @SuppressLint("NewApi")
    public void onAudioChunk(AudioChunk audioChunk) {
        SpeechLogger.logI("get audio data length: " + audioChunk.audioData.length);

        int currentProgress = audioChunk.progress;
        SpeechLogger.logV("new_progress_callback: " + currentProgress);
        listener.onProgress(this, currentProgress);

        // Order matters: handleIndex sets lastChunkReceived for a final piece before enqueueChunk
        // runs, so no further handler message is sent for it.
        handleIndex(audioChunk);

        enqueueChunk(audioChunk);

    }

    @Override
    public void onResult(String id, boolean result, String info) {
    }


    @Override
    public void cancel() {
        if(synthTask != null) {
            synthTask.cancel();
        }
    }

    /**
     * 返回从1开始第一个既不在set中、也不在已缓存语音块中的序号
     */
    public int findMissingIndex(Set<Integer> set) {
        TreeSet<Integer> treeSet = new TreeSet<>();
        if (set != null) {
            treeSet.addAll(set);
        }
        synchronized (chunks) {
            for (int i = 0; i < chunks.size(); i++) {
                treeSet.add(chunks.keyAt(i));
            }
        }
        // Walks the sorted set upward from 1 and stops at the first gap: keys {1,3} give 2, while
        // set {2} plus keys {1,3} give 4.
        int num = 1;
        Iterator<Integer> iterator = treeSet.iterator();
        while (iterator.hasNext()) {
            int next = iterator.next();
            if (num != next) {
                break;
            }
            num++;
        }
        return num;
    }

    private void enqueueChunk(AudioChunk audioChunk) {
        listener.onAudioData(this, audioChunk.audioData, (audioChunk.index < 0), 0);
        synchronized (chunks) {
            // A final piece arrives with a negative index, so taking the absolute value keeps the
            // keys contiguous; for example, -3 is stored under 3.
            int key = Math.abs(audioChunk.index);
            chunks.put(key, !storeChunks ? null : audioChunk);
        }

        if (!storeChunks && !lastChunkReceived) {
            handler.sendEmptyMessage(1);
        }
    }

    public final void handleIndex(AudioChunk audioChunk) {
        int index = audioChunk.index;
        if (index < 0) { // 结束
            maxIndex = -index;
            lastChunkReceived = true;
            listener.onSynthesisFinished(this, 0, "");
        } else {
            if (index > maxIndex) {
                maxIndex = index;
            }
        }
    }

    @Override
    public boolean isEnded() {
        // Ended only once every contiguous piece from 1 has been read: with keys 1 to 3 stored and
        // 3 final, findMissingIndex returns 4, so readIndex must be 3.
        if (lastChunkReceived) {
            int lastReadIndex = readIndex;
            int missingIndex = findMissingIndex(null);
            if (lastReadIndex == missingIndex - 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        maxIndex = 0;
        super.reset();
    }

    @Override
    public AudioChunk next() {
        synchronized (chunks) {
            // 是否有指定的index
            if (hasChunk()) {

                // readIndex counts the pieces already returned, so the next one is keyed readIndex
                // + 1. If that leaves nothing ready while more is due, the handler is prompted.
                AudioChunk chunk = chunks.get(readIndex + 1);
                readIndex++;
                if (!hasChunk() && !lastChunkReceived) {
                    handler.sendEmptyMessage(1);
                }
                return chunk;
            }

            return null;
        }
    }


    @Override
    public int getMaxIndex() {
        return 0;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Creates the task on first use, passing this synthesizer and the listener; later calls reset
     * and reuse the same task.
     */
    public final void ensureSynthTask() {
        if (synthTask == null) {
            synthTask = new engine.SynthTask(context, config, this, listener);
        } else {
            synthTask.reset();
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
