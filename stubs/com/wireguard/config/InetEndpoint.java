/*
 * Parse failures come as BadConfigException here, but WireGuard's InetEndpoint.parse throws
 * ParseException and gives host and port through getters rather than fields.
 */
package com.wireguard.config;

/** Stand-in for a WireGuard endpoint: "host:port" or "[v6]:port"; the host is not resolved. */
public final class InetEndpoint {
    public final String host;
    public final int port;

    private InetEndpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static InetEndpoint parse(String text) throws BadConfigException {
        String host;
        String port;
        if (text.startsWith("[")) {
            int close = text.indexOf("]:");
            if (close < 0) {
                throw new BadConfigException(new IllegalArgumentException("bad endpoint: " + text));
            }
            host = text.substring(1, close);
            InetNetwork.parseAddress(host);
            port = text.substring(close + 2);
        } else {
            int colon = text.lastIndexOf(':');
            host = colon < 0 ? "" : text.substring(0, colon);
            if (host.isEmpty() || host.contains(":")) {
                throw new BadConfigException(new IllegalArgumentException("bad endpoint: " + text));
            }
            port = text.substring(colon + 1);
        }
        try {
            int number = Integer.parseInt(port);
            if (number < 0 || number > 65535) {
                throw new BadConfigException(new IllegalArgumentException("port out of range: " + text));
            }
            return new InetEndpoint(host, number);
        } catch (NumberFormatException e) {
            throw new BadConfigException(e);
        }
    }
}
