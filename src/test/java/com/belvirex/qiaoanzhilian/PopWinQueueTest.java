/*
 * Checks PopWinQueue against a hand-driven lifecycle owner and builders that record what they
 * show. Builders are added by name, and a repeated name is dropped. startPopup shows the first
 * builder, and each popup's PopChain.showNext moves on once the main looper is idled. A
 * PopWinNetBuilder whose request observable errors is passed over without being shown, and the
 * queue is empty after the last popup calls showNext.
 */
package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinNetBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The popup queue the play screens use: one popup at a time, in order, failed requests skipped. */
@RunWith(RobolectricTestRunner.class)
public class PopWinQueueTest {

    /**
     * A minimal LifecycleOwner whose state the test sets by hand, because the queue is tied to an
     * owner's lifecycle.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        @NonNull @Override public Lifecycle getLifecycle() { return registry; }
    }

    /**
     * Builds a popup that, when shown, records its name and keeps its chain, so the test decides
     * when to move on; getName returns the name the queue compares when it drops duplicates.
     */
    private static SimpleDialogBuilder named(String name, List<String> shown, List<PopChain> chains) {
        return new SimpleDialogBuilder((data, chain) -> { shown.add(name); chains.add(chain); }) {
            @NonNull @Override public String getName() { return name; }
        };
    }

    @Test
    public void popupsShowOneAtATimeInOrderAndAFailedRequestIsSkipped() {
        Owner owner = new Owner();
        // The owner is set to RESUMED before anything is queued, so the queue has an active
        // lifecycle to show popups against.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        PopWinQueue queue = new PopWinQueue(owner);
        List<String> shown = new ArrayList<>();
        List<PopChain> chains = new ArrayList<>();
        queue.addBuilder(named("first", shown, chains));
        queue.addBuilder(named("first", shown, chains)); // same name: dropped
        queue.addBuilder(new PopWinNetBuilder<String>() {
            @NonNull @Override public String getName() { return "net"; }
            @Override public Observable<String> buildRequestObservable() { return Observable.error(new RuntimeException("offline")); }
            @Override public void buildPopWindow(String data, @NonNull PopChain chain) { shown.add("net:" + data); }
        });
        queue.addBuilder(named("second", shown, chains));
        // Four adds, one of them a duplicate name, leave three builders: first, net and second.
        assertEquals(3, queue.size());

        queue.startPopup();
        // Popups are shown through the main looper, so it is idled before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first"), shown);

        // Seeing second right after first proves the net builder's failed request was skipped
        // without a call to buildPopWindow.
        chains.get(0).showNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first", "second"), shown);

        chains.get(1).showNext();
        shadowOf(Looper.getMainLooper()).idle();
        // After the last chain moves on, nothing is left and the size drops to 0.
        assertEquals(0, queue.size());
    }
}
