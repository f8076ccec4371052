package com.miberix.lucentobjective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.QuestionBank;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Physics, chemistry (both parts), biology (both parts), computer and vividh: chapter list ->
 * level list -> quiz -> ResultActivity, driven through the screens' own views, plus the rules the
 * quiz screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScienceQuizTest {

    /** Small driver shared by the tests. */
    static final class Flow {
        static void idle() {
            shadowOf(Looper.getMainLooper()).idle();
        }

        static <T extends Activity> T open(Class<T> cls, Intent intent) {
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        }

        /** The screen's list: the RecyclerView that has an adapter (some layouts hold two). */
        static RecyclerView list(View view) {
            if (view instanceof RecyclerView) return ((RecyclerView) view).getAdapter() != null ? (RecyclerView) view : null;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    RecyclerView found = list(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        /** Taps row {@code position} of the screen's list and opens the screen it starts. */
        static <T extends Activity> T tapRow(Activity screen, int position, Class<T> next) {
            idle();
            RecyclerView list = list(screen.getWindow().getDecorView());
            assertNotNull(screen.getClass().getSimpleName() + " has a list", list);
            // Rows below the fold are scrolled into view first, as a user would.
            list.scrollToPosition(position);
            idle();
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            idle();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertNotNull(screen.getClass().getSimpleName() + " started nothing", started);
            assertEquals(next.getName(), started.getComponent().getClassName());
            return open(next, started);
        }

        static <T extends Activity> T quiz(Activity main, Class<? extends Activity> level, Class<T> quiz, int levelRow) {
            return tapRow(tapRow(main, 0, level), levelRow, quiz);
        }

        static <T extends Activity> T quiz(Class<? extends Activity> main, Class<? extends Activity> level,
                                           Class<T> quiz, int levelRow) {
            return quiz(open(main, null), level, quiz, levelRow);
        }

        static void click(Activity quiz, int id) {
            quiz.findViewById(id).performClick();
            idle();
        }

        static int row(String letter) {
            switch (letter) {
                case "a": return R.id.quiz_option_a_row;
                case "b": return R.id.quiz_option_b_row;
                case "c": return R.id.quiz_option_c_row;
                default: return R.id.quiz_option_d_row;
            }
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

        static Object state(Activity a, int drawable) {
            return ContextCompat.getDrawable(a, drawable).getConstantState();
        }

        /** The topic's first chapter as QuestionBank columns (0 question .. 5 key, 6 note). */
        static String[][] chapter(Activity quiz, String topic) {
            return QuestionBank.columns(QuestionBank.load(quiz, topic, 0));
        }

        /**
         * Plays level {@code level} of an open quiz: a wrong pick on its first question (checks the
         * highlight with the screen's own drawables, the lock and the explanation), the key's
         * letter on the other nine, next after each. Checks the extras ResultActivity reads and
         * that it counts nine right.
         */
        static void play(Activity quiz, String topic, int level, int rightBg, int wrongBg) {
            String[][] c = chapter(quiz, topic);
            int start = level * 10;
            assertEquals(c[0][start], text(quiz, R.id.quiz_question));
            assertEquals("1/10", title(quiz));
            String right = c[5][start];
            click(quiz, row(other(right)));
            assertSame(state(quiz, wrongBg), quiz.findViewById(row(other(right))).getBackground().getConstantState());
            assertSame(state(quiz, rightBg), quiz.findViewById(row(right)).getBackground().getConstantState());
            assertFalse(quiz.findViewById(R.id.quiz_option_c_row).isEnabled());
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
            String correctText = c["abcd".indexOf(right) + 1][start];
            assertEquals(c[6][start].equals("_") ? "Correct Answer:-\n" + correctText : "Explanation:-\n" + c[6][start],
                    text(quiz, R.id.quiz_explanation));
            click(quiz, R.id.quiz_next);
            for (int i = 1; i < 10; i++) {
                assertEquals((i + 1) + "/10", title(quiz));
                assertEquals(c[0][start + i], text(quiz, R.id.quiz_question));
                click(quiz, row(c[5][start + i]));
                click(quiz, R.id.quiz_next);
            }
            assertTrue(quiz.isFinishing());
            Intent result = shadowOf(quiz).getNextStartedActivity();
            assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
            for (int i = 1; i <= 10; i++) {
                int q = start + i - 1;
                assertEquals(c[0][q], result.getStringExtra("QUESTIONS" + i));
                assertEquals(c[1][q], result.getStringExtra("OPTION_A" + i));
                assertEquals(c[4][q], result.getStringExtra("OPTION_D" + i));
                assertEquals(c[5][q], result.getStringExtra("CORRECT_ANSWERS" + i));
                assertEquals(c[6][q], result.getStringExtra("DESCRIPTIONS" + i));
                assertEquals(i == 1 ? other(c[5][q]) : c[5][q], result.getStringExtra("USER_ANSWERS" + i));
            }
            ResultActivity screen = open(ResultActivity.class, result);
            assertEquals("Correct: 9", text(screen, R.id.correctTextView));
        }
    }

    @Test
    public void physicsChapterLevelQuizResult() {
        physics_quiz quiz = Flow.quiz(physics_main.class, physics_level.class, physics_quiz.class, 1);
        Flow.play(quiz, "physics", 1, R.drawable.correct_answer, R.drawable.background_one);
    }

    @Test
    public void chemistryOneChapterLevelQuizResult() {
        chemistry_main group = Flow.open(chemistry_main.class, null);
        chemistry_one_main main = Flow.tapRow(group, 0, chemistry_one_main.class);
        chemistry_one_quiz quiz = Flow.quiz(main, chemistry_one_level.class, chemistry_one_quiz.class, 0);
        Flow.play(quiz, "chemistry_one", 0, R.drawable.rounded_rectangle_green, R.drawable.rounded_rectangle_red);
    }

    @Test
    public void chemistryTwoChapterLevelQuizResult() {
        chemistry_main group = Flow.open(chemistry_main.class, null);
        chemistry_two_main main = Flow.tapRow(group, 1, chemistry_two_main.class);
        chemistry_two_quiz quiz = Flow.quiz(main, chemistry_two_level.class, chemistry_two_quiz.class, 1);
        Flow.play(quiz, "chemistry_two", 1, R.drawable.correct_answer, R.drawable.background_one);
    }

    @Test
    public void bioOneChapterLevelQuizResult() {
        bio_main group = Flow.open(bio_main.class, null);
        bio_one_main main = Flow.tapRow(group, 0, bio_one_main.class);
        bio_one_quiz quiz = Flow.quiz(main, bio_one_level.class, bio_one_quiz.class, 0);
        Flow.play(quiz, "bio_one", 0, R.drawable.correctselector, R.drawable.wrongselector);
    }

    @Test
    public void bioTwoChapterLevelQuizResult() {
        bio_main group = Flow.open(bio_main.class, null);
        bio_two_main main = Flow.tapRow(group, 1, bio_two_main.class);
        bio_two_quiz quiz = Flow.quiz(main, bio_two_level.class, bio_two_quiz.class, 1);
        Flow.play(quiz, "bio_two", 1, R.drawable.correct_answer, R.drawable.background_one);
    }

    @Test
    public void computerChapterLevelQuizResult() {
        computer_quiz quiz = Flow.quiz(computer_quiz_main.class, computer_quiz_level.class, computer_quiz.class, 0);
        Flow.play(quiz, "computer", 0, R.drawable.correct_ans_option, R.drawable.wrong_ans_option);
    }

    @Test
    public void vividhChapterLevelQuizResult() {
        vividh_quiz quiz = Flow.quiz(vividh_main.class, vividh_level.class, vividh_quiz.class, 1);
        Flow.play(quiz, "vividh", 1, R.drawable.correct_layout_bg, R.drawable.wrong_layout_bg);
    }

    @Test
    public void nextWithoutAnswerAsksAndStays() {
        physics_quiz quiz = Flow.quiz(physics_main.class, physics_level.class, physics_quiz.class, 0);
        Flow.click(quiz, R.id.quiz_next);
        assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());
        assertEquals("1/10", Flow.title(quiz));
        assertEquals(Flow.chapter(quiz, "physics")[0][0], Flow.text(quiz, R.id.quiz_question));
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void skipThenPrevComesBackToTheAnswer() {
        bio_two_quiz quiz = Flow.quiz(Flow.tapRow(Flow.open(bio_main.class, null), 1, bio_two_main.class),
                bio_two_level.class, bio_two_quiz.class, 0);
        String[][] c = Flow.chapter(quiz, "bio_two");
        Flow.click(quiz, Flow.row(c[5][0]));
        Flow.click(quiz, R.id.quiz_next);
        Flow.click(quiz, R.id.quiz_skip);
        assertEquals("3/10", Flow.title(quiz));
        Flow.click(quiz, R.id.quiz_prev);
        Flow.click(quiz, R.id.quiz_prev);
        assertEquals("1/10", Flow.title(quiz));
        assertEquals(c[0][0], Flow.text(quiz, R.id.quiz_question));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
        // At the level's first question prev is off and does nothing.
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        Flow.click(quiz, R.id.quiz_prev);
        assertEquals("1/10", Flow.title(quiz));
    }

    @Test
    public void skippingEveryQuestionCountsTenSkipped() {
        computer_quiz quiz = Flow.quiz(computer_quiz_main.class, computer_quiz_level.class, computer_quiz.class, 1);
        for (int i = 0; i < 10; i++) {
            Flow.click(quiz, R.id.quiz_skip);
        }
        assertTrue(quiz.isFinishing());
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("", result.getStringExtra("USER_ANSWERS10"));
        ResultActivity screen = Flow.open(ResultActivity.class, result);
        assertEquals("Skipped: 10", Flow.text(screen, R.id.skippedTextView));
    }

    @Test
    public void levelWithoutQuestionsGoesBack() {
        // Botany's first chapter lists five levels; the sample file holds two.
        Activity quiz = Flow.quiz(Flow.tapRow(Flow.open(bio_main.class, null), 0, bio_one_main.class),
                bio_one_level.class, bio_one_quiz.class, 2);
        assertTrue(quiz.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bookmarksReachTheirSubjectListsReportAndShareOpenAChooser() {
        Activity[] quizzes = {
                Flow.quiz(physics_main.class, physics_level.class, physics_quiz.class, 0),
                Flow.quiz(chemistry_one_main.class, chemistry_one_level.class, chemistry_one_quiz.class, 0),
                Flow.quiz(chemistry_two_main.class, chemistry_two_level.class, chemistry_two_quiz.class, 0),
                Flow.quiz(bio_one_main.class, bio_one_level.class, bio_one_quiz.class, 0),
                Flow.quiz(bio_two_main.class, bio_two_level.class, bio_two_quiz.class, 0),
                Flow.quiz(computer_quiz_main.class, computer_quiz_level.class, computer_quiz.class, 0),
                Flow.quiz(vividh_main.class, vividh_level.class, vividh_quiz.class, 0),
        };
        String[] topics = {"physics", "chemistry_one", "chemistry_two", "bio_one", "bio_two", "computer", "vividh"};
        String[] sources = {"science", "science", "science", "science", "science", "computer", "misc"};
        for (Activity quiz : quizzes) {
            Flow.click(quiz, R.id.quiz_bookmark);
            assertFalse(quiz.getClass().getSimpleName(), quiz.findViewById(R.id.quiz_bookmark).isEnabled());
            // Report and share hand the question to a chooser.
            Flow.click(quiz, R.id.quiz_report);
            Intent report = shadowOf(quiz).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, report.getAction());
            // The e-mail goes to an address (not a bare word or a "mailto:" URI).
            assertTrue(((Intent) report.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0].matches("[^:]+@[^:]+"));
            Flow.click(quiz, R.id.quiz_share);
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(quiz).getNextStartedActivity().getAction());
        }
        for (int i = 0; i < quizzes.length; i++) {
            String question = Flow.chapter(quizzes[i], topics[i])[0][0];
            List<String> list = Flow.open(q_b_activity.class, new Intent().putExtra("source", sources[i])).bookmarks;
            assertTrue(topics[i] + " bookmark in " + sources[i], list.contains(question));
        }
    }
}
