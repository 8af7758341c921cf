package o5;

/** Stand-in for the ad SDK's native ad; a() destroys it (a blank ad holds nothing). */
public class b_2 {
    public void a() {
    }
}
