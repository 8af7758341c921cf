package g4;

/** Stand-in for the OpenVPN engine's connection levels. */
public enum a_2 {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING,
    LEVEL_NOTCONNECTED
}
