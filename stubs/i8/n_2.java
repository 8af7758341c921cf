package i8;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the app-store update-info task; its result is the store's answer (availability 1 = no update, 2 = update). */
public final class n_2 {
    public final Listeners b = new Listeners();
    public boolean complete;
    public int availability;
    public int availableVersionCode;

    public n_2(int availability, int availableVersionCode) {
        this.availability = availability;
        this.availableVersionCode = availableVersionCode;
    }

    /** Completes the task and runs the listeners added so far. */
    public void f() {
        complete = true;
        List<h_2> pending = new ArrayList<>(b.list);
        b.list.clear();
        for (h_2 l : pending) l.run(this);
    }

    public static final class Listeners {
        final List<h_2> list = new ArrayList<>();

        public void a(h_2 listener) {
            list.add(listener);
        }
    }
}
