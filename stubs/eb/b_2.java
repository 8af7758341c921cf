package eb;

import java.util.Base64;

/** Stand-in for a WireGuard key: 32 bytes, written as 44 characters of base64. */
public final class b_2 {
    final byte[] a;

    b_2(byte[] bytes) {
        a = bytes;
    }

    public static b_2 c(String base64) throws c_2 {
        if (base64 == null || base64.length() != 44 || base64.charAt(43) != '=') {
            throw new c_2("key must be 44 characters of base64");
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(base64);
            if (bytes.length != 32) {
                throw new c_2("key must be 32 bytes");
            }
            return new b_2(bytes);
        } catch (IllegalArgumentException e) {
            throw new c_2("key is not base64");
        }
    }

    @Override
    public String toString() {
        return Base64.getEncoder().encodeToString(a);
    }
}
