/*
 * Stand-in for the app's server (own code written from AppClient's calls): finds and reads the
 * catalogue data file (categories, goods, shops, banners, news, ...) the stand-in answers from.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The catalogue is read from, in this order: the file named by the system property
 * kanbaijia.catalogue; stubs/server/catalogue.json under the working directory or one of its
 * parents; the class path resource catalogue.json or stubs/server/catalogue.json.
 */
final class Catalogue {

    private Catalogue() {
    }

    static JsonObject load() {
        try {
            String named = System.getProperty(StubServer.PROP_CATALOGUE);
            if (named != null && new File(named).isFile()) {
                return read(new File(named));
            }
            for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/catalogue.json");
                if (f.isFile()) {
                    return read(f);
                }
            }
            for (String res : new String[]{"/catalogue.json", "/stubs/server/catalogue.json"}) {
                InputStream in = Catalogue.class.getResourceAsStream(res);
                if (in != null) {
                    try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        return JsonParser.parseReader(r).getAsJsonObject();
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("catalogue not readable", e);
        }
        throw new IllegalStateException("catalogue.json not found (set -D" + StubServer.PROP_CATALOGUE + "=PATH)");
    }

    private static JsonObject read(File f) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
