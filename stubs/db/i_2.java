package db;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for a WireGuard [Interface] section: addresses, DNS, key pair, MTU. */
public final class i_2 {
    public final List<f_2> a;
    public final List<InetAddress> b;
    public final eb.d_2 c;
    public final Optional<Integer> d;

    private i_2(a_2 builder) {
        a = new ArrayList<>(builder.a);
        b = new ArrayList<>(builder.dns);
        c = builder.f;
        d = builder.mtu;
    }

    public static final class a_2 {
        public final List<f_2> a = new ArrayList<>();
        public eb.d_2 f;
        private final List<InetAddress> dns = new ArrayList<>();
        private Optional<Integer> mtu = Optional.empty();

        /** Comma-separated DNS server addresses. */
        public a_2 b(String text) throws b_2 {
            for (String part : text.split(",")) {
                dns.add(f_2.c(part));
            }
            return this;
        }

        public a_2 c(String text) throws b_2 {
            try {
                int value = Integer.parseInt(text.trim());
                if (value < 0) {
                    throw new b_2(new IllegalArgumentException("MTU below 0: " + text));
                }
                mtu = value == 0 ? Optional.empty() : Optional.of(value);
                return this;
            } catch (NumberFormatException e) {
                throw new b_2(e);
            }
        }

        public i_2 a() throws b_2 {
            if (f == null) {
                throw new b_2();
            }
            return new i_2(this);
        }
    }
}
