package com.wireguard.config;

/** Stand-in for the WireGuard config error. */
public class BadConfigException extends Exception {
    public BadConfigException() {
        super("bad WireGuard config");
    }

    public BadConfigException(Throwable cause) {
        super(cause);
    }
}
