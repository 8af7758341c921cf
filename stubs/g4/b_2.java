package g4;

/** Stand-in for the OpenVPN engine's state listener. */
public interface b_2 {
    void a(String state, a_2 level);
}
