package n3;

/** Stand-in for the image loader's fit-center transformation (a marker). */
public final class s_2 implements v3.a_2.Transformation {
}
