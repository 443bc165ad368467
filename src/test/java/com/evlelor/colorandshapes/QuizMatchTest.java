/*
 * Opens a flash-card deck through helpers in FlashCardsTest, moves one card to the right, and
 * starts the quiz or the match screen from the card screen. The quiz must name the card on screen,
 * repeat its prompt after a wrong tile and finish after the right one. The match screen is solved
 * pair by pair after one mismatch.
 */
package com.evlelor.colorandshapes;

import static com.evlelor.colorandshapes.flashcards.FlashCardsTest.follow;
import static com.evlelor.colorandshapes.flashcards.FlashCardsTest.lastSound;
import static com.evlelor.colorandshapes.flashcards.FlashCardsTest.openDeck;
import static com.evlelor.colorandshapes.flashcards.FlashCardsTest.sounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evlelor.colorandshapes.flashcards.FlashCardsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizMatchTest {
    /**
     * Tile ids in the order the screens' num arrays index them.
     */
    private static final int[] QUIZ = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
    private static final int[] MATCH = {R.id.imageView1, R.id.imageView2, R.id.imageView3,
            R.id.imageView4, R.id.imageView5, R.id.imageView6};

    @Before
    public void setUp() {
        FlashCardsTest.host();
    }


    @Test
    public void quizAsksForTheCardOnScreenRepeatsOnWrongAndEndsOnRight() throws Exception {
        Activity card = openDeck(R.id.ImageView21);
        card.findViewById(R.id.btnRight).performClick();
        card.findViewById(R.id.btnQuiz).performClick();
        Quiz quiz = (Quiz) follow(card);
        assertEquals(quiz.getString(R.string.touch) + " " + quiz.getString(R.string.red_strawberry),
                ((TextView) quiz.findViewById(R.id.tvName)).getText().toString());
        // The answer tile holds 1, the same value the match test treats as the card on screen.
        assertEquals(1, quiz.num[quiz.posOnRandomSelection]);
        // The prompt sound plays after a delay, so time is moved on first.
        Host.idle(600);
        assertEquals(R.raw.strawberry, lastSound());

        // Adding 1 modulo 4 picks a tile other than the answer; for example, answer 3 gives tile
        // 0.
        quiz.findViewById(QUIZ[(quiz.posOnRandomSelection + 1) % 4]).performClick();
        assertTrue(sounds().contains(R.raw.wrong));
        Host.idle(600);
        // The prompt sound plays again after the wrong sound, and the quiz stays open.
        assertEquals(R.raw.strawberry, lastSound());
        assertFalse(quiz.isFinishing());

        quiz.findViewById(QUIZ[quiz.posOnRandomSelection]).performClick();
        assertEquals(R.raw.yupi, lastSound());
        Host.idle(1000);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void matchPairsTheSixTilesAndTheThirdPairEndsIt() throws Exception {
        Activity card = openDeck(R.id.ImageView41);
        card.findViewById(R.id.btnRight).performClick();
        card.findViewById(R.id.btnMatch).performClick();
        Match match = (Match) follow(card);
        assertTrue(sounds().contains(R.raw.matchingpair));
        // Collects index pairs with equal values; for example, num 2,1,3,1,2,3 gives order
        // 0,4,1,3,2,5 and n = 6.
        int[] order = new int[6];
        int n = 0;
        for (int i = 0; i < 6; i++) {
            for (int j = i + 1; j < 6; j++) {
                if (match.num[i] == match.num[j]) {
                    order[n++] = i;
                    order[n++] = j;
                }
            }
        }
        assertEquals(6, n);
        int shown = 0;
        for (int value : match.num) if (value == 1) shown++;
        assertEquals(2, shown); // the card on screen in the pager is one of the pairs

        View first = match.findViewById(MATCH[order[0]]);
        first.performClick();
        // order[4] starts the third pair found, so tapping it after order[0] is a mismatch: the
        // wrong sound plays and the first tile stays visible.
        match.findViewById(MATCH[order[4]]).performClick();
        assertTrue(sounds().contains(R.raw.wrong));
        assertEquals(View.VISIBLE, first.getVisibility());
        for (int p = 0; p < 6; p += 2) {
            // The first tile is still selected after the mismatch, so for p = 0 only its partner
            // is tapped.
            if (p > 0) match.findViewById(MATCH[order[p]]).performClick();
            match.findViewById(MATCH[order[p + 1]]).performClick();
            assertEquals(View.INVISIBLE, match.findViewById(MATCH[order[p]]).getVisibility());
        }
        // The third pair plays the clap and shows the completion panel, and the screen finishes
        // within two seconds.
        assertEquals(R.raw.clap, lastSound());
        assertEquals(View.VISIBLE, match.findViewById(R.id.llcomplete).getVisibility());
        Host.idle(2000);
        assertTrue(match.isFinishing());
    }
}
