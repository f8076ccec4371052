package com.miberix.lucentobjective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Geography (basic, India 1 and 2, world 1 and 2) and environment: chapter list -> level list ->
 * quiz -> ResultActivity, driven through the screens' own views, plus the rules the quizzes rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoQuizTest {

    /** Small driver shared by the tests. */
    static final class Geo {
        static void idle() {
            shadowOf(Looper.getMainLooper()).idle();
        }

        static <T extends Activity> T open(Class<T> cls, Intent intent) {
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        }

        /** The screen's list: the RecyclerView that has an adapter. */
        static RecyclerView list(View view) {
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) return (RecyclerView) view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        /** Taps row {@code position} of the screen's list and opens the screen it starts. */
        static <T extends Activity> T tap(Activity screen, int position, Class<T> next) {
            idle();
            RecyclerView list = list(screen.getWindow().getDecorView());
            assertNotNull(screen.getClass().getSimpleName() + " has a list", list);
            list.scrollToPosition(position);
            idle();
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            idle();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertNotNull(screen.getClass().getSimpleName() + " started nothing", started);
            assertEquals(next.getName(), started.getComponent().getClassName());
            return open(next, started);
        }

        static <T extends Activity> T quiz(Class<? extends Activity> main, Class<? extends Activity> level,
                                           Class<T> quiz, int chapter, int levelRow) {
            return tap(tap(open(main, null), chapter, level), levelRow, quiz);
        }

        static void click(Activity quiz, int id) {
            quiz.findViewById(id).performClick();
            idle();
        }

        static int row(String letter) {
            return letter.equals("a") ? R.id.quiz_option_a_row : letter.equals("b") ? R.id.quiz_option_b_row
                    : letter.equals("c") ? R.id.quiz_option_c_row : R.id.quiz_option_d_row;
        }

        static String other(String letter) {
            return letter.equals("a") ? "b" : "a";
        }

        static String text(Activity quiz, int id) {
            return ((TextView) quiz.findViewById(id)).getText().toString();
        }

        static String title(Activity quiz) {
            return String.valueOf(((AppCompatActivity) quiz).getSupportActionBar().getTitle());
        }

        /**
         * Plays the level (questions start..start+9): a wrong pick at {@code wrong}, checked on
         * screen, the key elsewhere; then checks the extras ResultActivity reads and its count.
         */
        static void playToResult(Activity quiz, String[] questions, String[] key, int start, int wrong) {
            assertEquals(questions[start], text(quiz, R.id.quiz_question));
            for (int i = 0; i < 10; i++) {
                assertEquals((i + 1) + "/10", title(quiz));
                String right = key[start + i];
                String pick = i == wrong ? other(right) : right;
                click(quiz, row(pick));
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
                assertTrue(text(quiz, R.id.quiz_explanation).length() > 0);
                if (i == wrong) {
                    // The wrong pick and the key are both marked, and the options are locked.
                    assertFalse(quiz.findViewById(R.id.quiz_option_a_row).isEnabled());
                    assertTrue(quiz.findViewById(row(pick)).getBackground().getConstantState()
                            != quiz.findViewById(row(right)).getBackground().getConstantState());
                }
                click(quiz, R.id.quiz_next);
            }
            assertTrue(quiz.isFinishing());
            Intent result = shadowOf(quiz).getNextStartedActivity();
            assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
            for (int i = 1; i <= 10; i++) {
                int q = start + i - 1;
                assertEquals(questions[q], result.getStringExtra("QUESTIONS" + i));
                assertEquals(key[q], result.getStringExtra("CORRECT_ANSWERS" + i));
                assertNotNull(result.getStringExtra("OPTION_D" + i));
                assertNotNull(result.getStringExtra("DESCRIPTIONS" + i));
                assertEquals(i - 1 == wrong, !key[q].equals(result.getStringExtra("USER_ANSWERS" + i)));
            }
            assertEquals("Correct: 9", text(open(ResultActivity.class, result), R.id.correctTextView));
        }

        static List<String> bookmarks(String source) {
            return open(q_b_activity.class, new Intent().putExtra("source", source)).bookmarks;
        }
    }

    @Test
    public void basicGeoChapterLevelQuizResult() {
        basic_geo_quiz quiz = Geo.quiz(basic_geo_main.class, basic_geo_level.class, basic_geo_quiz.class, 0, 1);
        Geo.playToResult(quiz, quiz.questionTexts, quiz.correctAnswers, 10, 2);
    }

    @Test
    public void inGeoOneChapterLevelQuizResult() {
        in_geo_one_quiz quiz = Geo.quiz(in_geo_one_main.class, in_geo_one_level.class, in_geo_one_quiz.class, 0, 0);
        // Option D shows the D texts (correctAnswers here); the letters are correctAnswers2.
        assertEquals(quiz.correctAnswers[0], Geo.text(quiz, R.id.quiz_option_d));
        Geo.playToResult(quiz, quiz.questionTexts, quiz.correctAnswers2, 0, 0);
    }

    @Test
    public void inGeoTwoChapterLevelQuizResult() {
        in_geo_two_quiz quiz = Geo.quiz(in_geo_two_main.class, in_geo_two_level.class, in_geo_two_quiz.class, 0, 1);
        Geo.playToResult(quiz, quiz.questionTexts, quiz.correctAnswers, 10, 9);
    }

    @Test
    public void worldGeoOneChapterLevelQuizResult() {
        world_geo_one_quiz quiz = Geo.quiz(world_geo_one_main.class, world_geo_one_level.class, world_geo_one_quiz.class, 0, 0);
        Geo.playToResult(quiz, quiz.questions, quiz.correctAnswers, 0, 4);
    }

    @Test
    public void worldGeoTwoChapterLevelQuizResult() {
        world_geo_two_quiz quiz = Geo.quiz(world_geo_two_main.class, world_geo_two_level.class, world_geo_two_quiz.class, 0, 1);
        Geo.playToResult(quiz, quiz.questions, quiz.correctAnswers, 10, 6);
    }

    @Test
    public void envChapterLevelQuizResult() {
        env_quiz quiz = Geo.quiz(env_main.class, env_level.class, env_quiz.class, 0, 0);
        Geo.playToResult(quiz, quiz.questions, quiz.correctAnswers, 0, 7);
    }

    @Test
    public void nextWithoutAnswerAsksAndStays() {
        world_geo_one_quiz quiz = Geo.quiz(world_geo_one_main.class, world_geo_one_level.class, world_geo_one_quiz.class, 0, 0);
        Geo.click(quiz, R.id.quiz_next);
        assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());
        assertEquals("1/10", Geo.title(quiz));
        assertEquals(quiz.questions[0], Geo.text(quiz, R.id.quiz_question));
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void skipToTheEndCountsSkippedAndPrevShowsTheAnswer() {
        world_geo_two_quiz quiz = Geo.quiz(world_geo_two_main.class, world_geo_two_level.class, world_geo_two_quiz.class, 0, 0);
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        String right = quiz.correctAnswers[0];
        Geo.click(quiz, Geo.row(right));
        Geo.click(quiz, R.id.quiz_next);
        Geo.click(quiz, R.id.quiz_prev);
        assertEquals("1/10", Geo.title(quiz));
        // Back on the answered question: its pick and explanation show again, options locked.
        assertEquals(quiz.questions[0], Geo.text(quiz, R.id.quiz_question));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
        assertFalse(quiz.findViewById(Geo.row(right)).isEnabled());
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        Geo.click(quiz, R.id.quiz_next);
        // Skip moves on without an answer, and past the tenth question goes to the results.
        for (int i = 2; i <= 10; i++) {
            assertEquals(i + "/10", Geo.title(quiz));
            Geo.click(quiz, R.id.quiz_skip);
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(right, result.getStringExtra("USER_ANSWERS1"));
        assertEquals("", result.getStringExtra("USER_ANSWERS2"));
        ResultActivity screen = Geo.open(ResultActivity.class, result);
        assertEquals("Correct: 1", Geo.text(screen, R.id.correctTextView));
        assertEquals("Skipped: 9", Geo.text(screen, R.id.skippedTextView));
    }

    @Test
    public void levelWithoutQuestionsGoesBack() {
        // India part 1's first chapter lists twenty levels; the sample file holds two.
        Activity quiz = Geo.quiz(in_geo_one_main.class, in_geo_one_level.class, in_geo_one_quiz.class, 0, 2);
        assertTrue(quiz.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bookmarksReachGeographyAndEnvironmentLists() {
        basic_geo_quiz basic = Geo.quiz(basic_geo_main.class, basic_geo_level.class, basic_geo_quiz.class, 0, 0);
        Geo.click(basic, R.id.quiz_bookmark);
        assertFalse(basic.findViewById(R.id.quiz_bookmark).isEnabled());
        in_geo_one_quiz one = Geo.quiz(in_geo_one_main.class, in_geo_one_level.class, in_geo_one_quiz.class, 0, 0);
        Geo.click(one, R.id.quiz_bookmark);
        in_geo_two_quiz two = Geo.quiz(in_geo_two_main.class, in_geo_two_level.class, in_geo_two_quiz.class, 0, 0);
        Geo.click(two, R.id.quiz_bookmark);
        world_geo_one_quiz w1 = Geo.quiz(world_geo_one_main.class, world_geo_one_level.class, world_geo_one_quiz.class, 0, 0);
        Geo.click(w1, R.id.quiz_bookmark);
        world_geo_two_quiz w2 = Geo.quiz(world_geo_two_main.class, world_geo_two_level.class, world_geo_two_quiz.class, 0, 0);
        Geo.click(w2, R.id.quiz_bookmark);
        env_quiz env = Geo.quiz(env_main.class, env_level.class, env_quiz.class, 0, 0);
        Geo.click(env, R.id.quiz_bookmark);

        List<String> geo = Geo.bookmarks("geo");
        assertTrue(geo.contains(basic.questionTexts[0]));
        assertTrue(geo.contains(one.questionTexts[0]));
        assertTrue(geo.contains(two.questionTexts[0]));
        assertTrue(geo.contains(w1.questions[0]));
        assertTrue(geo.contains(w2.questions[0]));
        assertTrue(Geo.bookmarks("env").contains(env.questions[0]));
        assertFalse(Geo.bookmarks("polity").contains(one.questionTexts[0]));
    }
}
