package x7;

/** Stand-in for the image loader's null check. */
public final class d_2 {
    public static void j(Object value) {
        if (value == null) throw new NullPointerException("Argument must not be null");
    }
}
