package server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One backend stand-in per Robolectric sandbox: the app reads its base URL once, so every test class of a sandbox
 * shares this server, and each test writes the answers it needs into its data folder.
 */
public final class TestBackend {

    private static StandInServer server;
    private static File data;

    private TestBackend() {
    }

    public static synchronized StandInServer get() throws Exception {
        if (server == null) {
            data = Files.createTempDirectory("standin").toFile();
            server = StandInServer.start(data, 0);
        }
        // Each Robolectric sandbox loads this class (and the app's URLs) anew: the app of this sandbox reads the
        // URL of this sandbox's server, so it is set again on every call, not only by the sandbox that set it first.
        System.setProperty("familytree.baseUrl", server.baseUrl());
        System.setProperty("familytree.legacyBaseUrl", server.baseUrl());
        return server;
    }

    /** Sets what the server answers for a path (a JSON envelope, see StandInServer). */
    public static void answer(String path, String json) throws Exception {
        get();
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
