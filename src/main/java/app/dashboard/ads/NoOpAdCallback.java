package app.dashboard.ads;

public final class NoOpAdCallback implements c.c.b.b.a.e.c_2 {
    /**
     * Single shared instance. The method keeps no state, so one object can serve every caller.
     */
    public static final NoOpAdCallback INSTANCE = new NoOpAdCallback();

    @Override
    public final void a(c.c.b.b.a.e.b_2 event) {
    }
}
