/*
 * Any builder is accepted, even one without publicKey, while WireGuard's Peer.Builder.build throws
 * BadConfigException in that case.
 */
package com.wireguard.config;

import com.wireguard.crypto.Key;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for a WireGuard [Peer] section. */
public final class Peer {
    public final List<InetNetwork> allowedIps;
    public final Optional<InetEndpoint> endpoint;
    public final Optional<Integer> persistentKeepalive;
    public final Optional<Key> preSharedKey;
    public final Key publicKey;

    public Peer(Builder builder) {
        allowedIps = new ArrayList<>(builder.allowedIps);
        endpoint = builder.endpoint;
        persistentKeepalive = builder.persistentKeepalive;
        preSharedKey = builder.preSharedKey;
        publicKey = builder.publicKey;
    }

    public static final class Builder {
        public final List<InetNetwork> allowedIps = new ArrayList<>();
        public Optional<InetEndpoint> endpoint = Optional.empty();
        public Optional<Integer> persistentKeepalive = Optional.empty();
        public Optional<Key> preSharedKey = Optional.empty();
        public Key publicKey;
    }
}
