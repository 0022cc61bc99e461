package unnamed;

import org.microemu.MIDletBridge;
import org.junit.Test;

/**
 * Back on the menu ends the MIDlet, which is final for its JVM, so it has a JVM of its own.
 */
public class ExitTest {

    @Test
    public void backOnTheMenuEndsTheMidlet() throws Exception {
        EmulatedPhone.start();
        EmulatedPhone.back();
        // Once notifyDestroyed reaches it, the host starts its launcher in the MIDlet's place.
        new EmulatedPhone.Until("the host's launcher in the MIDlet's place") {
            boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != EmulatedPhone.midlet;
            }
        }.await();
    }
}
