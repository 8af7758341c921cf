package e5;

import x4.e_2;

/** Stand-in for a built ad loader: a load is answered by its answerer. */
public class e3_2 {
    private final f3_2 answerer;

    public e3_2(f3_2 answerer) {
        this.answerer = answerer;
    }

    public void a(e_2 request) {
        answerer.a();
    }
}
