package actions;

/** The telsalia screen's name for callbacks.FirstAdsInitListener. */
public class FirstAdsInitListener extends callbacks.FirstAdsInitListener {
}
