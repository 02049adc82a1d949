/*
 * Points the upload at a temporary folder through the upyun.dir system property, uploads 5000
 * known bytes under a save key and waits for the completion callback by idling the main looper. It
 * then checks that the file sits at the key's path inside that folder byte for byte, that the
 * response JSON's url equals the key, and that the last progress report was 5000 of 5000.
 */
package cn.beldaria.familytree.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's form upload lands in the storage stand-in's folder and reports where it went. */
@RunWith(RobolectricTestRunner.class)
public class UpYunUploadUtilsTest {

    @Test
    public void uploadedFileLandsUnderItsSaveKey() throws Exception {
        File storage = Files.createTempDirectory("upyun").toFile();
        // Set before the upload so the storage side writes into this folder.
        System.setProperty("upyun.dir", storage.getPath());
        File photo = File.createTempFile("photo", ".jpg");
        byte[] bytes = new byte[5000];
        // The cast wraps each index into a byte, so the content is not uniform and a shifted or
        // cut copy fails the comparison.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(photo.toPath(), bytes);
        final AtomicReference<String> body = new AtomicReference<>();
        // Index 0 keeps the last written count, index 1 the last total.
        final long[] progress = new long[2];

        UpYunUploadUtils.uploadFormFile(photo, "/album/2026/a.jpg",
                (written, total) -> { progress[0] = written; progress[1] = total; },
                (success, response, error) -> {
                    try {
                        // A failure is stored as text so the wait loop ends; parsing that text as
                        // JSON then fails the test.
                        body.set(success ? response.body().string() : "failed: " + error);
                    } catch (Exception e) {
                        body.set("failed: " + e);
                    }
                });
        // At most 500 rounds of 10 ms, about 5 s, while the callback has not fired.
        for (int i = 0; i < 500 && body.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The key's leading slash is dropped and the rest resolves under the storage folder.
        File stored = new File(storage, "album/2026/a.jpg");
        assertTrue(stored.isFile());
        assertArrayEquals(bytes, Files.readAllBytes(stored.toPath()));
        assertEquals("/album/2026/a.jpg", new JSONObject(body.get()).getString("url"));
        assertEquals(5000, progress[0]);
        assertEquals(5000, progress[1]);
    }
}
