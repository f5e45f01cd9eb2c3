package app.speech;

/**
 * One request handed to a Synthesizer through submit().
 */
public class SynthRequest {
}
