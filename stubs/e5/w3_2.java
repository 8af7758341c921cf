package e5;

import x4.c_2;

/** Stand-in for the ad SDK's wrapper around an app ad listener. */
public class w3_2 {
    public final c_2 a;

    public w3_2(c_2 listener) {
        a = listener;
    }
}
