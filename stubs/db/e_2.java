package db;

/** Stand-in for a WireGuard endpoint: "host:port" or "[v6]:port"; the host is not resolved. */
public final class e_2 {
    public final String a;
    public final int b;

    private e_2(String host, int port) {
        a = host;
        b = port;
    }

    public static e_2 b(String text) throws b_2 {
        String host;
        String port;
        if (text.startsWith("[")) {
            int close = text.indexOf("]:");
            if (close < 0) {
                throw new b_2(new IllegalArgumentException("bad endpoint: " + text));
            }
            host = text.substring(1, close);
            f_2.c(host);
            port = text.substring(close + 2);
        } else {
            int colon = text.lastIndexOf(':');
            host = colon < 0 ? "" : text.substring(0, colon);
            if (host.isEmpty() || host.contains(":")) {
                throw new b_2(new IllegalArgumentException("bad endpoint: " + text));
            }
            port = text.substring(colon + 1);
        }
        try {
            int number = Integer.parseInt(port);
            if (number < 0 || number > 65535) {
                throw new b_2(new IllegalArgumentException("port out of range: " + text));
            }
            return new e_2(host, number);
        } catch (NumberFormatException e) {
            throw new b_2(e);
        }
    }
}
