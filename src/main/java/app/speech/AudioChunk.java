/*
 * Carries one synthesized audio piece with its index, progress, error details and serial number.
 */
package app.speech;

public class AudioChunk {

    public int index;
    public int progress;
    public byte[] audioData;

    public int errorNumber;
    public String errorMessage;

    public int totalLength;

    public String serialNumber;


}
