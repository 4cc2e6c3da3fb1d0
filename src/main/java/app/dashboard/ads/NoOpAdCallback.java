/*
 * Supplies one shared initialization listener, INSTANCE, whose callback ignores the status it
 * receives and does nothing.
 */
package app.dashboard.ads;

public final class NoOpAdCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final NoOpAdCallback INSTANCE = new NoOpAdCallback();

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus event) {
    }
}
