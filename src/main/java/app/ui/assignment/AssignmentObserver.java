/*
 * Reacts to each new item list delivered to this Observer by updating AssignmentFragment's
 * controls. With at least one item, it enables the shuffle, select-a-name and create-team buttons
 * and hides the tap-gesture animation. With an empty list, it disables those buttons and shows the
 * animation. It then forwards the list to the fragment and asks it to refresh its team and
 * unique-name views, in that order. Every view comes from the fragment's getCachedView, and a
 * lookup that returns null throws at its non-null check.
 */
package app.ui.assignment;

import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.dashboard.ads.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.dalridex.app.randomizer.assignment.AssignmentFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AssignmentObserver<T> implements Observer {
   /**
    * The fragment whose cached views are toggled and whose static helpers are called. It is set
    * once in the constructor.
    */
   public final AssignmentFragment fragment;

   @Override  // Observer
   public void onChanged(Object value) {
      // The raw Observer passes an Object, which is cast to List here. A null value throws at the
      // check that follows.
      List assignments = (List)value;
      Intrinsics.checkNotNullExpressionValue(assignments, "assignments");
      boolean hasAssignments;
      if(!(assignments.size() > 0)) {
         hasAssignments = false;
      } else {
         hasAssignments = true;
      }

      int visibility;
      if(hasAssignments) {
         Button shuffleButton = (MaterialButton)this.fragment.getCachedView(ViewIds.assignment_shuffle_button);
         Intrinsics.checkNotNullExpressionValue(shuffleButton, "assignment_shuffle_button");
         boolean enabled = true;
         shuffleButton.setEnabled(enabled);
         Button selectNameButton = (MaterialButton)this.fragment.getCachedView(ViewIds.assignment_select_a_name);
         Intrinsics.checkNotNullExpressionValue(selectNameButton, "assignment_select_a_name");
         selectNameButton.setEnabled(enabled);
         Button createTeamButton = (MaterialButton)this.fragment.getCachedView(ViewIds.assignment_create_team_button);
         Intrinsics.checkNotNullExpressionValue(createTeamButton, "assignment_create_team_button");
         createTeamButton.setEnabled(enabled);
         ImageView tapGesture = (LottieAnimationView)this.fragment.getCachedView(ViewIds.tap_gesture);
         Intrinsics.checkNotNullExpressionValue(tapGesture, "tap_gesture");
         // 8 is View.GONE, so the hint takes up no layout space while there are items.
         visibility = 8;
         tapGesture.setVisibility(visibility);
      } else {
         Button shuffleButton = (MaterialButton)this.fragment.getCachedView(ViewIds.assignment_shuffle_button);
         Intrinsics.checkNotNullExpressionValue(shuffleButton, "assignment_shuffle_button");
         shuffleButton.setEnabled(false);
         Button selectNameButton = (MaterialButton)this.fragment.getCachedView(ViewIds.assignment_select_a_name);
         Intrinsics.checkNotNullExpressionValue(selectNameButton, "assignment_select_a_name");
         selectNameButton.setEnabled(false);
         Button createTeamButton = (MaterialButton)this.fragment.getCachedView(ViewIds.assignment_create_team_button);
         Intrinsics.checkNotNullExpressionValue(createTeamButton, "assignment_create_team_button");
         createTeamButton.setEnabled(false);
         ImageView tapGesture = (LottieAnimationView)this.fragment.getCachedView(ViewIds.tap_gesture);
         Intrinsics.checkNotNullExpressionValue(tapGesture, "tap_gesture");
         // 0 is View.VISIBLE, so the hint reappears once the last item is gone.
         visibility = 0;
         tapGesture.setVisibility(visibility);
      }

      // This runs for empty lists too, after the buttons are set. The fragment therefore always
      // receives the latest list, followed by both refresh calls.
      AssignmentFragment.forwardItems(this.fragment, assignments);
      AssignmentFragment.refreshTeams(this.fragment, true);
      AssignmentFragment.refreshUniqueName(this.fragment, true);
   }

   public AssignmentObserver(AssignmentFragment fragment) {
      this.fragment = fragment;
   }
}
