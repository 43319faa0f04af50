package unnamed;

public class IntInterpolator {

    /**
     * The int at fraction of the way from startValue to endValue.
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        return (int) (startValue + fraction * (endValue - startValue));
    }
}
