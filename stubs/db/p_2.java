package db;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for a WireGuard [Peer] section. */
public final class p_2 {
    public final List<f_2> a;
    public final Optional<e_2> b;
    public final Optional<Integer> c;
    public final Optional<eb.b_2> d;
    public final eb.b_2 e;

    public p_2(a_2 builder) {
        a = new ArrayList<>(builder.a);
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    public static final class a_2 {
        public final List<f_2> a = new ArrayList<>();
        public Optional<e_2> b = Optional.empty();
        public Optional<Integer> c = Optional.empty();
        public Optional<eb.b_2> d = Optional.empty();
        public eb.b_2 e;
    }
}
