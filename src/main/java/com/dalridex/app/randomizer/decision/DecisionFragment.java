/*
 * Runs a two-way random decision screen: a button press draws a random int and posts one of two
 * stored values to a LiveData, which an observer bound to the view lifecycle reacts to. The
 * LiveData is seeded with -1 in the constructor, so the observer added in onViewCreated first
 * receives that empty value. Views come from a lazily filled cache cleared in onDestroyView, and
 * an ad is loaded each time the view is created. The active flag is set true at construction and
 * exposed through a getter and setter but is not read within this class.
 */
package com.dalridex.app.randomizer.decision;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.dalridex.app.randomizer.R;

import app.decision.DecisionClickListener;
import app.decision.DecisionObserver;

import java.util.HashMap;

import kotlin.random.Random;

public final class DecisionFragment extends Fragment {
    public final int emptyValue;
    public final int altValue;
    public HashMap viewCache;
    /**
     * Holds the latest result: emptyValue before any pick, then choiceIndex or altValue.
     */
    public MutableLiveData<Integer> resultLiveData;
    public boolean active;

    
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_decision, container, false);
    }


    @Override
    public void onViewCreated(View view, 
                              Bundle savedInstanceState) {
        // Observing with the view lifecycle owner removes the observer automatically when the view
        // is destroyed.
        resultLiveData.
		  observe( getViewLifecycleOwner(), new DecisionObserver(this));
        ((MaterialButton) this.findCachedView(R.id.decision_button)).
        setOnClickListener(new DecisionClickListener(this));
        ((AdView) this.findCachedView(R.id.adViewDecision)).
		loadAd(new AdRequest.Builder().build());
    }

    public final int getChoiceIndex() {
        return choiceIndex;
    }

    public final int getEmptyValue() {
        return emptyValue;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public static final void onDecideClicked(DecisionFragment receiver) {

    	        receiver.pickRandomResult();
    	    }
    
    
    public DecisionFragment() {
        emptyValue = -1;
        altValue = 1;
        resultLiveData = new MutableLiveData<>();
        active = true;
        // Seeding with emptyValue gives a newly attached observer a current value to receive right
        // away.
        resultLiveData.setValue(emptyValue);
    }

    // Looks up views by id once and keeps them for later calls.
    public View findCachedView(int resId) {
        // Same lazy lookup as in the other screens: a miss searches under the root view, and with
        // no root null is returned and nothing is cached.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
	        if ((view = (View)this.viewCache.get(resId)) == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
}
    
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
		          cache.clear();
		        }
}
    
    // An even random number yields choiceIndex, an odd one altValue.
public final void pickRandomResult() {
        // nextInt can be negative and Java's % keeps the sign: -4 % 2 is 0 and posts choiceIndex,
        // while -7 % 2 is -1 and falls to the else branch, posting altValue.
        if (Random.Default.nextInt() % 2 == 0) {
            resultLiveData.setValue(choiceIndex);
        } else {
            resultLiveData.setValue(altValue);
        }

    }

    /**
     * Has no initializer, so it holds the int default of 0 unless assigned elsewhere.
     */
    public int choiceIndex;

    public final int getAltValue() {
        return altValue;
    }

    public final MutableLiveData<Integer> getResultLiveData() {
        return resultLiveData;
    }

	    public final boolean isActive() {
	        return active;
	    }
	
}
