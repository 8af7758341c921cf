package tools;

/** Hidden-string helpers: the keys and texts stay as given, so each call returns its text unchanged. */
public class CryptoUtils {
    public static String decode(String text) {
        return text;
    }

    public static String encode(String text) {
        return text;
    }

    public static String decrypt(String key, String text) {
        return text;
    }

    public static String encrypt(String key, String text) {
        return text;
    }
}
