/*
 * Checks two base pieces with JUnit: that lifecycle calls on an interactor pass through the
 * adapter it builds to the wrapper that adapter builds, and that a single-thread pool set to shut
 * down at once runs one task and then refuses work. The first test records every callback in one
 * shared list, so both the order and the count of calls are asserted at the end.
 */
package com.belvirex.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.concurrent.ThreadPool;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ScreenPartsTest {

    @Test
    public void screenLifeReachesTheWrapperThatIsMadeAndStartedOnce() {
        // The three anonymous classes all append to this one list, so the expected list at the end
        // checks the order in which their callbacks ran.
        List<String> log = new ArrayList<>();
        BaseWrapper wrapper = new BaseWrapper() {
            @Override
            public void onCreate() {
                log.add("create");
            }

            @Override
            public void onResume() {
                log.add("resume");
            }

            @Override
            public void onDestroy() {
                log.add("destroy");
            }
        };
        BasePlatformAdapter adapter = new BasePlatformAdapter() {
            @Override
            public BaseWrapper initWrapper() {
                // The entry marks when the adapter builds the wrapper; the expected list holds it
                // once although onCreate is called twice.
                log.add("wrapper");
                return wrapper;
            }
        };
        BaseInteractor interactor = new BaseInteractor() {
            @Override
            public BasePlatformAdapter initAdapter() {
                return adapter;
            }
        };
        interactor.onResume();          // nothing made yet: nothing to reach
        interactor.onCreate();
        interactor.onResume();
        interactor.onCreate();          // a screen that passes its onCreate on twice starts the wrapper once
        interactor.onDestroy();

        // Traced: the first onResume adds nothing, the first onCreate adds "wrapper" then
        // "create", onResume adds "resume", the second onCreate adds nothing and onDestroy adds
        // "destroy".
        assertEquals(List.of("wrapper", "create", "resume", "destroy"), log);
    }

    @Test
    public void singlePoolRunsItsTaskAndEnds() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // Immediate shutdown is what the rest of the test expects: once the one task has run, a
        // later execute must throw RejectedExecutionException.
        ThreadPool pool = ThreadPool.Builder.single().setImmediatelyShutdown(true).builder();
        pool.execute(done::countDown);
        // The latch caps the wait at five seconds, so a task that never runs fails the test
        // instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Returning from the catch block is the passing path; reaching the throw below means the
        // pool still took work.
        try {
            pool.execute(() -> { });
        } catch (java.util.concurrent.RejectedExecutionException expected) {
            return;
        }
        throw new AssertionError("a shut-down pool takes no more work");
    }
}
