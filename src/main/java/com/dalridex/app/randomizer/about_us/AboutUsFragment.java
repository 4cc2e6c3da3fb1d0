/*
 * Shows the about screen and wires its two buttons to actions that leave the app: one opens an
 * email composer, the other opens the app's store listing. Views are fetched through a lazily
 * filled id-to-view map that is emptied in onDestroyView, so lookups only return views between
 * onViewCreated and onDestroyView. Both launches catch ActivityNotFoundException and show a long
 * toast instead of letting the missing handler crash the fragment.
 */
package com.dalridex.app.randomizer.about_us;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.dalridex.app.randomizer.R;

import app.aboutus.AboutUsClickListener;

import java.util.HashMap;

public final class AboutUsFragment extends Fragment {
    /**
     * Maps boxed resource ids to views found under the fragment's root view; the raw map is
     * created on the first lookup, not at construction.
     */
    public HashMap viewCache;

    
    @Override
	   public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy being torn down, so emptying the map keeps a
        // recreated view from getting stale references back.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
        return inflater.inflate(com.dalridex.app.randomizer.R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onViewCreated(View view, 
                              Bundle savedInstanceState) {
        ((MaterialButton) getCachedView(R.id.rate_us_button)).
                setOnClickListener(new AboutUsClickListener(0,this));
        ((MaterialButton) getCachedView(R.id.contact_us_button)).
				setOnClickListener(new AboutUsClickListener(1,this));
    }

/**
 * Static forwarders that take the fragment as an explicit receiver and call the matching instance
 * action.
 */
public static final void contactUsClicked(AboutUsFragment receiver) {
	    	        receiver.sendEmail();
	    	    }
	    	public static final void rateUsClicked(AboutUsFragment receiver) {
	    	        receiver.openMarket();
	    	   
	    	    }
	    	

    // Looks up views by id once and keeps them for later calls.
    public View getCachedView(int resId) {
        if (viewCache == null) {
		          viewCache = new HashMap();
		        }
        View cachedView = (View) viewCache.
				get(Integer.valueOf(resId));
        // On a miss the view is searched under the root; before onCreateView or after
        // onDestroyView there is no root, so null is returned and nothing is cached.
        if (cachedView == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            cachedView = ((View) rootView.findViewById(resId));
            viewCache.put(Integer.valueOf(resId), cachedView);
        }
        return cachedView;
}
    
    public void clearViewCache() {
        HashMap cacheInstance  = viewCache;
        if (cacheInstance != null) {
		          cacheInstance.clear();
		        }
}
    
    public final void sendEmail() {
        // ACTION_SENDTO with a mailto URI limits the handlers Android offers to email apps.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example"));
        try {
            startActivity(mail);
        } catch (android.content.ActivityNotFoundException e){
            Toast.makeText(getContext(), "No Email App Found", Toast.LENGTH_LONG).show();
        }
    }
    
    public final void openMarket(){
        StringBuilder builder = new StringBuilder("market://details?id=");
        Context context = getContext();
        // getContext is null when the fragment is detached, so a click arriving then ends in a
        // NullPointerException rather than a toast.
        if (context == null) {
            throw new NullPointerException();
        }
        builder.append(context.getPackageName());
        Uri		uri = Uri.parse(builder.toString());

        Intent	intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The context is fetched again because the catch block needs it for the toast.
            Context toastContext = getContext();
            if (toastContext == null) {
                throw new NullPointerException();
            }
            String message = " unable to find market app";
            Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
        }
    }
}
