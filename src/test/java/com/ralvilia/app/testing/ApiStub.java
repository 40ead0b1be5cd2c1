/*
 * Runs a separate server process for the tests and talks to it through the file system. reply and
 * ok write response bodies as files under the data folder, the server logs each request as one
 * JSON line, and requests, request and awaitRequest read that log back. address starts the server
 * on first use and records its address, data folder and log path in system properties; every other
 * method either calls address or reads those properties, so address must run first. until and
 * awaitRequest run the Robolectric main looper while they wait, because the app's reply callbacks
 * arrive there.
 */
package com.ralvilia.app.testing;

import android.os.Looper;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's server for tests: stubs/api-server, started once per test JVM on a free 127.0.0.1
 * port, answering from a data folder the tests write (-Dapi.data names another one). Its address
 * and folders are kept in system properties, so every Robolectric class loader finds the same
 * server.
 */
public final class ApiStub {

    private ApiStub() {
    }

    /**
     * synchronized keeps two callers in one class loader from starting two servers; across class
     * loaders, the stored property makes later calls return at once.
     */
    public static synchronized String address() {
        String address = System.getProperty("api.address");
        if (address != null) {
            return address;
        }
        try {
            // Paths are taken relative to basedir, or to the working directory when basedir is
            // unset.
            File base = new File(System.getProperty("basedir", "."));
            File data = new File(System.getProperty("api.data",
                    Files.createTempDirectory("api-data").toString()));
            File log = new File(base, "target/api-requests.log");
            // Removing the old log makes this run start with no recorded requests.
            log.delete();
            // Runs the server source file directly with the test JVM's own java; port 0 lets the
            // server pick a free port, which it reports on its output.
            final Process server = new ProcessBuilder(
                    new File(System.getProperty("java.home"), "bin/java").getPath(),
                    new File(base, "stubs/api-server/ApiServer.java").getPath(), "0",
                    data.getAbsolutePath(), log.getAbsolutePath())
                    .redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(
                    new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            Matcher m = Pattern.compile("listening on (127\\.0\\.0\\.1:\\d+)").matcher("");
            String line;
            // Output before the listening line is echoed to the test output; the loop stops at the
            // match or at end of stream.
            while ((line = out.readLine()) != null && !m.reset(line).find()) {
                System.out.println(line);
            }
            // End of stream before any listening line means the process ended without listening.
            if (line == null) {
                throw new IllegalStateException("api-server did not start");
            }
            // The server process is stopped when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Keeps reading and discarding the server's output, so the process does not block on a
            // full output pipe.
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                        // request lines are read from the log file
                    }
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
            System.setProperty("api.data.dir", data.getAbsolutePath());
            System.setProperty("api.log", log.getAbsolutePath());
            // The address is stored after the folder and log properties, so a caller that sees it
            // also finds those.
            System.setProperty("api.address", m.group(1));
            return m.group(1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves body for the request path (e.g. "v3_22/user/login"). */
    public static void reply(String path, String body) {
        address();
        try {
            File file = new File(System.getProperty("api.data.dir"), path);
            // Paths with folders, such as v3_22/user/login, need their parent folders created
            // first.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A reply of the app's server: result 1 with this response object. */
    public static void ok(String path, String response) {
        // For example, ok("x", "{}") writes {"result":1,"response":{}}.
        reply(path, "{\"result\":1,\"response\":" + response + "}");
    }

    /** Forgets the replies and the requests of earlier tests. */
    public static void clear() {
        address();
        // Removes every file and subfolder but keeps the data folder itself.
        deleteUnder(new File(System.getProperty("api.data.dir")));
        new File(System.getProperty("api.log")).delete();
    }

    private static void deleteUnder(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recursing first empties a folder before it is deleted.
                deleteUnder(f);
                f.delete();
            }
        }
    }

    /** The requests made since the last clear, oldest first. */
    public static List<JSONObject> requests() {
        List<JSONObject> list = new ArrayList<>();
        try {
            File log = new File(System.getProperty("api.log"));
            if (log.exists()) {
                // the server may be writing a line now: only lines that end are read
                String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
                // Cutting at the last newline drops a half-written last line; with no newline at
                // all, lastIndexOf gives -1, so nothing is read.
                for (String line : text.substring(0, text.lastIndexOf('\n') + 1).split("\n")) {
                    if (!line.isEmpty()) {
                        list.add(new JSONObject(line));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** The last request to path (e.g. "/v3_22/user/login"), or null when there was none. */
    public static JSONObject request(String path) {
        JSONObject found = null;
        for (JSONObject r : requests()) {
            // Log paths are matched exactly, with the leading slash that reply paths do not have.
            if (r.optString("path").equals(path)) {
                found = r;
            }
        }
        return found;
    }

    /** Runs the main looper, where replies arrive, until condition holds (at most 10 s). */
    public static void until(Callable<Boolean> condition) {
        // The deadline is 10 s from the call; the condition is checked after each idle, so a
        // condition that already holds returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                // Sleeps 20 ms between polls so the server and background threads can progress.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // An AssertionError is rethrown as it is, so the timeout message reaches the test.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the server has had a request to path, then runs the main looper a while for the
     * reply to arrive: at least until 500 ms after the request.
     */
    public static JSONObject awaitRequest(final String path) {
        until(() -> request(path) != null);
        // "at" is compared with currentTimeMillis, so a request logged at 1000 keeps the looper
        // running until 1500.
        long settled = request(path).optLong("at") + 500;
        while (System.currentTimeMillis() < settled) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        // Ten more rounds of idling and 20 ms sleeps, about 200 ms, for replies that arrive after
        // the settled time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The log is read again, so the result is the latest request to path, which may be newer
        // than the one that was waited for.
        return request(path);
    }
}
