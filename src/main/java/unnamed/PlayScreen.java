package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game play screen
 */
public final class PlayScreen implements GameScreen {

    private GameEngine engine;
    private Image groundImage;
    // bird player class
    private Bird bird;
    // pipes up, pipe down occurs randomly by creating new pipe object
    private Pipe pipes[];
    // Background property
    private int bgVariant, groundX1, groundX2;
    public int score;

    public PlayScreen(GameEngine engine) {
        this.engine = engine;

        this.groundX1 = 0;
        this.groundX2 = Constants.screenWidth;
        
        // Must run before the ground image is read and before the Bird is built, because Bird
        // reads birdImage.
        Assets.getInstance().loadGameImages();

        this.groundImage = Assets.getInstance().groundImage;

        this.bird = new Bird(Constants.birdX, Constants.birdY, "idle");

        // Exactly three pipe pairs, recycled as they scroll off.
        this.pipes = new Pipe[3];
        this.reset();
    }  

    public final void reset() {
        // Picks 1 or 2.
        this.bgVariant = Constants.random.nextInt(2) + 1;
        this.score = 0;

        // With a width of 240, pipes start at x 525, 670 and 815.
        this.pipes[0] = new Pipe();
        this.pipes[0].setX(Constants.screenWidth * 2 + Constants.pipeWidth);
        this.pipes[1] = new Pipe();
        this.pipes[1].setX(this.pipes[0].upX + Constants.pipeSpacing);
        this.pipes[2] = new Pipe();
        this.pipes[2].setX(this.pipes[1].upX + Constants.pipeSpacing);
        
        this.bird.state = "idle";
        this.bird.velocity = 0;
        this.bird.x = Constants.birdX;
        this.bird.y = Constants.birdY;
        
        // rightmostPipeX tracks the rightmost pipe, so recycled pipes land pipeSpacing behind it.
        Constants.rightmostPipeX = this.pipes[2].upX;
    }

    public final void onPointerReleased(int x, int y) {
        // Flap upward unless the bird is dead or above the screen
        if (!this.bird.state.equals("died") && this.bird.y >= 0) {
            // Sets the velocity rather than adding to it, so every flap gives the same lift.
            this.bird.velocity = -0.15f;
        }
    }

    /**
     * Main game play update, include updating sprites positions
     * @param delta delta time between frame
     */
    public final void update(long delta) {
        // Check Back and Switch to MenuScreen
        if (Constants.backPressed) {
            // Removing this screen releases the game images before the menu loads its own.
            this.engine.removeScreen(this);
            this.engine.addScreen(new MenuScreen(engine));
            Constants.backPressed = false;
        }
        
        // The death line is (int)(302 * 0.8) = 241. The ground clamp holds y at 242, so reaching
        // the ground kills the bird.
        if (bird.y >= (int) (302.0F * Constants.scale) && !bird.state.equals("died")) {
            bird.state = "died";
        }

        if (bird.state.equals("died") && bird.y >= (int) (302.0F * Constants.scale)) {
           // The game-over screen becomes the top screen, so this update stops running and only
           // one game-over screen is added.
           this.engine.addScreen(new GameOverScreen(this.engine, this));
        }

        if (!bird.state.equals("died")) {
            // Truncated. Deltas under 9 ms move nothing: 0.115 * 8 = 0.92.
            int move = (int) (bird.scrollSpeed * delta);

            for (int i = 0; i < 3; i++) {
                pipes[i].setX(pipes[i].upX - move);
            }
            Constants.rightmostPipeX -= move;
            // Once a pipe's right edge is off screen (upX <= -45), it moves pipeSpacing past the
            // rightmost pipe and becomes the new rightmost.
            if (this.pipes[0].upX <= -Constants.pipeWidth) {
                this.pipes[0].passed = false;
                this.pipes[0].setX(Constants.rightmostPipeX + Constants.pipeSpacing);
                Constants.rightmostPipeX = this.pipes[0].upX;
            }
            if (this.pipes[1].upX <= -Constants.pipeWidth) {
                this.pipes[1].passed = false;
                this.pipes[1].setX(Constants.rightmostPipeX + Constants.pipeSpacing);
                Constants.rightmostPipeX = this.pipes[1].upX;
            }
            if (this.pipes[2].upX <= -Constants.pipeWidth) {
                this.pipes[2].passed = false;
                this.pipes[2].setX(Constants.rightmostPipeX + Constants.pipeSpacing);
                Constants.rightmostPipeX = this.pipes[2].upX;
            }
        }

        if (!bird.state.equals("died")) {
            int move = (int) (bird.scrollSpeed * delta);
            this.groundX1 -= move;
            this.groundX2 -= move;
            
            // The two ground tiles leapfrog each other, each assumed to be screenWidth wide.
            if(this.groundX1 <= -Constants.screenWidth) {
                this.groundX1 = this.groundX2 + Constants.screenWidth;
            }
            
            if(this.groundX2 <= -Constants.screenWidth) {
                this.groundX2 = this.groundX1 + Constants.screenWidth;
            }
        }

        // A dead bird falls at a fixed speed, a living one accelerates up to maxSpeed
        if (this.bird.state.equals("died")) {
            this.bird.velocity = 0.5f;
        } else {
            this.bird.velocity += Constants.accelRate * delta;

            if( this.bird.velocity >= Constants.maxSpeed) {
                this.bird.velocity = Constants.maxSpeed;
            }
        }
        
        // Get position of sprite
        this.bird.y = (int) (this.bird.y + this.bird.velocity * delta);

        // Keep the bird above the ground
        if ((this.bird.y + 18) >= 260) {
            // 260 - 18 = 242.
            this.bird.y = 242;
        }

        this.bird.animation.update(delta);
        this.bird.animation.destX = this.bird.x;
        // Copied before the ceiling clamp below, so a bird above 0 is drawn there for one frame.
        this.bird.animation.destY = this.bird.y;

        if (this.bird.y <= 0) {
            this.bird.y = 0;
        }

        // Increase our player score once per passed pipe
        for (int i = 0; i < 3; i++) {
            // Scores once the bird passes a pipe's right edge. The break allows at most one point
            // per frame.
            if (bird.x >= pipes[i].upX + Constants.pipeWidth && !pipes[i].passed) {
                this.score++;
                pipes[i].passed = true;
                break;
            }
        }
        // we dont want player can go through obstacles so we must to create a Rect
        // bounds for bird player and pipe up pipe down     
        for (int i = 0; i < 3; i++) {
            Rect bounds = bird.getBounds();
            Pipe pipe = pipes[i];
            // Tests both halves using the full pipeHeight.
            if(bounds.intersects(new Rect(pipe.upX, pipe.upY, Constants.pipeWidth, Constants.pipeHeight)) ||
                    bounds.intersects(new Rect(pipe.downX, pipe.downY, Constants.pipeWidth, Constants.pipeHeight))) {
                if (!bird.state.equals("died")) {
                    bird.state = "died";
                }
                break;
            }  
        }
    }

    public final void draw(Graphics g) {
        if(this.bgVariant == 1) {
              g.drawImage(Assets.getInstance().backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        } else {
              g.drawImage(Assets.getInstance().background2Image, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
        
        for(int i = 0; i < 3; i++) {
            Pipe pipe = pipes[i];
            g.drawImage(pipe.downImage, pipe.downX, pipe.downY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(pipe.upImage, pipe.upX, pipe.upY, Graphics.TOP | Graphics.LEFT);
        }

        if (bird.state.equals("died")) {
            // A dead bird is drawn rotated, which makes its region 22x32.
            this.bird.animation.transform = Sprite.TRANS_ROT90;
            this.bird.animation.draw(g);
        } else {
            this.bird.animation.transform = Sprite.TRANS_NONE;
            this.bird.animation.draw(g);
        }

        // Draw the ground
        g.drawImage(Assets.getInstance().groundImage, groundX1, (int) (325.0F * Constants.scale), Graphics.TOP | Graphics.LEFT);
        g.drawImage(groundImage, groundX2, (int) (325.0F * Constants.scale), Graphics.TOP | Graphics.LEFT);

        // The score is hidden once the bird dies; the game-over screen shows it instead.
        if (!bird.state.equals("died")) {
            // Draw the player score
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
            g.drawString("" + this.score, 120, (int) (20 * Constants.scale), Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void dispose() {
        // Clears the shared Assets fields, which MenuScreen reloads in its constructor.
        Assets.getInstance().releaseGameImages();
        Runtime.getRuntime().gc();
    }
}
