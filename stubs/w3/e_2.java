package w3;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Stand-in for the image loader's ImageView target. */
public abstract class e_2 {
    public final ImageView view;

    protected e_2(ImageView view) {
        this.view = view;
    }

    /** Shows the loaded image. */
    public abstract void a(Bitmap bitmap);
}
