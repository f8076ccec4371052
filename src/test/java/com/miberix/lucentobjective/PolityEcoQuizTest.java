package com.miberix.lucentobjective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Polity (one, two, three) and economy (one, two) quizzes, driven from their subject screens as a
 * user does: part card, chapter row, level row, ten answers, result screen. Then a few rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PolityEcoQuizTest {

    /** Clicks, lists and the screens they start. */
    static final class Drive {
        static Activity open(Class<? extends Activity> cls) {
            return Robolectric.buildActivity(cls).setup().get();
        }

        /** Follows the activity that {@code from} started last. */
        static Activity follow(Activity from) {
            Intent next = shadowOf(from).getNextStartedActivity();
            assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }

        /** The screen's list: the first RecyclerView that has an adapter. */
        static RecyclerView list(View v) {
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) return (RecyclerView) v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                    if (r != null) return r;
                }
            }
            return null;
        }

        /** Taps row {@code pos} of the screen's list and opens what it starts. */
        static Activity row(Activity a, int pos) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rv = list(a.getWindow().getDecorView());
            assertNotNull(rv);
            rv.scrollToPosition(pos);
            shadowOf(Looper.getMainLooper()).idle();
            rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return follow(a);
        }

        /** Chapter 0, level {@code level} of the topic whose chapter list is {@code main}. */
        static Activity quiz(Class<? extends Activity> main, int level) {
            return row(row(open(main), 0), level);
        }

        /** The same from the subject screen, whose card {@code part} opens the chapter list. */
        static Activity quiz(Class<? extends Activity> subject, int part, int level) {
            return row(row(row(open(subject), part), 0), level);
        }

        /** A tap: only an enabled view takes it. */
        static void click(Activity a, int id) {
            assertTrue("tap on a disabled view", a.findViewById(id).isEnabled());
            a.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        static String text(Activity a, int id) {
            return ((TextView) a.findViewById(id)).getText().toString();
        }

        static String title(Activity a) {
            return String.valueOf(((AppCompatActivity) a).getSupportActionBar().getTitle());
        }

        /**
         * Plays level 1 of chapter 1: answers "a" ten times and checks the result intent. The
         * first question's key is {@code firstKey} in the topic's questions file.
         */
        static void playLevel(Class<? extends Activity> subject, int part, Class<? extends Activity> quizClass, String firstKey) {
            Activity quiz = quiz(subject, part, 0);
            assertEquals(quizClass, quiz.getClass());
            assertEquals("1/10", title(quiz));
            assertFalse("prev at the level start", quiz.findViewById(R.id.quiz_prev).isEnabled());
            String first = text(quiz, R.id.quiz_question);
            assertFalse(first.isEmpty());
            for (int i = 0; i < 10; i++) {
                assertEquals((i + 1) + "/10", title(quiz));
                View rowA = quiz.findViewById(R.id.quiz_option_a_row);
                int before = shadowOf(rowA.getBackground()).getCreatedFromResId();
                rowA.performClick();
                if (i == 0) {
                    assertNotEquals("row a is highlighted", before, shadowOf(rowA.getBackground()).getCreatedFromResId());
                    assertFalse("options lock after an answer", quiz.findViewById(R.id.quiz_option_b_row).isEnabled());
                    assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
                    String expl = text(quiz, R.id.quiz_explanation);
                    assertTrue(expl, expl.startsWith("Explanation:-") || expl.startsWith("Correct Answer:-"));
                }
                click(quiz, R.id.quiz_next);
            }
            Intent result = shadowOf(quiz).getNextStartedActivity();
            assertNotNull("no result screen", result);
            assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
            assertTrue(quiz.isFinishing());
            assertEquals(first, result.getStringExtra("QUESTIONS1"));
            assertEquals(firstKey, result.getStringExtra("CORRECT_ANSWERS1"));
            for (int i = 1; i <= 10; i++) {
                assertEquals("a", result.getStringExtra("USER_ANSWERS" + i));
                assertNotNull(result.getStringExtra("OPTION_D" + i));
                assertNotNull(result.getStringExtra("DESCRIPTIONS" + i));
            }
            Robolectric.buildActivity(ResultActivity.class, result).setup();
        }

        /** The bookmark lands in the file q_b_activity lists for the subject, with its fields. */
        static void bookmark(Class<? extends Activity> main, int listFile) {
            Activity quiz = quiz(main, 0);
            String question = text(quiz, R.id.quiz_question);
            click(quiz, R.id.quiz_bookmark);
            assertFalse(quiz.findViewById(R.id.quiz_bookmark).isEnabled());
            SharedPreferences prefs = quiz.getSharedPreferences(quiz.getString(listFile), 0);
            String key = null;
            for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
                if (!e.getKey().contains("_Option") && question.equals(e.getValue())) key = e.getKey();
            }
            assertNotNull("bookmark not listed in " + quiz.getString(listFile), key);
            assertEquals(text(quiz, R.id.quiz_option_a), prefs.getString(key + "_OptionA", null));
            assertNotNull(prefs.getString(key + "_OptionE", null));
            assertNotNull(prefs.getString(key + "_OptionF", null));
        }
    }

    @Test
    public void polityOne() {
        Drive.playLevel(polity_main.class, 0, polity_one_quiz.class, "a");
    }

    @Test
    public void polityTwo() {
        Drive.playLevel(polity_main.class, 1, polity_two_quiz.class, "c");
    }

    @Test
    public void polityThree() {
        Drive.playLevel(polity_main.class, 2, polity_three_quiz.class, "a");
    }

    @Test
    public void ecoOne() {
        Drive.playLevel(eco_main.class, 0, eco_one_quiz.class, "c");
    }

    @Test
    public void ecoTwo() {
        Drive.playLevel(eco_main.class, 1, eco_two_quiz.class, "a");
    }

    @Test
    public void nextWithoutAnswerStays() {
        for (Class<? extends Activity> main : new Class[]{polity_one_main.class, eco_one_main.class}) {
            Activity quiz = Drive.quiz(main, 0);
            String q = Drive.text(quiz, R.id.quiz_question);
            Drive.click(quiz, R.id.quiz_next);
            assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());
            assertEquals("1/10", Drive.title(quiz));
            assertEquals(q, Drive.text(quiz, R.id.quiz_question));
            assertNull(shadowOf(quiz).getNextStartedActivity());
        }
    }

    @Test
    public void skipThenPrevShowsTheAnsweredQuestion() {
        Activity quiz = Drive.quiz(eco_one_main.class, 1);
        String q1 = Drive.text(quiz, R.id.quiz_question);
        Drive.click(quiz, R.id.quiz_skip);
        assertEquals("2/10", Drive.title(quiz));
        assertTrue(((eco_one_quiz) quiz).answeredFlags[10]);
        Drive.click(quiz, R.id.quiz_option_c_row);
        assertFalse("skip is off once answered", quiz.findViewById(R.id.quiz_skip).isEnabled());
        Drive.click(quiz, R.id.quiz_prev);
        assertEquals("1/10", Drive.title(quiz));
        assertEquals(q1, Drive.text(quiz, R.id.quiz_question));
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        assertNotEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
        // The lock of the answer given on question 2 still lets next move on.
        Drive.click(quiz, R.id.quiz_next);
        assertEquals("2/10", Drive.title(quiz));
        assertEquals("c", ((eco_one_quiz) quiz).spokenTexts[11]);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
    }

    @Test
    public void levelWithoutQuestionsGoesBack() {
        Activity quiz = Drive.quiz(polity_three_main.class, 2);
        assertTrue(quiz.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarksReachTheSubjectList() {
        Drive.bookmark(polity_one_main.class, R.string.polity_main);
        Drive.bookmark(polity_two_main.class, R.string.polity_main);
        Drive.bookmark(polity_three_main.class, R.string.polity_main);
        Drive.bookmark(eco_one_main.class, R.string.eco_main);
        Drive.bookmark(eco_two_main.class, R.string.eco_main);
    }
}
