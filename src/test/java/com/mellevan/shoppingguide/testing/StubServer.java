package com.mellevan.shoppingguide.testing;

import android.os.Looper;

import apiserver.ApiServer;

import com.dtk.lib_net.api.ApiHelper;

import io.reactivex.Flowable;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub API server on a free port and points the app at it; runs the main looper until
 * the app's answers have arrived.
 */
public final class StubServer {

    private StubServer() {
    }

    public static ApiServer start() throws IOException {
        ApiServer server = ApiServer.start(0, Paths.get("stubs/api-server/data"));
        System.setProperty(ApiHelper.API_BASE, "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The one value the request delivers on the main thread. */
    public static <T> T await(Flowable<T> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
