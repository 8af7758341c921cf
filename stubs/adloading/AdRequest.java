package adloading;

/** Stand-in for the ad SDK's ad request (connected screen's name for x4.e_2). */
public class AdRequest extends x4.e_2 {
    public AdRequest(AdRequestBuilder builder) {
        super(builder);
    }

    public static class AdRequestBuilder extends x4.e_2.a_2 {
    }
}
