/*
 * Keys compare by identity here, but WireGuard's Key overrides equals and hashCode to compare the
 * key bytes.
 */
package com.wireguard.crypto;

import java.util.Base64;

/** Stand-in for a WireGuard key: 32 bytes, written as 44 characters of base64. */
public final class Key {
    final byte[] key;

    Key(byte[] bytes) {
        key = bytes;
    }

    public static Key fromBase64(String base64) throws KeyFormatException {
        if (base64 == null || base64.length() != 44 || base64.charAt(43) != '=') {
            throw new KeyFormatException("key must be 44 characters of base64");
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(base64);
            if (bytes.length != 32) {
                throw new KeyFormatException("key must be 32 bytes");
            }
            return new Key(bytes);
        } catch (IllegalArgumentException e) {
            throw new KeyFormatException("key is not base64");
        }
    }

    @Override
    public String toString() {
        return Base64.getEncoder().encodeToString(key);
    }
}
