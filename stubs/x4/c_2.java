package x4;

/** Stand-in for the ad SDK's ad listener: b = failed, d = loaded, P = clicked. */
public abstract class c_2 {
    public void b(j_2 error) {
    }

    public void d() {
    }

    public void P() {
    }
}
