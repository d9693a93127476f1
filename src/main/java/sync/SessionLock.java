package sync;

/**
 * The lock of the camera session bookkeeping: code that creates or changes the shared session
 * pools synchronizes on this class.
 */
public final class SessionLock {
    private SessionLock() {
    }
}
