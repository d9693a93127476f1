package messaging

import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each MQTT message from a device to the listeners registered for its cmd (and to those
 * registered for every message). Registration returns the call that removes the listener.
 */
object MessageRouter {
    const val ALL_COMMANDS = -1

    private val listeners = ConcurrentHashMap<Int, CopyOnWriteArrayList<(String) -> Unit>>()

    fun register(cmd: Int, listener: (String) -> Unit): () -> Unit {
        listeners.getOrPut(cmd) { CopyOnWriteArrayList() }.add(listener)
        return { unregister(cmd, listener) }
    }

    fun unregister(cmd: Int, listener: (String) -> Unit) {
        listeners[cmd]?.remove(listener)
    }

    fun unregisterAll() {
        listeners.clear()
    }

    /** The cmd of a message, or null when it is no JSON object with a numeric cmd. */
    fun cmdOf(message: String): Int? = try {
        val obj = JsonParser.parseString(message).asJsonObject
        if (obj.has("cmd") && obj.get("cmd").isJsonPrimitive) obj.get("cmd").asInt else null
    } catch (e: RuntimeException) {
        null
    }

    fun route(message: String) {
        val cmd = cmdOf(message) ?: return
        listeners[cmd]?.forEach { it(message) }
        listeners[ALL_COMMANDS]?.forEach { it(message) }
        WeakListenerManager.dispatch(cmd, message)
    }
}
