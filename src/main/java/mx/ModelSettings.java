/*
 * Process-wide holder of the current model type, speaker type, volume and speed, all kept as
 * strings. Each value has an init method that stores the argument only while the field is still
 * null and returns whatever is stored, so the first caller's value wins. A matching set method
 * overwrites the value unconditionally and logs it. Fields are volatile so a value written on one
 * thread is seen on others.
 */
package mx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class ModelSettings {

    public volatile String modelType;
    public volatile String speakerType;
    public volatile String volume;
    public volatile String speed;

    private ModelSettings(){}

    public static ModelSettings getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Holder is loaded on the first getInstance call, so the single instance is created lazily.
     */
    public static class Holder{
        public static final ModelSettings INSTANCE = new ModelSettings();
    }

    public String initModelType(String modelType){

        // For example initModelType("a") then initModelType("b") both return "a"; only
        // setModelType can change it afterwards.
        if( this.modelType == null) {
            this.modelType = modelType;
        }
            return this.modelType;
    }

    public void setModelType(String modelType){
        this.modelType = modelType;
        SpeechLogger.logD("Model sync, update model type:" + modelType);

    }

    public String initSpeed(String speed){
       if( this.speed == null){
           this.speed = speed;
       }
        return this.speed;
    }

    public void setSpeed(String speed){
        this.speed = speed;
        SpeechLogger.logD("Model sync, update speed:" + speed);
    }

    public String initVolume(String volume){
        if(this.volume == null){
            this.volume = volume;

        }
        return this.volume;
    }
    public void setVolume(String volume){
        this.volume = volume;
        SpeechLogger.logD("Model sync, update volume:" + volume);
    }

    public String initSpeakerType(String speakerType){
        if( this.speakerType == null){
            this.speakerType = speakerType;
        }
        return this.speakerType;
    }


    public void setSpeakerType(String speakerType){
        this.speakerType = speakerType;
        SpeechLogger.logD("Speaker sync, update speaker type:" + speakerType);

    }

}
