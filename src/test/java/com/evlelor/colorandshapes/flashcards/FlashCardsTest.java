/*
 * Robolectric tests of the flash-card menu and its decks, with public static helpers that other
 * test classes can call. A MediaPlayer create listener records each player's shadow into a static
 * list, so sounds() and lastSound() tell which raw resources were played and in what order.
 * Screens are followed through their started intents after idling, and pager pages are reached
 * through the fragment manager by tag. The tests cover each menu button's spoken colour and deck,
 * player release on completion, paging by arrows and swipe, tap sounds, and a banner only while
 * unpaid.
 */
package com.evlelor.colorandshapes.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.evlelor.colorandshapes.Host;
import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlashCardsTest {
    /**
     * Static so the public helpers work for callers in other classes; host() empties it, and tests
     * empty it again to look only at players made after that point.
     */
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        host();
    }

    /**
     * Clears earlier players, then installs the listener that appends each new player's shadow in
     * creation order.
     */
    public static void host() {
        Host.media();
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Raw ids of the players made so far (MediaPlayer.create), oldest first. */
    public static List<Integer> sounds() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer p : players) ids.add(p.getSourceResId());
        return ids;
    }

    public static int lastSound() {
        // Raw id of the newest player; throws when none has been made yet.
        return players.get(players.size() - 1).getSourceResId();
    }

    /** Runs what the screen posted and starts the activity it asked for. */
    public static Activity follow(Activity from) throws Exception {
        Host.idle(500);
        Intent started = shadowOf(from).getNextStartedActivity();
        // asSubclass makes the cast checked: a started class that is not an Activity throws
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The flash-card menu as the main menu starts it, then the deck behind one of its buttons. */
    public static Activity openDeck(int button) throws Exception {
        Activity menu = Robolectric.buildActivity(FlashCardCategory.class).setup().get();
        menu.findViewById(button).performClick();
        return follow(menu);
    }

    private static View picture(Activity pager, int page, int id) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, by default the
        // position; the page must already exist, or findFragmentByTag returns null and getView
        // throws.
        return ((FragmentActivity) pager).getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(id);
    }

    @Test
    public void menuSpeaksEachColourAndOpensThatDeckAndExitGoesHome() throws Exception {
        // Each row holds the button id, the sound the tap must play or 0 to skip that check, the
        // card name string, the deck's activity class, and the card's top colour or 0 to skip.
        Object[][] decks = {
                {R.id.ImageView11, R.raw.color_black, R.string.black_gorilla, FlashCard.class, R.color.black},
                {R.id.ImageView12, R.raw.color_yellow, R.string.yellow_duck, FlashCard.class, R.color.yellow},
                {R.id.ImageView13, R.raw.color_green, R.string.green_book, FlashCard.class, R.color.green},
                {R.id.ImageView21, R.raw.color_red, R.string.red_flower, FlashCard.class, R.color.red},
                {R.id.ImageView22, R.raw.color_blue, R.string.blue_dolphin, FlashCard.class, R.color.blue},
                {R.id.ImageView23, R.raw.color_orange, R.string.orange_juice, FlashCard.class, R.color.orange},
                {R.id.ImageView31, R.raw.color_pink, R.string.pink_pig, FlashCard.class, R.color.pink},
                {R.id.ImageView32, R.raw.color_white, R.string.white_milk, FlashCard.class, R.color.white},
                {R.id.ImageView33, R.raw.color_brown, R.string.brown_dog, FlashCard.class, R.color.brown},
                {R.id.ImageView41, 0, R.string.color_red, FlashCardColor.class, 0},
                {R.id.ImageView42, 0, R.string.shape_circle, FlashCardShape.class, 0}};
        Activity menu = Robolectric.buildActivity(FlashCardCategory.class).setup().get();
        for (Object[] deck : decks) {
            // Emptied for each button so the sound check sees only players made by this tap.
            players.clear();
            menu.findViewById((Integer) deck[0]).performClick();
            assertTrue(deck[1].equals(0) || sounds().contains(deck[1]));
            Activity pager = follow(menu);
            assertEquals(deck[3], pager.getClass());
            // The check below needs a ColorDrawable background more than 0.5 brighter in luminance
            // than the text, so black text at 0.0 on white at 1.0 passes while white text on black
            // fails.
            TextView name = pager.findViewById(R.id.tvAnimalName);
            assertEquals(menu.getString((Integer) deck[2]), name.getText().toString());
            // readable on any card colour: the name carries a background of its own that contrasts with its text
            assertTrue(Color.luminance(((ColorDrawable) name.getBackground()).getColor()) - Color.luminance(name.getCurrentTextColor()) > 0.5);
            if (!deck[4].equals(0))
                assertEquals(menu.getColor((Integer) deck[4]), ((ColorDrawable) pager.findViewById(R.id.rlTop).getBackground()).getColor());
        }
        // Exit must, after idling, finish the menu and start MainActivity.
        menu.findViewById(R.id.btnExit).performClick();
        Host.idle(1000);
        assertTrue(menu.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aColourNameThatEndsFreesItsOwnPlayerNotTheOneTappedAfterIt() {
        Activity menu = Robolectric.buildActivity(FlashCardCategory.class).setup().get();
        menu.findViewById(R.id.ImageView11).performClick();
        menu.findViewById(R.id.ImageView12).performClick();
        ShadowMediaPlayer black = players.get(sounds().indexOf(R.raw.color_black));
        ShadowMediaPlayer yellow = players.get(sounds().indexOf(R.raw.color_yellow));
        black.invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.END, black.getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, yellow.getState());
    }

    @Test
    public void pagerMovesByArrowsAndSwipeNamesEachCardPlaysOnTapAndGoesHome() throws Exception {
        // The blue deck opens on the dolphin card: a banner AdView is added, the left arrow is
        // hidden on the first page and the card's sound plays on open.
        Activity card = openDeck(R.id.ImageView22);
        assertTrue(((ViewGroup) card.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
        View left = card.findViewById(R.id.btnLeft);
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(R.raw.dolphin, lastSound());

        View dolphin = picture(card, 0, R.id.imageView1);
        // A tap on the picture starts an animation and plays the card's second sound.
        dolphin.performClick();
        assertNotNull(dolphin.getAnimation());
        assertEquals(R.raw.dolphin_anim, lastSound());

        // The right arrow moves to page 1, kept in the static FlashCard.pos, plays that card's
        // sound and shows the left arrow.
        card.findViewById(R.id.btnRight).performClick();
        Host.idle(1000);
        assertEquals(1, FlashCard.pos);
        assertEquals(R.raw.bird, lastSound());
        assertEquals(View.VISIBLE, left.getVisibility());

        ViewPager2 pager = card.findViewById(R.id.pager);
        // A fake drag leftwards by 70% of the width is past halfway, so the pager settles on the
        // next page, 2.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        Host.idle(1000);
        assertEquals(2, FlashCard.pos);
        assertEquals(R.raw.butterfly, lastSound());

        players.clear();
        // Play must make exactly two players: a click, then the current card's sound.
        card.findViewById(R.id.btnPlay).performClick();
        assertEquals(Arrays.asList(R.raw.click, R.raw.butterfly), sounds());

        // the butterfly has no sound of its own: a tap plays an effect
        picture(card, 2, R.id.imageView1).performClick();
        // Only the entry name's prefix is checked, so any raw resource named random_ passes.
        assertTrue(card.getResources().getResourceEntryName(lastSound()).startsWith("random_"));

        card.findViewById(R.id.btnHome).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void shapeDeckSpeaksTheShapeAndPlaysItsObjectAndHasNoBannerWhenPaid() throws Exception {
        // Paid: the ad container is gone, the circle picture speaks the shape and the second
        // picture plays its object's sound.
        SharedPreference.setBuyChoise(RuntimeEnvironment.getApplication(), 1);
        Activity card = openDeck(R.id.ImageView42);
        assertEquals(View.GONE, card.findViewById(R.id.adContainer).getVisibility());
        picture(card, 0, R.id.imageView1).performClick();
        assertEquals(R.raw.shape_circle, lastSound());
        picture(card, 0, R.id.imageView2).performClick();
        assertEquals(R.raw.clock, lastSound());
    }
}
