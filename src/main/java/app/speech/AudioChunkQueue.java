/*
 * Audio pieces are pushed in as bytes and taken back out as AudioChunk objects through next.
 */
package app.speech;

public interface AudioChunkQueue {

    AudioChunk next();

    void push(byte[] data);

    void setEnded(boolean end);
    void flush();
    void reset();
    boolean hasChunk();
    boolean isEnded();

}
