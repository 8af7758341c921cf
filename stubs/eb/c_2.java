package eb;

/** Stand-in for the WireGuard key format error. */
public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
