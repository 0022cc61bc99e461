package unnamed;

/**
 * Our Bird character class
 */
public final class Bird {

    public int x, y; // bird player coordinate
    public float velocity; // bird's velocity
    public float scrollSpeed; // horizontal scroll speed per millisecond
    public Animation animation;
    public String state;

    /**
     * Creates a new bird object at the specified coordinates
     * @param x
     * @param y
     * @param state
     */
    public Bird(int x, int y, String state) {
        this.x = x;
        this.y = y;
        this.state = state;
        // 0.115 px/ms times a 33 ms frame truncates to 3 px.
        this.scrollSpeed = 0.115f;
        this.velocity = 0;
        
        
        // The bird sprite image is shared through Assets
        this.animation = new Animation(Assets.getInstance().birdImage, 40, 0, 0, 32, 22, 1, 3, -1);
        // PlayScreen copies the bird position into the animation on every update.
        this.animation.destX = x;
        this.animation.destY = y;
    }

    /**
     * @return the bird's collision bounds
     */
    public final Rect getBounds() {
        // The box is 32x21, one pixel shorter than the 22-pixel sprite frame.
        return new Rect(this.x, this.y, 32, 21);
    }
}
