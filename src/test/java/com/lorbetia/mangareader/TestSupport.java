/*
 * Helpers for the Robolectric runs. serve puts a map of HTML pages on a localhost port, and url
 * gives that server's base address. startStandIn launches a Node server script on a free port and
 * polls until it accepts connections. waitFor idles the main looper until a condition holds, and
 * resetSingletons clears static app state between tests.
 */
package com.lorbetia.mangareader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared by the tests: pages served on localhost, the Node stand-ins, waiting on the main looper. */
public final class TestSupport {

    /** Serves each page (path with its query -> HTML) on localhost; unknown paths get a 404. */
    public static HttpServer serve(Map<String, String> pages) throws Exception {
        // Port 0 lets the system choose a free port; url reads back the one it chose.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The lookup key is the raw request path plus query, so "/manga_list?page=1" must
            // match a map key exactly.
            String html = pages.get(exchange.getRequestURI().toString());
            byte[] body = html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends the 404 with no body; a 200 declares the exact byte length.
            exchange.sendResponseHeaders(html == null ? 404 : 200, html == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts stubs/NAME/server.js on a free port and waits until it listens; returns its port. */
    public static Process startStandIn(String name, int[] port, String... args) throws Exception {
        // The probe socket is closed before node starts, so the port is free for the script to
        // bind.
        try (ServerSocket s = new ServerSocket(0)) {
            port[0] = s.getLocalPort();
        }
        String[] cmd = new String[3 + args.length];
        cmd[0] = "node";
        cmd[1] = "stubs/" + name + "/server.js";
        cmd[2] = String.valueOf(port[0]);
        System.arraycopy(args, 0, cmd, 3, args.length);
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(new File("target/" + name + ".log")).start();
        // Polls every 100 ms for up to 20 s. A successful connect means the script is listening,
        // and the probe socket is closed at once.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try (Socket ignored = new Socket("127.0.0.1", port[0])) {
                return process;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        // On timeout the process is killed before the failure is thrown.
        process.destroy();
        throw new IllegalStateException(name + " did not start");
    }

    /** Runs the main looper until the condition holds (background tasks post back to it); 15 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs callbacks that background work posted to the main looper, such as
            // AsyncTask's onPostExecute, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so a condition met at the last moment still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }

    /** Clears the app's singletons, which would otherwise outlive the application of one test. */
    public static void resetSingletons() throws Exception {
        // Each pair names a class and one of its static fields. setAccessible reaches private
        // fields, and setting ActivityHelper's store to null makes its next constructor call
        // initialize again.
        for (String[] f : new String[][] {{"unnamed.AppDatabaseHelper", "instance"}, {"unnamed.ActivityHelper", "store"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
