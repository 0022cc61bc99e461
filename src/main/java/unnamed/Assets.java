/*
 * Holds one shared set of screen images, created lazily by getInstance and read directly through
 * its public fields by the screens. Each screen loads its group in its constructor and releases it
 * in dispose. The menu and game groups both assign backgroundImage, groundImage and birdImage, so
 * the old screen must be removed before the next one is built, or the release would null images
 * the new screen just loaded.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Assets {

    public Image backgroundImage;
    public Image background2Image;
    public Image groundImage;
    public Image birdImage;
    public Image pipeDownImage;
    public Image pipeUpImage;
    public Image menuBackgroundImage;
    public Image helpBannerImage;
    public Image aboutBannerImage;
    public Image newLabelImage;
    public Image winBackgroundImage;
    public Image medalImage;
    private static Assets instance = null;

    private Assets() {
    }

    /**
     * ImageCache keeps every image it loads by path, so reloading a group after a release hands
     * back the same Image without reading the resource again; a failed load leaves the field null.
     */
    public final void loadGameImages() {
        this.backgroundImage = ImageCache.load("/background.jpg");
        this.background2Image = ImageCache.load("/background2.png");
        this.groundImage = ImageCache.load("/land.jpg");
        this.birdImage = ImageCache.load("/aniBird.png");
        this.pipeUpImage = ImageCache.load("/PipeUp.png");
        this.pipeDownImage = ImageCache.load("/PipeDown.png");
    }

    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    public final void loadMenuImages() {
        this.backgroundImage = ImageCache.load("/background.jpg");
        this.menuBackgroundImage = ImageCache.load("/bgMenu.png");
        this.groundImage = ImageCache.load("/land.jpg");
        this.birdImage = ImageCache.load("/aniBird.png");
        this.aboutBannerImage = ImageCache.load("/barnerAbout.png");
        this.helpBannerImage = ImageCache.load("/barnerHelp.png");
        // The result is discarded; the call only puts the back button image into ImageCache.
        ImageCache.load("/btnBack.png");
    }

    public final void releaseMenuImages() {
        this.birdImage = null;
        this.menuBackgroundImage = null;
        this.groundImage = null;
        this.backgroundImage = null;
        this.aboutBannerImage = null;
        this.helpBannerImage = null;
    }

    public final void loadGameOverImages() {
        this.winBackgroundImage = ImageCache.load("/bgWin.png");
        this.medalImage = ImageCache.load("/imgMedal.png");
        this.newLabelImage = ImageCache.load("/lblNew.png");
    }

    public final void releaseGameOverImages() {
        this.newLabelImage = null;
        this.medalImage = null;
        this.winBackgroundImage = null;
    }

    public final void releaseGameImages() {
        this.backgroundImage = null;
        this.groundImage = null;
        this.birdImage = null;
        this.pipeUpImage = null;
        this.pipeDownImage = null;
    }
}
