package com.calveno.roboapp.launcher;

import com.calveno.roboapp.server.RoboServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the Android host (a device's launcher and activity manager), which no registry here serves:
 * the start. It starts the replacement server (stubs/server) in this process, hands its URL to the app's
 * Retrofit clients through the system property roboapp.server, and runs {@link AppHost} in Robolectric,
 * which launches the manifest's launcher activity and reads commands from standard input.
 * An optional argument is a deep link, e.g. https://share.example/m?moment=1, started as a VIEW intent.
 * README: printf 'screen\nquit\n' | mvn -q -B test-compile exec:exec@app [-Dapp.args=LINK]
 */
public final class Launcher {
    /** The app logs every HTTP body (HttpLoggingInterceptor); on a device that goes to logcat, not to this screen. */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        // 中文按 UTF-8 输出，与本机 locale 无关
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        HTTP_LOG.setLevel(Level.OFF);
        // exec:exec passes ${app.args} as it stands when -Dapp.args is not given
        String link = args.length > 0 && !args[0].isBlank() && !args[0].startsWith("${") ? args[0].trim() : "";
        RoboServer server = RoboServer.start(0);
        System.setProperty("roboapp.server", server.url());
        System.setProperty("roboapp.link", link);
        Result result;
        try {
            result = new JUnitCore().run(AppHost.class);
        } finally {
            server.stop();
        }
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
