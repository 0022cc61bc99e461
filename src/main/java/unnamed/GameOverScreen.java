/*
 * Shows the result over the frozen play screen after the bird lands dead: the engine still draws
 * the play screen underneath but updates only the top screen. On creation it reads the stored best
 * score and saves the run's score if it beats it. Its buttons reset the play screen beneath it,
 * open the rate alert, or replace both screens with a new menu.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

/**
 * Shown over the play screen when the bird dies; keeps the best score.
 */
public final class GameOverScreen implements GameScreen {

    private GameEngine engine;
    private PlayScreen playScreen;
    private Rect replayButton, menuButton, rateButton;
    private int bestScore;

    public GameOverScreen(GameEngine engine, PlayScreen playScreen) {
        this.playScreen = playScreen;
        this.engine = engine;

        Assets.getInstance().loadGameOverImages();

        this.replayButton = new Rect(43, 211 * Constants.scale, 240, 50);
        this.menuButton = new Rect(0, 278 * Constants.scale, 72, 40);
        this.rateButton = new Rect(169, 222, 72, 40);

        try {
            // If reading or parsing the record fails, bestScore keeps its default of 0.
            this.bestScore = Integer.parseInt(ScoreStore.loadScore(0));
        } catch (Exception e) {
            System.out.println("Error level packs");
        }

        // Example: a stored best of 5 and a score of 7 set bestScore to 7 and save "7"; a score of
        // 5 leaves the record as it is.
        if (this.playScreen.score > this.bestScore) {
            try {
                this.bestScore = this.playScreen.score;
                ScoreStore.saveRecord("FlappyBird", 0, String.valueOf(this.playScreen.score).getBytes());
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
        }
    }

    public final void onPointerReleased(int x, int y) {
        if (this.replayButton.contains(x, y)) {
            // Removing this screen leaves the reset play screen on top, so it gets updates and
            // taps again.
            this.engine.removeScreen(this);
            this.playScreen.reset();
        } else if (this.rateButton.contains(x, y)) {
            this.engine.midlet.showRateAlert();
        } else if (this.menuButton.contains(x, y)) {
            // The play screen goes first so its game images are released before the menu
            // constructor loads its own.
            this.engine.removeScreen(this.playScreen);
            this.engine.removeScreen(this);
            this.engine.addScreen(new MenuScreen(engine));
        }
    }

    public final void update(long time) {
        if (Constants.backPressed) {
            this.engine.removeScreen(this.playScreen);
            this.engine.removeScreen(this);
            this.engine.addScreen(new MenuScreen(engine));
            Constants.backPressed = false;
        }
    }

    public final void draw(Graphics g) {
        g.drawImage(Assets.getInstance().winBackgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        g.drawString("" + this.bestScore, 183, (int) (167 * Constants.scale), Graphics.TOP
                | Graphics.LEFT);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        g.drawString("" + this.playScreen.score, 183, (int) (123 * Constants.scale), Graphics.TOP
                | Graphics.LEFT);
        // Holds for a new best, since bestScore was raised to the score, and also for a tie with
        // the stored best.
        if (this.playScreen.score >= this.bestScore) {
            g.drawImage(Assets.getInstance().medalImage, 36, (int) (135 * Constants.scale),
                    Graphics.TOP | Graphics.LEFT);
            g.drawImage(Assets.getInstance().newLabelImage, 142, (int) (151 * Constants.scale),
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void dispose() {
        Assets.getInstance().releaseGameOverImages();
        Runtime.getRuntime().gc();
    }
}
