package in.codeshuffle.typewriterview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the typewriter text view: types its text one character every delay ms. */
public class TypeWriterView extends TextView {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Shows the next character of textToType; when all are shown, stops typing (and the sound). */
    public final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            if (textToType != null && index < textToType.length()) {
                index++;
                setText(textToType.substring(0, index));
                handler.postDelayed(this, delay);
                return;
            }
            animationRunning = false;
            if (withMusic && mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
        }
    };
    public boolean withMusic;
    public MediaPlayer mediaPlayer;
    public boolean animationRunning;
    public String textToType;
    public String fullText;
    public int index;
    public long delay;

    public TypeWriterView(Context context) {
        super(context);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setWithMusic(boolean withMusic) {
        this.withMusic = withMusic;
    }
}
