package n3;

/** Stand-in for the image loader's downsample strategies (markers). */
public final class k_2 {
    public static final k_2 a = new k_2();
    public static final k_2 b = new k_2();
    public static final k_2 c = new k_2();
}
