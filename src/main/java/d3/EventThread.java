/*
 * Pairs a thread type for the socket engine with a static reference to one instance and a
 * pass-through that hands tasks to socket.io's own runner.
 */
package d3;

/**
 * The socket client's event thread as the engine classes name it: the thread the factory builds
 * (f, the latest one) and a(task), which runs a task on socket.io's own event thread.
 */
public final class EventThread extends Thread {
    public static EventThread f;

    public EventThread(Runnable runnable) {
        super(runnable);
    }

    /** io.socket.thread.EventThread.exec: run now when on the event thread, else queue it there. */
    public static void a(Runnable task) {
        io.socket.thread.EventThread.exec(task);
    }
}
