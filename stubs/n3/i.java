package n3;

/** Stand-in for the image loader's center-inside transformation (a marker). */
public final class i implements v3.a_2.Transformation {
}
