package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Represent a Game Screen
 */
public interface GameScreen {

    /**
     * Handles pointer input
     * @param x the x coordinate of the pointer release
     * @param y the y coordinate of the pointer release
     */
    public void onPointerReleased(int x, int y);

    /**
     * Main update function for this game screen
     * @param time delta time between frame
     */
    public void update(long time);

    /**
     * Main render function for this game screen
     * @param g surface graphics
     */
    public void draw(Graphics g);

    /**
     * Exit clean up
     */
    public void dispose();
}
