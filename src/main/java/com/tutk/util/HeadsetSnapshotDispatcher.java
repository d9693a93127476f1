/*
 * Offers a static snapshot-dispatch method whose body does nothing with the listener or the list.
 */
package com.tutk.util;

import java.util.List;

public final class HeadsetSnapshotDispatcher {

    public static void dispatchSnapshot(HeadsetPlugMonitor.Listener listener, List list) {
        // No-op
    }
}
