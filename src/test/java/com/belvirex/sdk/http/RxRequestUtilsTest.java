/*
 * Exercises RxRequestUtils.request with a Recorder listener that logs each callback as a string,
 * so tests can check order and content. One test feeds failing Observables and waits for their
 * callbacks, which are delivered through the main looper. The other binds a PublishSubject that
 * never ends to a LifecycleOwner driven by hand, and checks that reaching DESTROYED disposes the
 * subscription.
 */
package com.belvirex.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.belvirex.sdk.http.bean.ApiException;
import com.belvirex.sdk.http.listener.RequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/** Errors reach the listener as ErrorHandler codes; a page's requests are cancelled when it is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class RxRequestUtilsTest {

    /**
     * Logs "loading", "success" or "error code msg" entries in the order the callbacks arrive.
     */
    private static class Recorder implements RequestListener<String> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onLoading(boolean isLoading) {
            events.add("loading " + isLoading);
        }

        @Override
        public void onSuccess(String result) {
            events.add("success " + result);
        }

        @Override
        public void onError(@NonNull String code, String msg, Throwable throwable) {
            events.add("error " + code + " " + msg);
        }
    }

    /**
     * A LifecycleOwner whose state the test sets directly through registry, without an activity.
     */
    private static class PageOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * Sleeps 20 ms and idles the main looper 100 times, about two seconds, so results coming from
     * background threads and posted to the main thread get to run.
     */
    private static void await() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void errorsAreMappedToCodes() throws Exception {
        Recorder business = new Recorder();
        // An ApiException must reach onError with its own code and message.
        RxRequestUtils.request(Observable.<String>error(new ApiException("E_001_002", "no device", "{}")), business);
        Recorder network = new Recorder();
        // An UnknownHostException must map to the code network_unknown_host_exception, with the
        // exception's message as msg.
        RxRequestUtils.request(Observable.<String>error(new UnknownHostException("api.invalid")), network);
        await();

        // The loading callback must come first; the later entries are checked with contains
        // because their order is not asserted.
        assertEquals("loading true", business.events.get(0));
        assertTrue(business.events.contains("error E_001_002 no device"));
        assertTrue(network.events.contains("error network_unknown_host_exception api.invalid"));
    }

    @Test
    public void destroyingThePageCancelsItsRequests() {
        PageOwner page = new PageOwner();
        page.registry.setCurrentState(Lifecycle.State.RESUMED);

        // A PublishSubject emits and completes only when told to, so the disposable stays live
        // until something disposes it.
        Disposable pending = RxRequestUtils.request(page, PublishSubject.<String>create(), new Recorder());
        assertTrue(!pending.isDisposed());
        // Moving the page straight to DESTROYED is enough for its lifecycle to dispose the
        // request.
        page.registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(pending.isDisposed());
    }
}
