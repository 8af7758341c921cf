package w3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Stand-in for the image loader's drawable target. */
public final class d_2 extends e_2 {
    public d_2(ImageView view) {
        super(view);
    }

    @Override
    public void a(Bitmap bitmap) {
        view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
    }
}
