package com.miberix.lucentobjective;

import static com.miberix.lucentobjective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Polity (one, two, three) and economy (one, two) quizzes, driven from their subject screens as a
 * user does: part card, chapter row, level row, ten answers, result screen. Then a few rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PolityEcoQuizTest {

    @Test
    public void polityOne() {
        playLevel(polity_main.class, 0, polity_one_quiz.class, "a");
    }

    @Test
    public void polityTwo() {
        playLevel(polity_main.class, 1, polity_two_quiz.class, "c");
    }

    @Test
    public void polityThree() {
        playLevel(polity_main.class, 2, polity_three_quiz.class, "a");
    }

    @Test
    public void ecoOne() {
        playLevel(eco_main.class, 0, eco_one_quiz.class, "c");
    }

    @Test
    public void ecoTwo() {
        playLevel(eco_main.class, 1, eco_two_quiz.class, "a");
    }

    @Test
    public void nextWithoutAnswerStays() {
        for (Class<? extends Activity> main : new Class[]{polity_one_main.class, eco_one_main.class}) {
            Activity quiz = quiz(main, 0);
            String q = text(quiz, R.id.quiz_question);
            clickEnabled(quiz, R.id.quiz_next);
            assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());
            assertEquals("1/10", title(quiz));
            assertEquals(q, text(quiz, R.id.quiz_question));
            assertNull(shadowOf(quiz).getNextStartedActivity());
        }
    }

    @Test
    public void skipThenPrevShowsTheAnsweredQuestion() {
        Activity quiz = quiz(eco_one_main.class, 1);
        String q1 = text(quiz, R.id.quiz_question);
        clickEnabled(quiz, R.id.quiz_skip);
        assertEquals("2/10", title(quiz));
        assertTrue(((eco_one_quiz) quiz).answeredFlags[10]);
        clickEnabled(quiz, R.id.quiz_option_c_row);
        assertFalse("skip is off once answered", quiz.findViewById(R.id.quiz_skip).isEnabled());
        clickEnabled(quiz, R.id.quiz_prev);
        assertEquals("1/10", title(quiz));
        assertEquals(q1, text(quiz, R.id.quiz_question));
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        assertNotEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
        // The lock of the answer given on question 2 still lets next move on.
        clickEnabled(quiz, R.id.quiz_next);
        assertEquals("2/10", title(quiz));
        assertEquals("c", ((eco_one_quiz) quiz).spokenTexts[11]);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
    }

    @Test
    public void levelWithoutQuestionsGoesBack() {
        Activity quiz = quiz(polity_three_main.class, 2);
        assertTrue(quiz.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarksReachTheSubjectList() {
        bookmark(polity_one_main.class, R.string.polity_main);
        bookmark(polity_two_main.class, R.string.polity_main);
        bookmark(polity_three_main.class, R.string.polity_main);
        bookmark(eco_one_main.class, R.string.eco_main);
        bookmark(eco_two_main.class, R.string.eco_main);
    }

    /** Chapter 0, level {@code level} of the topic whose chapter list is {@code main}. */
    private static Activity quiz(Class<? extends Activity> main, int level) {
        return path(Screens::list, main, 0, level);
    }

    /** Plays level 1 of chapter 1 from the subject screen, whose card {@code part} opens the chapter list. */
    private static void playLevel(Class<? extends Activity> subject, int part, Class<? extends Activity> quizClass, String firstKey) {
        answerAllA(path(Screens::list, subject, part, 0, 0), quizClass, firstKey);
    }

    /** The bookmark lands in the file q_b_activity lists for the subject, with its fields. */
    private static void bookmark(Class<? extends Activity> main, int listFile) {
        bookmarkSaved(quiz(main, 0), listFile);
    }
}
