package db;

/** Stand-in for the WireGuard config error. */
public class b_2 extends Exception {
    public b_2() {
        super("bad WireGuard config");
    }

    public b_2(Throwable cause) {
        super(cause);
    }
}
