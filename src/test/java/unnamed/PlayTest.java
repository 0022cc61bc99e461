package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.EmulatedPhone.*;

import org.junit.Before;
import org.junit.Test;

/**
 * A round of play: flaps, falls, pipes, the score and Back.
 */
public class PlayTest {

    private PlayScreen play;
    private Bird bird;
    private Pipe[] pipes;

    @Before
    public void playing() throws Exception {
        // Each test starts in a fresh round, and the bird and pipes are read by reflection from
        // that round's play screen. The tests move the bird and pipes directly under
        // engine.screens, so the next frame sees the whole setup at once. They then poll for what
        // the frame loop makes of it: flaps, deaths, points, recycled pipes and the menu after
        // Back.
        this.play = play();
        this.bird = (Bird) field(this.play, "bird");
        this.pipes = (Pipe[]) field(this.play, "pipes");
    }

    @Test
    public void aTapLiftsTheBirdAndWithoutTapsItDiesAtTheGround() throws Exception {
        // The bird is held at 100 so that a rise can be measured from a known height.
        holdBird(this.bird, 100);
        // The PLAY point serves here only as a place to tap on the play screen.
        tap(PLAY);
        new Until("the bird above where it was") {
            boolean holds() {
                return bird.y < 100;
            }
        }.await();
        awaitScreens("PlayScreen GameOverScreen");
        assertEquals("died", this.bird.state);
        assertEquals(242, this.bird.y);
    }

    @Test
    public void passingAPipeScoresAndTouchingOneKills() throws Exception {
        final Pipe pipe = this.pipes[0];
        // Bird and pipe move under one lock, so no frame sees one of them moved without the other.
        synchronized (engine.screens) {
            // The bird in the middle of the pipe's gap, the pipe's right edge a pixel short of
            // the bird's left.
            holdBird(this.bird, pipe.downY + Constants.pipeHeight + 24);
            pipe.setX(Constants.birdX - Constants.pipeWidth + 1);
        }
        new Until("a point scored") {
            boolean holds() {
                return play.score == 1;
            }
        }.await();
        // Passing through the gap scores without killing the bird.
        assertFalse("died".equals(this.bird.state));

        synchronized (engine.screens) {
            // The bird's bottom edge on the next pipe's top.
            holdBird(this.bird, this.pipes[1].upY - 21);
            // The pipe's x equals the bird's x, so the two overlap across their width.
            this.pipes[1].setX(Constants.birdX);
        }
        new Until("the bird dead on the pipe") {
            boolean holds() {
                return "died".equals(bird.state);
            }
        }.await();
        // Dying on the pipe adds no point, so the score stays at one.
        assertEquals(1, this.play.score);
    }

    @Test
    public void aPipeOffScreenIsRecycledPastTheRightmost() throws Exception {
        synchronized (engine.screens) {
            // The bird is held at 100 so it stays alive while the pipe is recycled.
            holdBird(this.bird, 100);
            // One more frame takes its right edge off screen.
            this.pipes[0].setX(1 - Constants.pipeWidth);
        }
        new Until("the first pipe recycled") {
            boolean holds() {
                // upX turning positive shows the pipe left the left edge and was moved back to the
                // right.
                return pipes[0].upX > 0;
            }
        }.await();
        synchronized (engine.screens) {
            // pipes[2] is taken as the rightmost pipe before recycling, so the recycled pipe must
            // sit exactly pipeSpacing to its right.
            assertEquals(Constants.pipeSpacing, this.pipes[0].upX - this.pipes[2].upX);
            assertEquals(this.pipes[0].upX, Constants.rightmostPipeX);
            // passed is cleared so the recycled pipe can score again.
            assertFalse(this.pipes[0].passed);
        }
    }

    @Test
    public void backReturnsToTheMenuAlone() throws Exception {
        back();
        awaitScreens("MenuScreen");
    }
}
