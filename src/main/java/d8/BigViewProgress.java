/*
 * Holds a float progress and a source string; toString labels them BigViewProgressData.
 */
package d8;

public class BigViewProgress {
    public float progress;
    /**
     * 大图来源
     */
    public String source;

    @Override
    public String toString() {
        return  "BigViewProgressData{" +
                "progress=" + progress +
                ", source='" + source + '\'' +
                '}';
    }
}
