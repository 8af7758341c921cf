package i8;

import java.util.concurrent.Executor;

/** Stand-in for a task completion listener bound to the executor it runs on. */
public final class h_2 {
    public final Executor executor;
    public final Listener listener;

    public h_2(Executor executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void run(final n_2 task) {
        executor.execute(() -> listener.a(task));
    }

    /** Called with the completed task. */
    public interface Listener {
        void a(n_2 task);
    }
}
