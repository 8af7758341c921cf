package v3;

/** Stand-in for the image loader's request options: flags and the chosen downsample/transformation markers. */
public class a_2 implements Cloneable {
    public int a;
    public boolean w = true;
    public boolean H;
    public n3.k_2 downsample;
    public Transformation transformation;

    /** Whether flag is set in flags. */
    public static boolean e(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public a_2 f(n3.k_2 strategy, Transformation transform) {
        downsample = strategy;
        transformation = transform;
        return this;
    }

    @Override
    public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marker for an image transformation. */
    public interface Transformation {
    }
}
