package com.wireguard.android.backend;

import com.wireguard.config.Config;

/** Stand-in for a WireGuard tunnel handle: its state (1 down, 2 up) and running config. */
public class Tunnel {
    public int state = 1;
    public Config config;
}
