/*
 * Runs the title menu with three modes kept in menuActive, showAbout and showHelp: the menu with
 * its animated bird and buttons, and the about and help banners. Taps act only in menu mode. The
 * back command, read in update on the loop thread, exits the midlet from the menu and returns to
 * the menu from a banner. Two copies of the ground image scroll left in every mode.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen implements GameScreen {

    private GameEngine engine;
    private Animation bird;
    private boolean menuActive;
    private boolean showAbout;
    private boolean showHelp;
    private Image landImage;
    private Rect playButton, helpButton, aboutButton, rateButton;
    private int groundX1, groundX2;

    public MenuScreen(GameEngine engine) {
        this.engine = engine;
        this.showAbout = false;
        this.showHelp = false;
        this.menuActive = true;
        
        this.groundX1 = 0;
        // The second ground copy starts one screen width to the right so the two tile the strip
        // side by side.
        this.groundX2 = Constants.screenWidth;


        Assets.getInstance().loadMenuImages();

        this.landImage = Assets.getInstance().groundImage;

        // The bird frame is drawn at its destX and destY, set here to birdX and menuBirdY (60,
        // 108).
        this.bird = new Animation(Assets.getInstance().birdImage, 40,
                0, 0, 32, 22, 1, 3, -1);
        this.bird.destX = Constants.birdX;
        this.bird.destY = Constants.menuBirdY;

        this.playButton = new Rect(71, 165, 240, 50);
        this.helpButton = new Rect(3, 223, 72, 40);
        this.aboutButton = new Rect(166, 279 * Constants.scale, 72, 40);
        this.rateButton = new Rect(85, 279 * Constants.scale, 72, 40);
    }
  

    public final void onPointerReleased(int x, int y) {
        if (menuActive) {
            if (this.playButton.contains(x, y)) {
                // The menu is removed first so its dispose releases the shared menu images before
                // the PlayScreen constructor loads the game ones; in reverse order the release
                // would null the new screen's background, ground and bird.
                engine.removeScreen(this);
                engine.addScreen(new PlayScreen(engine));
            } else if (this.helpButton.contains(x, y)) {
                this.showAbout = false;
                this.showHelp = true;
                this.menuActive = false;
            } else if (this.aboutButton.contains(x, y)) {
                this.showHelp = false;
                this.showAbout = true;
                this.menuActive = false;
            } else if (this.rateButton.contains(x, y)) {
                engine.midlet.openReviewPage();
            }
        }
    }

    public final void update(long time) {
        if (this.menuActive) {
            if (Constants.backPressed) {
                Constants.backPressed = false;
                engine.midlet.exit(true);
            }
            this.bird.update(time);
        } else if (this.showAbout) {
            if (Constants.backPressed) {
                this.showHelp = false;
                this.showAbout = false;
                this.menuActive = true;
                // Inside this branch the flag is true, so the toggle always clears it.
                Constants.backPressed = !Constants.backPressed;
            }
        } else {
            if (this.showHelp) {
                if (Constants.backPressed) {
                    this.showHelp = false;
                    this.showAbout = false;
                    this.menuActive = true;
                    Constants.backPressed = !Constants.backPressed;
                }
            }
        }
        // At a 33 ms frame this is 3 px; a frame shorter than 10 ms moves nothing.
        int move = (int) (0.1F * time);
        this.groundX1 -= move;
        this.groundX2 -= move;
        
        // Example with width 240: when groundX1 reaches -240 while groundX2 is 0, groundX1 jumps
        // to 240, behind the other copy; the second check then uses the updated groundX1.
        if( this.groundX1 <= -Constants.screenWidth) {
                this.groundX1 = this.groundX2 + Constants.screenWidth;
            }
            
        if( this.groundX2 <= -Constants.screenWidth) {
                this.groundX2 = this.groundX1 + Constants.screenWidth;
            }
    }

    public final void draw(Graphics g) {
        // Draw the bg
        g.drawImage(Assets.getInstance().backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(Assets.getInstance().groundImage, this.groundX1, (int) (325.0F
                * Constants.scale), Graphics.LEFT | Graphics.TOP);
        g.drawImage(this.landImage, this.groundX2, (int) (325.0F
                * Constants.scale), Graphics.LEFT | Graphics.TOP);

        if (this.menuActive) {
            g.drawImage(Assets.getInstance().menuBackgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
            this.bird.draw(g);
        } else if (this.showAbout) {
            g.drawImage(Assets.getInstance().aboutBannerImage, 26, (int) (113 * Constants.scale),
                    Graphics.TOP | Graphics.LEFT);
        } else if (this.showHelp) {
            g.drawImage(Assets.getInstance().helpBannerImage, 0, (int) (100 * Constants.scale),
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void dispose() {
        Assets.getInstance().releaseMenuImages();
        Runtime.getRuntime().gc();
    }
}
