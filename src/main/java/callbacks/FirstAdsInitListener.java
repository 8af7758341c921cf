package callbacks;

/** First-run ad SDK init finished: nothing more to do. */
public class FirstAdsInitListener extends AdsInitListener {
    public static final FirstAdsInitListener INSTANCE = new FirstAdsInitListener();
}
