package actions;

import android.app.Activity;

/** A click on the internal ad's layout: the same as its button. */
public class InternalAdClickListener extends InternalAdButtonClickListener {
    public InternalAdClickListener(Activity activity) {
        super(activity);
    }
}
