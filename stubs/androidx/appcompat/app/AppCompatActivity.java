package androidx.appcompat.app;

import android.app.Activity;

/** Stand-in for the support library's activity base (its served resources need a newer aapt). */
public class AppCompatActivity extends Activity {
}
