package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A pipe pair: the downward pipe at a random height and the upward pipe a
 * fixed gap below it.
 */
public final class Pipe {
    public int upX, upY, downY, downX;
    public Image upImage, downImage;
    public boolean passed;

    public Pipe() {
        this.upImage = Assets.getInstance().pipeUpImage;
        this.downImage = Assets.getInstance().pipeDownImage;
        this.passed = false;
        
        // The bottom edge of the down pipe lands in [gapTopMin, gapTopMax), that is 40..85. downY
        // itself runs from -182 to -137.
        this.downY = Constants.random.nextInt(Constants.gapTopMax - Constants.gapTopMin) + Constants.gapTopMin - Constants.pipeHeight;
        // The up pipe starts gapHeight (68) below the bottom of the down pipe, so upY runs from
        // 108 to 153.
        this.upY = downY + Constants.gapHeight + Constants.pipeHeight;
    }

    /**
     * Both halves of a pair always share one x.
     */
    public final void setX(int x) {
        this.upX= x;
        this.downX = x;
    }
    
}
