/*
 * Interpolates animated angles in degrees along the shorter arc of the circle.
 */
package j3;

import android.animation.TypeEvaluator;

public class AngleEvaluator implements TypeEvaluator<Number> {
    public static final AngleEvaluator INSTANCE = new AngleEvaluator();

    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        float diff = endValue.floatValue() - start;
        // turn the shorter way round the circle
        if (diff > 180) {
            diff -= 360;
        } else if (diff < -180) {
            diff += 360;
        }

        // Java's % keeps the sign, so results lie between -360 and 360; 350 to 10 at fraction 0.5
        // gives 350 + 0.5 * 20 = 360, and 360 % 360 = 0.
        return (start + fraction * diff) % 360;
    }
}
