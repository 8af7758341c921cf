/*
 * Parse failures come as BadConfigException here, but WireGuard's InetNetwork.parse throws
 * ParseException, and the library keeps address and mask private behind getAddress and getMask.
 */
package com.wireguard.config;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Stand-in for a WireGuard address with prefix, e.g. "10.0.0.2/32" or "fd00::2/128". */
public final class InetNetwork {
    public final InetAddress address;
    public final int mask;

    private InetNetwork(InetAddress address, int mask) {
        this.address = address;
        this.mask = mask;
    }

    public static InetNetwork parse(String text) throws BadConfigException {
        int slash = text.indexOf('/');
        InetAddress address = parseAddress(slash < 0 ? text : text.substring(0, slash));
        int max = address.getAddress().length * 8;
        int mask = max;
        if (slash >= 0) {
            try {
                mask = Integer.parseInt(text.substring(slash + 1));
            } catch (NumberFormatException e) {
                throw new BadConfigException(e);
            }
            if (mask < 0 || mask > max) {
                throw new BadConfigException(new IllegalArgumentException("prefix out of range: " + text));
            }
        }
        return new InetNetwork(address, mask);
    }

    /** Parses an IP literal only; a host name is refused, so no lookup happens. */
    static InetAddress parseAddress(String text) throws BadConfigException {
        String s = text.trim();
        try {
            if (s.contains(":")) {
                if (!s.matches("[0-9A-Fa-f:.]+")) {
                    throw new BadConfigException(new IllegalArgumentException("not an IPv6 address: " + s));
                }
                return InetAddress.getByName(s);
            }
            String[] parts = s.split("\\.", -1);
            if (parts.length != 4) {
                throw new BadConfigException(new IllegalArgumentException("not an IPv4 address: " + s));
            }
            byte[] bytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                if (!parts[i].matches("\\d{1,3}") || Integer.parseInt(parts[i]) > 255) {
                    throw new BadConfigException(new IllegalArgumentException("not an IPv4 address: " + s));
                }
                bytes[i] = (byte) Integer.parseInt(parts[i]);
            }
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            throw new BadConfigException(e);
        }
    }
}
