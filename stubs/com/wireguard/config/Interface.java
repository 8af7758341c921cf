/*
 * Addresses and DNS servers are kept in lists here, so repeats stay, while WireGuard's Interface
 * keeps both in insertion-ordered sets reached through getters.
 */
package com.wireguard.config;

import com.wireguard.crypto.KeyPair;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for a WireGuard [Interface] section: addresses, DNS, key pair, MTU. */
public final class Interface {
    public final List<InetNetwork> addresses;
    public final List<InetAddress> dnsServers;
    public final KeyPair keyPair;
    public final Optional<Integer> mtu;

    private Interface(Builder builder) {
        addresses = new ArrayList<>(builder.addresses);
        dnsServers = new ArrayList<>(builder.dnsServers);
        keyPair = builder.keyPair;
        mtu = builder.mtu;
    }

    public static final class Builder {
        public final List<InetNetwork> addresses = new ArrayList<>();
        public KeyPair keyPair;
        private final List<InetAddress> dnsServers = new ArrayList<>();
        private Optional<Integer> mtu = Optional.empty();

        /** Comma-separated DNS server addresses. */
        public Builder parseDnsServers(String text) throws BadConfigException {
            for (String part : text.split(",")) {
                dnsServers.add(InetNetwork.parseAddress(part));
            }
            return this;
        }

        public Builder parseMtu(String text) throws BadConfigException {
            try {
                int value = Integer.parseInt(text.trim());
                if (value < 0) {
                    throw new BadConfigException(new IllegalArgumentException("MTU below 0: " + text));
                }
                mtu = value == 0 ? Optional.empty() : Optional.of(value);
                return this;
            } catch (NumberFormatException e) {
                throw new BadConfigException(e);
            }
        }

        public Interface build() throws BadConfigException {
            if (keyPair == null) {
                throw new BadConfigException();
            }
            return new Interface(this);
        }
    }
}
