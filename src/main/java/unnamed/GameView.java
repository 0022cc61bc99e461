package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameView extends GameCanvas implements CommandListener {

    private Command backCommand;
    private GameEngine engine;

    protected GameView(boolean suppressKeyEvents, GameEngine engine) {
        // Key events are always suppressed. Input comes only from pointer callbacks and the Back
        // command.
        super(true);
        this.backCommand = new Command("Back", Command.BACK, 1);
        this.addCommand(backCommand);
        this.setCommandListener(this);

        this.engine = engine;

        // Full screen mode for the game
        this.setFullScreenMode(true);
        
        // Calculate Size
        Constants.screenWidth = getWidth();

    }

    /**
     * Get Graphic from the underlying canvas
     * @return
     */
    public final Graphics getGraphics() {
        return super.getGraphics();
    }

    /**
     * Presses are not forwarded. The top screen acts on release instead.
     */
    public final void pointerPressed(int x, int y) {
        synchronized (engine.screens) {
            if (!engine.screens.isEmpty()) {
                engine.screens.lastElement();
            }
        }
    }

    /**
     * Drags are not forwarded either.
     */
    public final void pointerDragged(int x, int y) {
        synchronized (engine.screens) {
            if (!engine.screens.isEmpty()) {
                engine.screens.lastElement();
            }
        }
    }

    /**
     * Passes the release point to the top screen
     * @param x
     * @param y
     */
    public final void pointerReleased(int x, int y) {
        synchronized (engine.screens) {
            if (!engine.screens.isEmpty()) {
                GameScreen curScreen = (GameScreen) engine.screens.lastElement();
                // Runs under the screens lock, so a tap cannot interleave with the loop's update
                // or draw.
                curScreen.onPointerReleased(x, y);
            }
        }
    }

    /**
     * Called when the midlet is hidden or phone receiving a call
     * Turns on the paused flag, which stops the game loop
     */
    protected final void hideNotify() {
        // Locks the engine, the same monitor that GameEngine.run waits on.
        synchronized (engine) {
            if (!engine.paused) {
                engine.paused = true;
            }
        }
    }

    /**
     * Called when the midlet is shown again,
     * Turns off the paused flag and wakes the game loop
     */
    protected final void showNotify() {
        synchronized (engine) {
            if (engine.paused) {
                engine.paused = false;
            }
            // Notifies even when not paused. A loop that is not waiting simply ignores it.
            engine.notify();
        }
    }


    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            // Shared flag. Whichever screen updates next acts on it and clears it.
            if (!Constants.backPressed) {
                Constants.backPressed = true;
            }
        }
    }
}
