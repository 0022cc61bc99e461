package unnamed;

import java.util.Random;

public final class Constants {
    
    // The width of the screen
    public static int screenWidth = 240;
    // Screen scale
    public static float scale = 0.8f;
    // Fall acceleration per millisecond
    public static float accelRate = 0.0004f;
    
    // Bounds of the random pipe height
    public static int gapTopMax = 86;
    /**
     * Lower bound, together with gapTopMax, for the pipe gap in Pipe.
     */
    public static int gapTopMin = 40;

   
    // Vertical gap between the pipes of a pair
    public static int gapHeight = 68;

    // width pipe
    public static int pipeWidth = 45;
    // Horizontal distance between pipe pairs
    public static int pipeSpacing = pipeWidth + 100;

    public static int pipeHeight = 222;

    public static Random random = new Random();

    // X of the rightmost pipe pair
    public static int rightmostPipeX = 0;
    // For play Screen

    public static int birdX = 60;
     public static int menuBirdY = 108;

    public static int birdY = 16;

    /**
     * Set by GameView on Back and cleared by the screen that handles it.
     */
    public static boolean backPressed = false;

    /**
     * Cap on downward speed, in px/ms.
     */
    public static float maxSpeed = 1.5f;
}
