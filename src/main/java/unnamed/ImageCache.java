package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Entries are never removed, so images stay in memory after Assets drops its fields, and a later
 * load returns the same object.
 */
public final class ImageCache {

    private static Hashtable cache;

    static {
        cache = new Hashtable();
    }

    /**
     * Loads an image once and caches it by path
     * @param filename resource path
     * @return the image, or null if it could not be loaded
     */
    public static Image load(String filename) {
        // A failed load is not cached, so every call retries it and returns null.
        if (cache.get(filename) == null) {
            try {
                Image image = Image.createImage(filename);
                cache.put(filename, image);
                return image;
            } catch (IOException e) {
                System.err.println("Error when loader image : " + filename + ": " + e.getMessage());
            }
        } else {
            return (Image) cache.get(filename);
        }
        return null;
    }
}
