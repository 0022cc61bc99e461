package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Rect's edges are inclusive: a tap on a button's edge presses it.
 */
public class RectTest {

    @Test
    public void aButtonContainsItsEdgesAndNothingPastThem() {
        Rect play = new Rect(71, 165, 240, 50);
        assertTrue(play.contains(71, 165));
        assertTrue(play.contains(311, 215));
        assertFalse(play.contains(70, 165));
        assertFalse(play.contains(311, 216));
    }
}
