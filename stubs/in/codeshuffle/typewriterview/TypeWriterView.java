package in.codeshuffle.typewriterview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the typewriter text view: types q one character every t ms. */
public class TypeWriterView extends TextView {
    public final Handler y = new Handler(Looper.getMainLooper());
    /** Shows the next character of q; when all are shown, stops typing (and the sound). */
    public final Runnable z = new Runnable() {
        @Override
        public void run() {
            if (q != null && s < q.length()) {
                s++;
                setText(q.substring(0, s));
                y.postDelayed(this, t);
                return;
            }
            v = false;
            if (u && p != null && p.isPlaying()) p.stop();
        }
    };
    public boolean u;
    public MediaPlayer p;
    public boolean v;
    public String q;
    public String r;
    public int s;
    public long t;

    public TypeWriterView(Context context) {
        super(context);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelay(int delay) {
        t = delay;
    }

    public void setWithMusic(boolean withMusic) {
        u = withMusic;
    }
}
