package g4;

import java.util.LinkedList;

/** Stand-in for the OpenVPN engine's status holder: current level and state listeners. */
public final class c_2 {
    public static final LinkedList<b_2> a = new LinkedList<>();
    public static a_2 d = a_2.LEVEL_NOTCONNECTED;

    /** Whether a tunnel is starting or up. */
    public static boolean b() {
        return d != a_2.LEVEL_NOTCONNECTED;
    }

    public static void c(String state, a_2 level) {
        d = level;
        for (b_2 listener : new LinkedList<>(a)) {
            listener.a(state, level);
        }
    }
}
