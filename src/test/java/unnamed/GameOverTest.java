/*
 * Each test starts at the menu through toMenu, so whatever screen a previous test left is cleared
 * first. A test drives the game to its game-over screen by starting or reusing a play screen and
 * setting its score under the screens lock, then waits for the game-over screen stacked over the
 * play screen. The tests check the best score kept by ScoreStore and shown on that screen, and
 * what replay, menu, rate and Back each lead to.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.EmulatedPhone.*;

import javax.microedition.lcdui.Alert;

import org.junit.Before;
import org.junit.Test;

/**
 * The game-over screen over the play screen: the best score and its buttons.
 */
public class GameOverTest {

    private PlayScreen play;

    @Before
    public void atTheMenu() throws Exception {
        toMenu();
    }

    /**
     * Plays a round that ends with the given score: the bird falls to the ground untouched.
     * @return the game-over screen
     */
    private GameOverScreen gameOver(int score) throws Exception {
        // The play screen is reused when it is already the only screen, as it is after a REPLAY
        // tap, and otherwise a new round is started from the menu.
        this.play = screens().equals("PlayScreen") ? (PlayScreen) top() : play();
        // The score is set under engine.screens, the lock holdBird also takes, so it changes
        // between frames rather than partway through one.
        synchronized (engine.screens) {
            this.play.score = score;
        }
        // No tap is sent, so the bird falls untouched and the round ends with the score just set.
        awaitScreens("PlayScreen GameOverScreen");
        return (GameOverScreen) top();
    }

    private int bestShown(GameOverScreen over) throws Exception {
        return ((Integer) field(over, "bestScore")).intValue();
    }

    @Test
    public void aHigherScoreIsSavedAsBestAndALowerOneIsNot() throws Exception {
        // The test counts from whatever best is already stored. For a stored best of 5, the first
        // round ends at 8, which is stored and shown. The second round ends at 7 and leaves 8 in
        // both places.
        int best = Integer.parseInt(ScoreStore.loadScore(0));
        GameOverScreen over = gameOver(best + 3);
        assertEquals(String.valueOf(best + 3), ScoreStore.loadScore(0));
        assertEquals(best + 3, bestShown(over));

        tap(REPLAY);
        over = gameOver(best + 2);
        assertEquals(String.valueOf(best + 3), ScoreStore.loadScore(0));
        assertEquals(best + 3, bestShown(over));
    }

    @Test
    public void replayResetsThePlayScreen() throws Exception {
        gameOver(2);
        // The bird is read before the tap, so the wait below checks this same Bird object and
        // expects replay to reset it rather than replace it.
        final Bird bird = (Bird) field(this.play, "bird");
        tap(REPLAY);
        // Checked at once: without taps the bird dies again within a second.
        new Until("the play screen alone, reset") {
            boolean holds() {
                synchronized (engine.screens) {
                    // The lock keeps the score and the bird's state, x and y from a single frame.
                    return screens().equals("PlayScreen") && play.score == 0
                            && bird.state.equals("idle") && bird.x == Constants.birdX
                            && bird.y < 242;
                }
            }
        }.await();
    }

    @Test
    public void menuShowsTheMenuAlone() throws Exception {
        gameOver(0);
        tap(OVER_MENU);
        awaitScreens("MenuScreen");
    }

    @Test
    public void rateShowsTheAlertAndPausesTheLoopUntilDismissed() throws Exception {
        final GameOverScreen over = gameOver(0);
        tap(OVER_RATE);
        new Until("the rate alert shown and the loop paused") {
            boolean holds() {
                // Both must hold together: the alert is the current displayable and the engine
                // reports itself paused.
                return midlet.display.getCurrent() instanceof Alert && engine.paused;
            }
        }.await();
        // The alert is dismissed the way the host does it for the alert's soft key.
        display.commandAction(Alert.DISMISS_COMMAND, midlet.display.getCurrent());
        new Until("the canvas shown and the loop running") {
            boolean holds() {
                return midlet.display.getCurrent() == engine.canvas && !engine.paused;
            }
        }.await();
        // The game-over screen is still on top after the alert, so the round's end was kept.
        assertSame(over, top());
        // Only a running loop acts on Back.
        back();
        awaitScreens("MenuScreen");
    }

    @Test
    public void backShowsTheMenuAlone() throws Exception {
        gameOver(0);
        back();
        awaitScreens("MenuScreen");
    }
}
