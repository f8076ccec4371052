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
 * Hindi (one, two), math_three, reasoning and english quizzes, driven from their lists as a user
 * does: list rows down to the quiz, ten answers, result screen. Then a few rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageQuizTest {

    /** Clicks, lists and the screens they start. */
    static final class Drive {
        /** Opens {@code start}, then taps each row in {@code rows} on the screen it leads to. */
        static Activity path(Class<? extends Activity> start, int... rows) {
            Activity a = Robolectric.buildActivity(start).setup().get();
            for (int pos : rows) a = row(a, pos);
            return a;
        }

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

        static RecyclerView list(View v) {
            if (v instanceof RecyclerView) return (RecyclerView) v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                    if (r != null) return r;
                }
            }
            return null;
        }

        static Activity row(Activity a, int pos) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rv = list(a.getWindow().getDecorView());
            assertNotNull(a.getClass().getSimpleName() + " has no list", rv);
            // A row may fill the list's height: scroll it into view as a user would.
            rv.scrollToPosition(pos);
            shadowOf(Looper.getMainLooper()).idle();
            rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return follow(a);
        }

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

        /** Answers "a" ten times on {@code quiz} and checks the result intent. */
        static void play(Activity quiz, Class<? extends Activity> quizClass, String firstKey) {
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

        /** The bookmark lands in the file both bookmark screens read for the subject. */
        static void bookmark(Activity quiz, int listFile, int detailFile) {
            assertEquals(quiz.getString(listFile), quiz.getString(detailFile));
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
            assertEquals(text(quiz, R.id.quiz_option_d), prefs.getString(key + "_OptionD", null));
            assertNotNull(prefs.getString(key + "_OptionE", null));
            assertNotNull(prefs.getString(key + "_OptionF", null));
        }
    }

    @Test
    public void hindiOne() {
        Drive.play(Drive.path(hindi_main.class, 0, 0, 0), hindi_one_quiz.class, "a");
    }

    @Test
    public void hindiTwo() {
        Drive.play(Drive.path(hindi_main.class, 1, 0, 0), hindi_two_quiz.class, "c");
    }

    @Test
    public void mathThree() {
        Drive.play(Drive.path(math_three_main.class, 0, 0), math_three_quiz.class, "c");
    }

    @Test
    public void reasoning() {
        Drive.play(Drive.path(reasoning_main.class, 0), reasoning_quiz.class, "b");
    }

    @Test
    public void english() {
        Drive.play(Drive.path(english_main.class, 0), english_quiz.class, "c");
    }

    @Test
    public void nextWithoutAnswerStays() {
        Activity[] quizzes = {Drive.path(hindi_main.class, 1, 0, 1), Drive.path(reasoning_main.class, 0)};
        for (Activity quiz : quizzes) {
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
        Activity quiz = Drive.path(math_three_main.class, 0, 1);
        String q1 = Drive.text(quiz, R.id.quiz_question);
        Drive.click(quiz, R.id.quiz_skip);
        assertEquals("2/10", Drive.title(quiz));
        assertTrue(((math_three_quiz) quiz).answeredFlags[10]);
        // Skip re-enables only the bookmark button; prev comes back with next.
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        String q2 = Drive.text(quiz, R.id.quiz_question);
        Drive.click(quiz, R.id.quiz_option_c_row);
        assertFalse("skip is off once answered", quiz.findViewById(R.id.quiz_skip).isEnabled());
        Drive.click(quiz, R.id.quiz_next);
        assertEquals("3/10", Drive.title(quiz));
        Drive.click(quiz, R.id.quiz_prev);
        assertEquals("2/10", Drive.title(quiz));
        assertEquals(q2, Drive.text(quiz, R.id.quiz_question));
        assertEquals("c", ((math_three_quiz) quiz).spokenTexts[11]);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
        Drive.click(quiz, R.id.quiz_prev);
        assertEquals("1/10", Drive.title(quiz));
        assertEquals(q1, Drive.text(quiz, R.id.quiz_question));
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        assertNotEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
    }

    @Test
    public void levelOrSetWithoutQuestionsGoesBack() {
        for (Activity quiz : new Activity[]{Drive.path(hindi_main.class, 0, 0, 2), Drive.path(english_main.class, 1)}) {
            assertTrue(quiz.isFinishing());
            assertNotNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bookmarksReachTheSubjectList() {
        Drive.bookmark(Drive.path(hindi_main.class, 0, 0, 0), R.string.hindi_main, R.string.hindi);
        Drive.bookmark(Drive.path(hindi_main.class, 1, 0, 0), R.string.hindi_main, R.string.hindi);
        Drive.bookmark(Drive.path(math_three_main.class, 0, 0), R.string.math_main, R.string.math);
        Drive.bookmark(Drive.path(reasoning_main.class, 0), R.string.reasoning_main, R.string.reasoning);
        Drive.bookmark(Drive.path(english_main.class, 0), R.string.english_main, R.string.english);
    }
}
