/*
 * Drives the assignment screen: a list of entered names, a shuffle button, team creation and a
 * single random pick, with results shown as views rebuilt from data held in the static PageCache
 * store. onCreate builds the two dialogs with this fragment as their callback, so a confirmed
 * dialog either appends an item to PageCache or stores a team size and redistributes teams.
 * onViewCreated loads an ad, gives each button a listener, observes the PageCache items for the
 * view's lifetime, and redraws the stored selection and groups without recomputing them, so a
 * recreated view shows the previous results. Views come from a lazily filled cache that is cleared
 * in onDestroyView.
 */
package com.dalridex.app.randomizer.assignment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalridex.app.randomizer.R;
import app.cache.pages.Item;
import app.cache.pages.PageCache;
import app.ui.assignment.AddTagDialog;
import app.ui.assignment.AssignmentItemView;
import app.ui.assignment.AssignmentObserver;
import app.ui.assignment.RefreshClickListener;
import app.ui.assignment.TeamCardView;
import app.ui.assignment.TeamCountDialog;
import app.ui.assignment.AssignmentClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AssignmentFragment extends Fragment implements AddTagDialog.OnTagAddedListener,
        TeamCountDialog.OnTeamCountListener{

    /**
     * Resource id to view map, created on first lookup and emptied when the view is destroyed.
     */
    public HashMap viewCache;
    /**
     * Team size from the count dialog, passed to PageCache.distribute; it stays at the int default
     * of 0 until a nonzero count is entered.
     */
    public int teamSize;
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AssignmentHost) {
            // The host is cast but not stored; AssignmentHost declares no methods.
            AssignmentHost host = (AssignmentHost) context;
        }
    }

    @Override
    public void onTagAdded(String itemName) {
        // The new item is numbered with the current list size, so with three items already stored
        // it gets number 3; if the list value is null the number keeps its field default.
        Item item = new Item();
        item.label = itemName;
        List items = (List) PageCache.getItems().getValue();
        if (items != null) {
            item.number = items.size();
        }
        PageCache.addItem(item, this.getContext());
    }

    @Override
    public void onTeamCountSet(String itemName) {
        // Text that is not an integer makes parseInt throw NumberFormatException; a count of 0 is
        // ignored and leaves teamSize and the shown teams unchanged.
        if (Integer.parseInt(itemName) == 0) {
            return;
        } else {
            this.teamSize =  Integer.parseInt(itemName);
            // false forces a new distribution with the size just stored instead of redrawing the
            // old groups.
            this.renderTeams(false);
        }
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The ad is requested on every view creation, so a recreated view loads a fresh ad.
        AdView adView =  (AdView) getCachedView(R.id.adViewAssignment);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        adView.loadAd(adRequest);
        ((FloatingActionButton) getCachedView(R.id.add_new_item_fab)).
			 setOnClickListener(new AssignmentClickListener(0, this));
        ((MaterialButton) getCachedView(R.id.assignment_shuffle_button)).
			setOnClickListener(RefreshClickListener.INSTANCE);
        ((MaterialButton) getCachedView(R.id.assignment_create_team_button)).
			setOnClickListener(new AssignmentClickListener(1, this));
        ((AppCompatImageView) getCachedView(R.id.copy_reordered_names)).
			setOnClickListener(new AssignmentClickListener(2, this));
        ((AppCompatImageView) getCachedView(R.id.copy_draw_name)).
			setOnClickListener(new AssignmentClickListener(3, this));
        ((AppCompatImageView) getCachedView(R.id.copy_create_team)).
			setOnClickListener(new AssignmentClickListener(4, this));
        
        // The observer is tied to the fragment's view lifecycle and only receives item changes while
        // the fragment is started.
        PageCache.
			getItems().observe(getViewLifecycleOwner(), new AssignmentObserver(this));
        ((MaterialButton) getCachedView(R.id.assignment_select_a_name)).
			setOnClickListener(new AssignmentClickListener(5, this));
        // true redraws the selection and groups already held in PageCache rather than picking or
        // distributing again.
        this.renderUniqueName(true);
        this.renderTeams(true);
    }
    
    /**
     * Both dialogs are built once in onCreate and handed out through the static getters below.
     */
    public AddTagDialog reorderPresenter;
    public TeamCountDialog drawPresenter;

    /**
     * Static accessors and forwarders take the fragment as an explicit parameter and delegate to
     * its fields and render methods.
     */
    public static final AddTagDialog getAddTagDialog(AssignmentFragment fragment) {
        return fragment.reorderPresenter;
    }

    public static final void forwardItems(AssignmentFragment fragment, List items) {
        fragment.renderItems(items);
    }

    public static final void refreshTeams(AssignmentFragment fragment, boolean reuse) {
        fragment.renderTeams(reuse);
    }

    public static final TeamCountDialog getTeamCountDialog(AssignmentFragment fragment) {
        return fragment.drawPresenter;
    }

    public static final void refreshUniqueName(AssignmentFragment fragment, boolean reuse) {
        fragment.renderUniqueName(reuse);
    }

    /**
     * Rebuilds the flex container from scratch: all child views are removed, then one view per
     * item is added in list order.
     */
    public final void renderItems(List<Item> items) {
        ((FlexboxLayout) this.getCachedView(R.id.assignment_items_layout)).
			removeAllViews();
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            Item item = (Item)iterator.next();
            final String itemName = item.label;
            AssignmentItemView _assignmentItemView;
            // An item without a label leaves the view null, and the check further down then throws
            // NullPointerException for that item.
            if (itemName != null) {
                _assignmentItemView =
					new AssignmentItemView(this.getContext(), itemName, String.valueOf(item.number));
            } else {
				_assignmentItemView = null;
            }
            // -2 is WRAP_CONTENT for both dimensions; the 8 margins are in pixels, since
            // LayoutParams margins are not scaled.
            FlexboxLayout.LayoutParams  _layoutParams =
				new FlexboxLayout.LayoutParams(-2, -2);
            _layoutParams.bottomMargin = 8;
            _layoutParams.topMargin = 8;
            _layoutParams.leftMargin = 8;
            _layoutParams.rightMargin = 8;
            if (_assignmentItemView == null) {
                throw new NullPointerException();
            }
            _assignmentItemView.setLayoutParams((ViewGroup.LayoutParams)_layoutParams);
            ((FlexboxLayout) this.getCachedView(R.id.assignment_items_layout)).
				addView((View)_assignmentItemView);
            ((FlexboxLayout) this.getCachedView(R.id.assignment_items_layout)).
				invalidate();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
		// getContext is available here because onCreate runs after the fragment is attached.
		AddTagDialog tagDialog = new AddTagDialog(this.getContext(), (AddTagDialog.OnTagAddedListener)this);
        reorderPresenter = tagDialog;
		TeamCountDialog presenter = new TeamCountDialog
			(this.getContext(), (TeamCountDialog.OnTeamCountListener)this);
        this.drawPresenter = presenter;
    }

    // Looks up views by id once and keeps them for later calls.
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
	        // A miss searches under the root view; with no root null is returned without caching,
	        // and a null result from findViewById is stored but still looked up again on the next
	        // call.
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

    // With reuse set to false the teams are redistributed before they are shown.
public final void renderTeams(boolean reuse) {
        ((LinearLayout) this.getCachedView(R.id.assignment_team_layout_final)).
			removeAllViews();
	        if (!reuse) {
			          PageCache.
					setGroups(PageCache.distribute(this.teamSize));
	        }

        // Teams are labelled from 1, so three groups show as cards 1, 2 and 3.
        int teamNumber = 0;
        Iterator iterator = PageCache
			.getGroups().iterator();

        while(iterator.hasNext()) {
            ArrayList team =(ArrayList) iterator.next();
            ++teamNumber;
            TeamCardView teamView = new TeamCardView(this.getContext(), String.valueOf(teamNumber),team);
            // -1 is MATCH_PARENT for both dimensions; the margins are 36 pixels left and right and
            // 8 top and bottom.
            LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(-1, -1);
            params.setMargins(36, 8, 36, 8);
            teamView.setLayoutParams((ViewGroup.LayoutParams)params);
            ((LinearLayout) this.getCachedView(R.id.assignment_team_layout_final)).
				addView((View)teamView);
        }
    }

	    // With reuse set to false a new name is picked before it is shown.
	    public final void renderUniqueName(boolean reuse) {
	        ((RelativeLayout) getCachedView(R.id.assignment_unique_name_layout)).
				invalidate();
	        ((TextView) getCachedView(R.id.assignment_unique_name)).
				invalidate();
	        RelativeLayout nameLayout
			= (RelativeLayout) getCachedView(R.id.assignment_unique_name_layout);
	        // Both views are hidden before the decision, so an empty selection leaves them hidden.
	        nameLayout.setVisibility(View.INVISIBLE);
	        TextView  nameView
				= (TextView) getCachedView(R.id.assignment_unique_name);
	        nameView.setVisibility(View.GONE);
	        
	        if (!reuse) {
	            PageCache.
	            setSelection(PageCache.pickRandomName());
	        }
	        
	        
	        // An empty selection keeps the name hidden; any other value is written to the text
	        // view, both views are shown and the layout animation replays.
	        if (PageCache.
				getSelection().equals("")) {
	            nameView = (TextView) getCachedView(R.id.assignment_unique_name);
	            nameView.setVisibility(View.GONE);
	            nameLayout = (RelativeLayout) getCachedView(R.id.assignment_unique_name_layout);
	            nameLayout.setVisibility(View.INVISIBLE);
	        } else {
	            nameView = (TextView) getCachedView(R.id.assignment_unique_name);
	            nameView.setText(PageCache.getSelection());
	            nameView = (TextView) getCachedView(R.id.assignment_unique_name);
	              nameView.setVisibility(View.VISIBLE);

	            nameLayout = (RelativeLayout) getCachedView(R.id.assignment_unique_name_layout);

	            nameLayout.setVisibility(View.VISIBLE);
	            nameLayout = (RelativeLayout) getCachedView(R.id.assignment_unique_name_layout);
	            nameLayout.startLayoutAnimation();
	        }
    }

	    public void clearViewCache() {
	        HashMap cache = viewCache;
	        if (cache  != null) {
	            cache .clear();
	        }
	    }
    
    /**
     * Empty marker type; onAttach only tests whether the context implements it.
     */
    public interface AssignmentHost {
    }
	
}
