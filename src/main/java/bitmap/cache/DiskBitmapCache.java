/*
 * Stores and loads bitmaps in a DiskLruCache on disk, keyed by the MD5 hex of a caller string. Its
 * settings come from a shared ReusableBitmapState: primaryHolder gives the directory, widthLimit
 * the byte limit, secondaryHolder the compress format and heightLimit the quality.
 * addBitmapToCache and getBitmapFromDiskCache block on lock until openDiskCache has run once. All
 * three of these methods hold lock while they touch diskCache.
 */
package bitmap.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import android.graphics.Bitmap;
import android.support.v4.media.session.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DiskBitmapCache {
    public final ReusableBitmapState state;
    public final static Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Guards diskCache and initializing, and is the monitor that readers and writers wait on until
     * openDiskCache notifies.
     */
    public final Object lock = new Object();
    public DiskLruCache diskCache;
    /**
     * Starts true so that calls made before openDiskCache wait; it is set to false and never set
     * back to true in this class.
     */
    public boolean initializing = true;

    public DiskBitmapCache(ReusableBitmapState sharedState) {
        state = sharedState;
    }
 
    /**
     * A hashing method that changes a string (like a URL) into a hash suitable
     * for using as a disk filename.
     *
     * @param string The string to be hashed.
     * @return the lowercase hex MD5 digest, or the string's hash code if MD5
     * is unavailable.
     *
     */
    public static String md5Key(String string) {
        String hashString;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so the key for non-ASCII input depends on it; a
            // null string throws here because only NoSuchAlgorithmException is caught.
            md5.update(string.getBytes());
            byte[] digest = md5.digest();
            StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < digest.length; ++i) {
                String hex = Integer.toHexString(0xFF & digest[i]);
                // Pads single-digit values so each of the 16 digest bytes yields two characters;
                // 0x0A gives "a", written as "0a", and the key is 32 characters long.
                if (hex.length() == 1)
                    sBuilder.append('0');
                sBuilder.append(hex);
            }
            hashString = sBuilder.toString();
        }
        catch (NoSuchAlgorithmException exception) {
            // Without MD5 the key is the decimal hashCode, and different strings can share it.
            hashString = String.valueOf(string.hashCode());
        }
        return hashString;
    }

    /**
     * Does nothing for a null key or bitmap, or when no disk cache opened; like a read, it waits
     * until openDiskCache has run once.
     */
    public final void addBitmapToCache(String string, Bitmap bitmap) {
        if (string != null && bitmap != null) synchronized (lock) {
            // Loops so that wakeups and interrupts before openDiskCache has run send the thread
            // back to waiting; interrupts are swallowed.
            while (initializing) try {
                lock.wait();
            }
            catch (InterruptedException ignored) {
            }
            DiskLruCache cache = diskCache;
            if (cache != null) {
                String key = md5Key(string);
                OutputStream editor = null;
                // Failures of any kind are swallowed and no bitmap is written; the finally block
                // still closes the stream.
                try {
                    // An existing entry is left unchanged; only a missing key is written, so a
                    // second bitmap for the same string is dropped.
                    DiskLruCache.Snapshot snapshot = cache.get(key);
                    if (snapshot == null) {
                        // DiskLruCache returns null from edit while another edit of the key is
                        // open, and then nothing is written.
                        DiskLruCache.Editor request = cache.edit(key);
                        if (request != null) {
                            editor = request.newOutputStream(0);
                            ReusableBitmapState sharedState = state;
                            // The format is read from secondaryHolder and the quality from
                            // heightLimit, so the shared state must hold a CompressFormat in that
                            // slot whenever a write happens.
                            bitmap.compress((Bitmap.CompressFormat)sharedState.secondaryHolder, sharedState.heightLimit, editor);
                            request.commit();
                            editor.close();
                        }
                    }
                    else snapshot.getInputStream(0).close();
                }
                catch (IOException ignored) {
                }
                catch (Exception e) {
                }
                finally {
                    if (editor != null) try {
                        editor.close();
                    }
                    catch (IOException ignored) {
                    }
                }
            }
        }
    }

    public final Bitmap getBitmapFromDiskCache(String string) {
        Bitmap bitmap = null;
        // Hashing happens outside lock; only the wait and the cache lookup are serialized.
        String key = md5Key(string);
        synchronized (lock) {
            while (initializing) try {
                lock.wait();
            }
            catch (InterruptedException ignored) {
            }
            DiskLruCache cache = diskCache;
            if (cache != null) {
                DiskLruCache.Snapshot snapshot = null;
                InputStream stream = null;
                try {
                    snapshot = cache.get(key);
                    // The entry's stream is cast to FileInputStream and its file descriptor is
                    // passed to e_2.g, whose result becomes the returned bitmap; a missing entry
                    // or an IOException leaves null.
                    if (snapshot != null)
                        if ((stream = snapshot.getInputStream(0)) != null) bitmap = (Bitmap)e_2.g(((FileInputStream)stream).getFD());
                }
                catch (IOException ignored) {
                }
                finally {
                    // The stream is closed in finally, whether or not decoding succeeded.
                    if (stream != null) try {
                        stream.close();
                    }
                    catch (IOException ignored) {
                    }
                }
            }
        }
        return bitmap;
    }

    public final void openDiskCache() {
        synchronized (lock) {
            DiskLruCache cache = diskCache;
            // Opens only when no cache exists or the existing one was closed, so repeated calls
            // keep the cache that is already open.
            if (cache == null || cache.isClosed()) {
                ReusableBitmapState sharedState = state;
                // The directory is used only while dirty is set; otherwise no cache opens and
                // diskCache stays null.
                File directory = sharedState.dirty ? (File)sharedState.primaryHolder : null;
                if (directory != null) {
                    if (!directory.exists()) directory.mkdirs();
                    long freeBytes = directory.getUsableSpace();
                    long sizeLimit = sharedState.widthLimit;
                    // Opens only when usable space exceeds the limit: with 50 MB free and a
                    // widthLimit of 10 MB the cache opens capped at 10 MB, while 8 MB free leaves
                    // diskCache null.
                    if (freeBytes > sizeLimit) try {
                        // Opens with app version 1 and one value per entry, which matches the
                        // single stream index 0 that reads and writes use.
                        this.diskCache = DiskLruCache.open(directory, 1, 1, sizeLimit);
                    }
                    catch (IOException e) {
                        // Clearing the directory makes later calls skip opening, even if dirty
                        // stays set.
                        state.primaryHolder = null;
                    }
                }
            }
            // Runs even when no cache opened, so waiting callers wake up, find diskCache null and
            // return without doing any work.
            initializing = false;
            lock.notifyAll();
        }
    }

    public final void removeBitmap(String string) {
        // Does not wait on initializing; before a cache has opened it finds null and does nothing.
        DiskLruCache cache = diskCache;
        if (cache != null) try {
            String key = md5Key(string);
            cache.remove(key);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
