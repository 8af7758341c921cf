package e4;

import java.util.ArrayList;

/** Stand-in for the OpenVPN engine's state log, cleared before each start. */
public final class e_2 {
    public static final ArrayList<String> b = new ArrayList<>();
}
