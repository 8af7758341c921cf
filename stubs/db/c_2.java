package db;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a WireGuard config: one interface and its peers. */
public final class c_2 {
    public final List<p_2> a;
    public final i_2 b;

    private c_2(a_2 builder) {
        a = new ArrayList<>(builder.a);
        b = builder.b;
    }

    public static final class a_2 {
        public final List<p_2> a = new ArrayList<>();
        public i_2 b;

        /** Builds the config; an interface and at least one peer are required. */
        public c_2 a() throws b_2 {
            if (b == null || a.isEmpty()) {
                throw new b_2();
            }
            return new c_2(this);
        }
    }
}
