package helper;

import android.app.Activity;

import common.AdController;

/** The gallafen screen's name for AdController: prepare() is init(), start() is load(). */
public class ActivityHelper extends AdController {
    public ActivityHelper(Activity activity) {
        super(activity);
    }

    public void prepare() {
        init();
    }

    public void start() {
        load();
    }
}
