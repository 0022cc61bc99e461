package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.EmulatedPhone.*;

import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The frame loop during play: paused while the canvas is hidden, and taps from the host's thread.
 */
public class LoopTest {

    /** A frozen loop holds the screens lock for good; the timeout fails what waits for it. */
    @Rule
    public Timeout timeout = Timeout.seconds(30);

    private Bird bird;

    @Before
    public void playing() throws Exception {
        this.bird = (Bird) field(play(), "bird");
    }

    @Test
    public void aPauseDuringPlayKeepsTheRoundAsItWas() throws Exception {
        final PlayScreen play = (PlayScreen) top();
        // An incoming call hides the canvas.
        midlet.display.setCurrent(new Form("call"));
        new Until("the loop paused") {
            boolean holds() {
                return engine.paused;
            }
        }.await();
        Thread.sleep(1500);
        holdBird(this.bird, 100);
        midlet.display.setCurrent(engine.canvas);
        new Until("the bird moving again") {
            boolean holds() {
                return bird.y != 100;
            }
        }.await();
        assertEquals("idle", this.bird.state);
        assertTrue("the bird fell to " + this.bird.y, this.bird.y < 130);
        assertEquals(0, play.score);
    }

    @Test
    public void manyQuickTapsLeaveTheGameRunning() throws Exception {
        for (int i = 0; i < 300; i++) {
            display.pointerPressed(120, 160);
            display.pointerReleased(120, 160);
            Thread.sleep(5);
        }
        // Without taps the bird falls to the ground, and the loop puts the game-over screen on top.
        awaitScreens("PlayScreen GameOverScreen");
    }
}
