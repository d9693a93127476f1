package zs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Result listeners of P2P requests, kept weakly under the IO-control type they wait for: a screen
 * that goes away without unregistering is dropped once it is collected.
 */
public final class WeakListenerManager {

    private static final Map<Integer, List<WeakReference<Object>>> LISTENERS = new ConcurrentHashMap<>();

    private WeakListenerManager() {
    }

    public static void register(int type, Object listener) {
        List<WeakReference<Object>> list = LISTENERS.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>());
        for (WeakReference<Object> ref : list) {
            if (ref.get() == listener) return;
        }
        list.add(new WeakReference<>(listener));
    }

    /** The live listeners registered for type, in order; collected ones are dropped. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> get(int type) {
        List<T> out = new ArrayList<>();
        List<WeakReference<Object>> list = LISTENERS.get(type);
        if (list == null) return out;
        for (WeakReference<Object> ref : list) {
            Object listener = ref.get();
            if (listener == null) list.remove(ref);
            else out.add((T) listener);
        }
        return out;
    }

    public static void unregisterAll(int type) {
        LISTENERS.remove(type);
    }
}
