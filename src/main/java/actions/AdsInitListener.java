package actions;

/** The telsalia screen's name for callbacks.AdsInitListener. */
public class AdsInitListener extends callbacks.AdsInitListener {
}
