package de.blinkt.openvpn.core;

import java.util.UUID;

/** Stand-in for the engine's profile holder: uuid is the id of the stored profile. */
public final class ProfileHolder {
    public static String uuid = UUID.randomUUID().toString();
}
