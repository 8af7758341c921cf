package callbacks;

import android.app.Activity;

/** A click on the internal ad's layout: the same as its button. */
public class InternalAdLayoutListener extends InternalAdButtonListener {
    public InternalAdLayoutListener(Activity activity, int action) {
        super(activity, action);
    }
}
