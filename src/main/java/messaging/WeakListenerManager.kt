package messaging

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Message listeners held weakly (screens register themselves and may go away without
 * unregistering): a collected listener is dropped on the next message for its cmd.
 */
object WeakListenerManager {

    fun interface MessageListener {
        fun onMessage(message: String)
    }

    private val listeners = ConcurrentHashMap<Int, CopyOnWriteArrayList<WeakReference<MessageListener>>>()

    fun registerWeakListener(cmd: Int, listener: MessageListener) {
        listeners.getOrPut(cmd) { CopyOnWriteArrayList() }.add(WeakReference(listener))
    }

    fun unregisterWeakListener(cmd: Int, listener: MessageListener) {
        listeners[cmd]?.removeAll { it.get() == null || it.get() === listener }
    }

    fun unregisterAllWeakListeners() {
        listeners.clear()
    }

    internal fun dispatch(cmd: Int, message: String) {
        val list = listeners[cmd] ?: return
        list.removeAll { it.get() == null }
        list.forEach { it.get()?.onMessage(message) }
    }
}
