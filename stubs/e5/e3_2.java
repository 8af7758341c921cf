package e5;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for a built ad loader: a load is answered by its answerer. */
public class e3_2 {
    private final f3_2 answerer;

    public e3_2(f3_2 answerer) {
        this.answerer = answerer;
    }

    public void a(AdRequest request) {
        answerer.a();
    }
}
