package com.brivator.servant.sichuanshengyiyuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import servantstub.ServantStubServer;

/** Starts the stand-in back end on loopback for each test and waits for Volley answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {

    protected ServantStubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = ServantStubServer.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
