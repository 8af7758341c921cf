package e5;

/** Stand-in for the ad SDK's load answerer; this base one has no listeners, so it answers nothing. */
public class f3_2 {
    public void a() {
    }
}
