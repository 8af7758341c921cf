package n3;

/** Stand-in for the image loader's center-crop transformation (a marker). */
public final class h_2 implements v3.a_2.Transformation {
}
