/*
 * Carries one voice prompt: its type and text, a path, an event id, and optionally raw audio bytes
 * with offset, length and modify mode, plus a priority flag and a voice id. Constructors range
 * from text only to all twelve fields, and any field a constructor skips keeps the Java default of
 * 0, false or null. The getters and setText are plain accessors.
 */
package d8;

import androidx.annotation.NonNull;

public class VoiceBroadcast {

    public int type;
    public String text;
    public String path;
    public String eventId;
    public int voiceType;
    public int subType;
    public byte[] mp3Data;
    public int modifyMode;
    public long voiceDataOff;
    public long voiceDataLen;
    public boolean isIncreasePriority;
    public String voiceId;


    public void setText(String text) {
        this.text = text;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getEventId() {
        return eventId;
    }

    public String getText() {
        return text;
    }

    public int getVoiceType() {
        return voiceType;
    }

    /**
     * Prints only type, text, path, eventId, voiceType and subType. The audio bytes, offsets,
     * modify mode, priority and voiceId are left out, so two prompts that differ only there print
     * alike.
     */
    @NonNull
    @Override
    public String toString() {
        return "(type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ", subtype=" + subType + ")";
    }

    /**
     * Sets only the text; type and voiceType read 0, and path and eventId read null.
     */
    public VoiceBroadcast(String text) {
        this.text = text;
    }


    public VoiceBroadcast(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public VoiceBroadcast(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    /**
     * The subtype parameter lands in subType, and mp3Data keeps the caller's array rather than a
     * copy. isIncreasePriority stays false and voiceId stays null.
     */
    public VoiceBroadcast(int type, String text, String path, String eventId, int voiceType, int subtype,
                          byte[] mp3Data, int modifyMode, long voiceDataOff, long voiceDataLen) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
        this.subType = subtype;
        this.mp3Data = mp3Data;
        this.modifyMode = modifyMode;
        this.voiceDataOff = voiceDataOff;
        this.voiceDataLen = voiceDataLen;
    }

    /**
     * The only constructor that sets isIncreasePriority and voiceId.
     */
    public VoiceBroadcast(int type,
                          String text,
                          String path,
                          String eventId,
                          int voiceType,
                          int subtype,
                          byte[] mp3Data,
                          int modifyMode,
                          long voiceDataOff,
                          long voiceDataLen,
                          boolean isIncreasePriority,
                          String voiceId
    ) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
        this.subType = subtype;
        this.mp3Data = mp3Data;
        this.modifyMode = modifyMode;
        this.voiceDataOff = voiceDataOff;
        this.voiceDataLen = voiceDataLen;
        this.isIncreasePriority = isIncreasePriority;
        this.voiceId = voiceId;
    }
}
