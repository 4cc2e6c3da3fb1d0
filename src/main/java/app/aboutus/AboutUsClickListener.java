/*
 * Sends a click on an about-us view to one of two static AboutUsFragment actions, chosen by the
 * selector fixed at construction: 0 rates the app and 1 opens contact.
 */
package app.aboutus;

import android.view.View;

import com.dalridex.app.randomizer.about_us.AboutUsFragment;

public final class AboutUsClickListener implements View.OnClickListener {
    // Chooses which action of the fragment this listener triggers
    public final int selector;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch(this.selector) {
            case 0:
                AboutUsFragment.rateUsClicked((AboutUsFragment)this.fragment);
                break;
            case 1:
                AboutUsFragment.contactUsClicked((AboutUsFragment)this.fragment);
                break;
            default:
                // Any selector other than 0 or 1 throws NullPointerException, because that is what
                // throwing null does.
                throw null;
        }

    }

    public AboutUsClickListener(int selector, Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
