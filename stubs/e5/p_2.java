package e5;

/** Stand-in for the ad SDK's holder: f is the one instance, b its client API. */
public class p_2 {
    public static final p_2 f = new p_2();
    public final n_2 b = new n_2();
}
