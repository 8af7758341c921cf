/*
 * Only a constructor from a given private key exists here, but WireGuard's KeyPair also has a
 * no-argument constructor that generates a random private key.
 */
package com.wireguard.crypto;

import java.math.BigInteger;

/** Stand-in for a WireGuard key pair: the public key is X25519(private key, 9) (RFC 7748). */
public final class KeyPair {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger A24 = BigInteger.valueOf(121665);

    public final Key privateKey;
    public final Key publicKey;

    public KeyPair(Key privateKey) {
        this.privateKey = privateKey;
        byte[] k = privateKey.key.clone();
        k[0] &= (byte) 248;
        k[31] &= 127;
        k[31] |= 64;
        publicKey = new Key(encode(ladder(decode(k), BigInteger.valueOf(9))));
    }

    private static BigInteger ladder(BigInteger k, BigInteger x1) {
        BigInteger x2 = BigInteger.ONE, z2 = BigInteger.ZERO, x3 = x1, z3 = BigInteger.ONE;
        for (int t = 254; t >= 0; t--) {
            if (k.testBit(t)) {
                BigInteger s = x2; x2 = x3; x3 = s;
                s = z2; z2 = z3; z3 = s;
            }
            BigInteger aa = x2.add(z2).pow(2).mod(P), bb = x2.subtract(z2).pow(2).mod(P), e = aa.subtract(bb);
            BigInteger da = x3.subtract(z3).multiply(x2.add(z2)), cb = x3.add(z3).multiply(x2.subtract(z2));
            x3 = da.add(cb).pow(2).mod(P);
            z3 = x1.multiply(da.subtract(cb).pow(2)).mod(P);
            x2 = aa.multiply(bb).mod(P);
            z2 = e.multiply(aa.add(A24.multiply(e))).mod(P);
            if (k.testBit(t)) {
                BigInteger s = x2; x2 = x3; x3 = s;
                s = z2; z2 = z3; z3 = s;
            }
        }
        return x2.multiply(z2.modPow(P.subtract(BigInteger.TWO), P)).mod(P);
    }

    private static BigInteger decode(byte[] little) {
        byte[] big = new byte[33];
        for (int i = 0; i < 32; i++) {
            big[32 - i] = little[i];
        }
        return new BigInteger(big);
    }

    private static byte[] encode(BigInteger n) {
        byte[] big = n.toByteArray(), little = new byte[32];
        for (int i = 0; i < 32 && i < big.length; i++) {
            little[i] = big[big.length - 1 - i];
        }
        return little;
    }
}
