package unnamed;

import Framework.CGame;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Runs the frame loop on its own thread over a stack of screens. Only the top screen updates, and
 * all screens draw bottom to top, so the game-over screen sits over the play screen.
 */
public final class GameEngine implements Runnable {

    public CGame midlet;
    public GameView canvas; // The GameCanvas
    private Graphics graphics;
    /*
     * Paused the game when phone received a call or hidden
     */
    public boolean paused;
    /**
     * True from construction until run starts. run clears it and keeps looping while it stays
     * false.
     */
    public boolean stopped;
    public Vector screens;

    public GameEngine(CGame midlet) {
        this.midlet = midlet;
        canvas = new GameView(true, this);
        graphics = canvas.getGraphics();
        stopped = true;
        screens = new Vector();
    }

    public final void run() {
        long lastTime, delta, timer;
        stopped = false;
        // The loop ends only if another thread sets stopped back to true.
        while (!stopped) {
            try {
                synchronized (this) {
                    if (paused) {
                        // wait releases this monitor. GameView.showNotify clears paused and
                        // notifies this object.
                        wait();
                        FrameTimer.tick();
                    }
                }
                lastTime = System.currentTimeMillis();

                // Update Keystates
                canvas.getKeyStates();

                // Update Game Screens
                synchronized (screens) {
                    if (screens.size() != 0) {
                        GameScreen curScreen =
                                (GameScreen) screens.lastElement();
                        if (curScreen != null) {
                            // tick measures from the previous frame, or from the wake-up
                            // after a pause.
                            curScreen.update(FrameTimer.tick());
                        }
                    }
                }

                // Draw Game Screens
                synchronized (screens) {
                    // Drawing happens under the screens lock, so screens added or removed from the
                    // UI thread never change the list mid-enumeration.
                    for (Enumeration e = screens.elements(); e.hasMoreElements();) {
                        GameScreen curScreen = (GameScreen) e.nextElement();
                        curScreen.draw(graphics);
                    }
                }
                // Unlocked: flushGraphics waits for the event thread, which locks screens for taps.
                canvas.flushGraphics();

                delta = System.currentTimeMillis() - lastTime;
                // Pads each frame to 33 ms, about 30 frames per second. A 12 ms frame sleeps 21
                // ms; frames of 33 ms or more sleep 0.
                timer = 33L - delta;
                timer = timer > 0 ? timer : 0;

                // Sleep the specified milliseconds 
                Thread.sleep(timer);
            } catch (InterruptedException e) {
                // Interruption is only logged, and the loop carries on.
                e.printStackTrace();
            }
        }
        stopped = true;
    }

    /**
     * Add a new screen to play list
     * @param newScreen new GameScreen
     */
    public final void addScreen(GameScreen newScreen) {
        // lock the list first
        synchronized (screens) {
            // Adding a screen that is already in the list does nothing.
            if (!screens.contains(newScreen)) {
                screens.addElement(newScreen);
            }
        }
    }

    /**
     * Remove a screen 
     * @param screen current GameScreen
     */
    public final void removeScreen(GameScreen screen) {
        // lock the list first
        synchronized (screens) {
            // dispose runs even if the screen is not in the list.
            screen.dispose();
            screens.removeElement(screen);
        }
    }
}
