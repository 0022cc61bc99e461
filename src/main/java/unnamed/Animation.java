package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frame animation drawn from a sprite sheet, used for the bird
 */
public final class Animation {

    /**
     * Frame sprite animation.
     */
    private int frameWidth, frameHeight; // The width and height of the sprite frame
    private int rows, columns; // the number of rows/columns in the image
    private Image image; // the sprite image
    private long elapsed; // The time passed since last update
    private long frameDelay = 40; // time each frame takes to display
    private int frame = 0; // current frame index
    private int loops = 0; // the number of loops this animation has done
    private boolean looping; // a boolean indicator specifying if this animation loops continually
    public int transform, destX, destY;

    public Animation(Image image, long millisPerLoop, int destinationX,
            int destinationY, int frameWidth, int frameHeight, int rows,
            int columns, int looping) {
        this.image = image;
        this.transform = 0;
        this.elapsed = 0;
        this.loops = -1;
        this.destX = 0;
        this.destY = 0;
        // The frame is fixed here at 32x22 in one row of three. loops starts at -1, so every
        // instance loops.
        this.frameWidth = 32;
        this.frameHeight = 22;
        this.rows = 1;
        this.columns = 3;
        if (this.loops < 0) {
            this.looping = true;
        } else {
            this.looping = false;
        }
    }

    /**
     * Updates this sprites animation.
     * @param time
     */
    public final void update(long time) {
        // Advances one frame each time 40 ms accumulate. Leftover time is dropped, so a 100 ms
        // delta still advances only one frame.
        this.elapsed += time;
        if (this.elapsed >= this.frameDelay) {
            this.elapsed = 0;
            this.frame++;

            // Wraps after columns * rows = 3 frames.
            if (this.frame >= (this.columns * this.rows)) {
                this.frame = 0;
                if (!this.looping) {
                    this.loops++;
                }
            }
        }
    }

    public final void draw(Graphics g) {
        if (this.looping) {
            // The source region is at (frameWidth * (frame % columns), frameHeight * (frame /
            // columns)). Frame 2 reads from (64, 0). Only looping animations draw.
            g.drawRegion(image, this.frameWidth * (this.frame % this.columns),
                    this.frameHeight * (this.frame / this.columns), this.frameWidth,
                    this.frameHeight, transform, destX, destY, Graphics.TOP | Graphics.LEFT);
        }
    }
}
