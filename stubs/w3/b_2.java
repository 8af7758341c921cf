package w3;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Stand-in for the image loader's bitmap target. */
public final class b_2 extends e_2 {
    public b_2(ImageView view) {
        super(view);
    }

    @Override
    public void a(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
