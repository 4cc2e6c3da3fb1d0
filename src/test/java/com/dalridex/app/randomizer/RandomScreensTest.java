/*
 * Plays the decision, coin, dice and rock-paper-scissor screens under Robolectric and checks what
 * each shows after random outcomes. open builds MainActivity and taps a card, then pauses the
 * choreographer so animation frames advance only when run moves the main looper's clock on in 10
 * ms steps. Random results are sampled in loops capped at 200 tries that stop once every outcome
 * has been seen. leave checks that navigating up mid-flip cancels the animator and empties the
 * fragment's viewCache. resetCache clears PageCache's static state first.
 */
package com.dalridex.app.randomizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;

import app.cache.pages.PageCache;

import com.dalridex.app.randomizer.flip_coin.FlipCoinFragment;
import com.dalridex.app.randomizer.flip_dice.AlleZaFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RandomScreensTest {

    @Before
    public void resetCache() {
        PageCache.setItems(new MutableLiveData<>(new ArrayList<>()));
        PageCache.setNames(new MutableLiveData<>(new ArrayList<>()));
        PageCache.getGroups().clear();
        PageCache.setSelection("");
    }

    private static MainActivity open(int card) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(card).performClick();
        // run(0) only idles, letting the navigation to the tapped screen complete before frames
        // are paused.
        run(0);
        // From here frames come only as the clock is moved on, so the flips can be watched.
        ShadowChoreographer.setPaused(true);
        return a;
    }

    /** Moves the clock on in frame-sized steps, so each frame of a flip runs. */
    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idle();
        // run(500) takes 50 steps of 10 ms; a partial last step rounds up, so run(25) moves 30 ms.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static Fragment screen(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int res(ImageView v) {
        // The resource id the image's drawable was created from, used to tell the faces apart.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static boolean shown(MainActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Up while the flip runs: back on the dashboard, animator stopped, view cache emptied. */
    private static void leave(MainActivity a, Animator anim, HashMap cache) {
        assertTrue(anim.isRunning());
        assertFalse(cache.isEmpty());
        assertTrue(a.onSupportNavigateUp());
        // Half a second of frames lets the pop finish before the animator and cache are checked.
        run(500);
        assertFalse(anim.isRunning());
        assertTrue(cache.isEmpty());
        assertEquals(R.id.fragment_dashboard,
                Navigation.findNavController(a, R.id.navHostFragment).getCurrentDestination().getId());
    }

    /**
     * The waiting state: prompt and yes/no icon shown, both answers and their images hidden.
     */
    private static void assertIdle(MainActivity a) {
        assertTrue(shown(a, R.id.decide_guide_text));
        assertTrue(shown(a, R.id.yes_no_icon));
        for (int id : new int[] {R.id.decision_yes, R.id.decision_yes_image, R.id.decision_no, R.id.decision_no_image}) {
            assertFalse(shown(a, id));
        }
    }

    @Test
    public void decisionShowsYesOrNoThenResets() {
        MainActivity a = open(R.id.feature_make_decision);
        TextView button = a.findViewById(R.id.decision_button);
        assertIdle(a);
        boolean yes = false, no = false;
        // Stops early once both answers have appeared; 200 caps the tries.
        for (int i = 0; i < 200 && !(yes && no); i++) {
            button.performClick();
            run(0);
            boolean y = shown(a, R.id.decision_yes);
            boolean n = shown(a, R.id.decision_no);
            assertEquals(y, shown(a, R.id.decision_yes_image));
            assertEquals(n, shown(a, R.id.decision_no_image));
            // Exactly one answer, together with its image, is shown per decision.
            assertNotEquals(y, n);
            assertFalse(shown(a, R.id.decide_guide_text));
            assertFalse(shown(a, R.id.yes_no_icon));
            assertEquals(a.getString(R.string.reset_decision), button.getText().toString());
            yes |= y;
            no |= n;
            // A second click on the same button returns to the waiting state and restores the
            // decide text.
            button.performClick();
            run(0);
            assertIdle(a);
            assertEquals(a.getString(R.string.decide_decision), button.getText().toString());
        }
        assertTrue(yes && no);
    }

    @Test
    public void flipCoinTextNamesTheLastFaceAndLeavingStopsIt() {
        MainActivity a = open(R.id.feature_flip_coin);
        FlipCoinFragment f = (FlipCoinFragment) screen(a);
        TextView text = a.findViewById(R.id.coin_text);
        ImageView coin = a.findViewById(R.id.coin_image);
        View button = a.findViewById(R.id.decision_button);
        // Fetched once because the same animator object serves every flip, as the isRunning checks
        // in the loop rely on.
        Animator anim = FlipCoinFragment.getFlipAnimator2(f);
        Set<Integer> faces = new HashSet<>();
        for (int i = 0; i < 200 && faces.size() < 2; i++) {
            button.performClick();
            assertTrue(anim.isRunning());
            assertSame(coin, ((ObjectAnimator) anim).getTarget());
            // The animator runs well past its 120 ms duration, and the text stays hidden while it
            // runs.
            assertEquals(120, anim.getDuration());
            run(500);
            assertTrue(anim.isRunning());
            assertEquals(View.GONE, text.getVisibility());
            // After 2000 ms in all, the flip is over and the text names the face the coin image
            // ends on.
            run(1500);
            assertFalse(anim.isRunning());
            assertEquals(View.VISIBLE, text.getVisibility());
            int face = res(coin);
            assertTrue(face == R.drawable.coin_heads || face == R.drawable.coin_tails);
            assertEquals(a.getString(face == R.drawable.coin_heads ? R.string.heads : R.string.tails),
                    text.getText().toString());
            faces.add(face);
        }
        assertEquals(2, faces.size());
        // Starts one more flip and leaves 200 ms in, while it is still running.
        button.performClick();
        run(200);
        leave(a, anim, f.viewCache);
    }

    @Test
    public void rollDiceShowsRollingImagesThenARandomFaceAndLeavingStopsIt() {
        // These literal ids are pinned to the generated R.drawable values by the asserts below, so
        // renumbered resources fail here first.
        int rollA = 2131165288, rollB = 2131165289;
        int[] faceIds = {2131165290, 2131165291, 2131165336, 2131165341, 2131165343, 2131165346};
        // Listed in the same order as faceIds so index k pairs each literal with its named
        // drawable.
        int[] named = {R.drawable.dice_five, R.drawable.dice_four, R.drawable.dice_one,
                R.drawable.dice_six, R.drawable.dice_three, R.drawable.dice_two};
        assertEquals(R.drawable.dice_rolling_a, rollA);
        assertEquals(R.drawable.dice_rolling_b, rollB);
        Set<Integer> faces = new HashSet<>();
        for (int k = 0; k < 6; k++) {
            assertEquals(named[k], faceIds[k]);
            faces.add(faceIds[k]);
        }

        MainActivity a = open(R.id.feature_roll_dice);
        AlleZaFragment f = (AlleZaFragment) screen(a);
        ImageView dice = a.findViewById(R.id.dice_image);
        View button = a.findViewById(R.id.flip_dice_button);
        Animator anim = AlleZaFragment.getFlipAnimator3(f);
        Set<Integer> rolling = new HashSet<>(), rolled = new HashSet<>();
        for (int i = 0; i < 200 && rolled.size() < 6; i++) {
            button.performClick();
            assertSame(dice, ((ObjectAnimator) anim).getTarget());
            assertEquals(120, anim.getDuration());
            // Each roll starts on rolling image a.
            assertEquals(rollA, res(dice));
            // Samples every 30 ms, at most 100 times (3000 ms), until the roll stops; meanwhile
            // only the two rolling images may show.
            for (int t = 0; t < 100 && anim.isRunning(); t++) {
                assertTrue(res(dice) == rollA || res(dice) == rollB);
                rolling.add(res(dice));
                run(30);
            }
            assertFalse(anim.isRunning());
            // Once stopped, the image must be one of the six faces.
            assertTrue(faces.contains(res(dice)));
            rolled.add(res(dice));
        }
        assertEquals(6, rolled.size());
        // Both rolling images must have appeared across all the rolls.
        assertEquals(2, rolling.size());
        button.performClick();
        run(200);
        leave(a, anim, f.viewCache);
    }

    @Test
    public void rockPaperScissorShowsAHandWithItsLabelAndRotation() {
        MainActivity a = open(R.id.feature_rock_paper_sissor);
        ImageView hand = a.findViewById(R.id.rock_paper_sissor_image);
        TextView label = a.findViewById(R.id.rock_paper_sissor_text);
        int[] images = {R.drawable.hand_rock, R.drawable.hand_paper, R.drawable.hand_sissor};
        int[] names = {R.string.rock, R.string.paper, R.string.scissor};
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 200 && seen.size() < 3; i++) {
            a.findViewById(R.id.rock_paper_sissor_button).performClick();
            assertEquals(View.VISIBLE, hand.getVisibility());
            assertEquals(View.VISIBLE, label.getVisibility());
            // The hand gets a RotateAnimation on every click.
            assertTrue(hand.getAnimation() instanceof RotateAnimation);
            int k = 0;
            // k becomes the index of the shown image among rock, paper and scissor; 3 means none
            // matched.
            while (k < 3 && images[k] != res(hand)) {
                k++;
            }
            assertTrue(k < 3);
            assertEquals(a.getString(names[k]), label.getText().toString());
            seen.add(k);
            // Moves 700 ms of frames on before the next throw.
            run(700);
        }
        assertEquals(3, seen.size());
    }
}
