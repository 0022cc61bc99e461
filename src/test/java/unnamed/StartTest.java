package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The first start, in a JVM of its own: nothing else has run before it.
 */
public class StartTest {

    @Test
    public void startSeedsTheStoreAndShowsTheMenuAlone() throws Exception {
        EmulatedPhone.start();
        assertEquals("MenuScreen", EmulatedPhone.screens());
        assertEquals("0", ScoreStore.loadScore(0));
    }
}
