package com.wireguard.crypto;

/** Stand-in for the WireGuard key format error. */
public class KeyFormatException extends Exception {
    public KeyFormatException(String message) {
        super(message);
    }
}
