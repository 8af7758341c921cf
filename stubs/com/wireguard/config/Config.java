package com.wireguard.config;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a WireGuard config: one interface and its peers. */
public final class Config {
    public final List<Peer> peers;
    public final Interface interfaze;

    private Config(Builder builder) {
        peers = new ArrayList<>(builder.peers);
        interfaze = builder.interfaze;
    }

    public static final class Builder {
        public final List<Peer> peers = new ArrayList<>();
        public Interface interfaze;

        /** Builds the config; an interface and at least one peer are required. */
        public Config build() throws BadConfigException {
            if (interfaze == null || peers.isEmpty()) {
                throw new BadConfigException();
            }
            return new Config(this);
        }
    }
}
