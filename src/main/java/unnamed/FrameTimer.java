package unnamed;

/**
 * Measures the time between frames to control game speed.
 */
public final class FrameTimer {

    private static long lastTime;

    /**
     * Starts timing from the current time.
     */
    static {
        lastTime = System.currentTimeMillis();
    }

    /**
     * Returns the milliseconds since the previous call and restarts the count. The first call
     * measures from class load.
     */
    public static long tick() {
        long previousTime = lastTime, thisTime = lastTime = System.currentTimeMillis();
        return thisTime - previousTime;
    }
}
