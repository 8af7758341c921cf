package de.blinkt.openvpn.core;

import java.util.ArrayList;

/** Stand-in for the OpenVPN engine's state log, cleared before each start. */
public final class StateLog {
    public static final ArrayList<String> states = new ArrayList<>();
}
