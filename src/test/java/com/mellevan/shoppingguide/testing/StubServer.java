/*
 * Every UI test holds one instance as a JUnit rule. before and after start and stop the ApiServer,
 * and restart rebuilds it from the data files, so each test starts with unchanged data. The static
 * waitFor and await let a test block until the main looper has handled a result or a request has
 * answered.
 */
package com.mellevan.shoppingguide.testing;

import android.os.Looper;

import apiserver.ApiServer;

import com.dtk.lib_net.api.ApiHelper;

import io.reactivex.Flowable;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A test's stub API server (a rule: started before each test, stopped after it) on a free port,
 * with the app pointed at it; and running the main looper until the app's answers have arrived.
 */
public final class StubServer extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() throws IOException {
        restart();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Starts the server (again, with its data as the files have it) and points the app at it. */
    public void restart() throws IOException {
        // Port 0 lets the system choose a free port. The base URL is built from the port actually
        // bound, so it can differ after each restart.
        server = ApiServer.start(0, Paths.get("stubs/api-server/data"));
        System.setProperty(ApiHelper.API_BASE, "http://127.0.0.1:" + server.port() + "/");
    }

    public void stop() {
        server.stop();
    }

    public int port() {
        return server.port();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs whatever is queued on the main looper, including answers posted back
            // from other threads. The condition is checked after each idle, and the deadline only
            // after a failed check, so the last attempt still counts. The 20 ms sleep gives other
            // threads, such as the server's, time to deliver. A condition that throws ends the
            // wait at once.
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
        // onNext and onError share one slot, and waitFor returns once either has arrived. RxJava 2
        // never emits null, so a non-null slot means an answer.
        request.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
