package tunnel;

/** Stand-in for the WireGuard backend's tunnel state: "UP", "DOWN" or "" before the first change. */
public final class WireState {
    public static String status = "";
}
