package de.blinkt.openvpn.core;

/** Stand-in for the OpenVPN engine's connection levels. */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING,
    LEVEL_NOTCONNECTED
}
