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
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import settings.Preferences;

/**
 * Ancient, medieval, modern and world history, art/culture and sports: chapter list -> level
 * list -> quiz -> ResultActivity, driven through the screens' own views, plus the rules the quiz
 * screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryQuizTest {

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

        static RecyclerView list(View view) {
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) return (RecyclerView) view;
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
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            assertNotNull(screen.getClass().getSimpleName() + " row " + position, row);
            row.itemView.performClick();
            idle();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertNotNull(screen.getClass().getSimpleName() + " started nothing", started);
            assertEquals(next.getName(), started.getComponent().getClassName());
            return open(next, started);
        }

        static <T extends Activity> T quiz(Class<? extends Activity> main, Class<? extends Activity> level,
                                           Class<T> quiz, int chapter, int levelRow) {
            return tapRow(tapRow(open(main, null), chapter, level), levelRow, quiz);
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

        /**
         * From question {@code from} of the level on, picks the key's letter (another letter for
         * question {@code wrong}) and presses next; returns the intent the quiz ends with.
         */
        static Intent play(Activity quiz, String[] key, int start, int wrong, int from) {
            for (int i = from; i < 10; i++) {
                assertEquals((i + 1) + "/10", title(quiz));
                click(quiz, row(i == wrong ? other(key[start + i]) : key[start + i]));
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
                click(quiz, R.id.quiz_next);
            }
            assertTrue(quiz.isFinishing());
            Intent result = shadowOf(quiz).getNextStartedActivity();
            assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
            return result;
        }

        /** The extras ResultActivity reads hold the level's questions and the picks; it counts 9 right. */
        static void checkResult(Intent result, String[] questions, String[] key, int start, int wrong) {
            for (int i = 1; i <= 10; i++) {
                int q = start + i - 1;
                assertEquals(questions[q], result.getStringExtra("QUESTIONS" + i));
                assertEquals(key[q], result.getStringExtra("CORRECT_ANSWERS" + i));
                assertNotNull(result.getStringExtra("OPTION_D" + i));
                assertNotNull(result.getStringExtra("DESCRIPTIONS" + i));
                assertEquals(i - 1 == wrong, !key[q].equals(result.getStringExtra("USER_ANSWERS" + i)));
            }
            ResultActivity screen = open(ResultActivity.class, result);
            assertEquals("Correct: 9", text(screen, R.id.correctTextView));
        }

        static Object state(Activity a, int drawable) {
            return ContextCompat.getDrawable(a, drawable).getConstantState();
        }
    }

    @Test
    public void ancientChapterLevelQuizResult() {
        ancient_quiz quiz = Flow.quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 1);
        // Level 2 is questions 10..19 of the chapter.
        assertEquals(quiz.questions[10], Flow.text(quiz, R.id.quiz_question));
        // A wrong pick marks the chosen row wrong and the key's row right, and locks the options.
        String right = quiz.correctAnswers[10];
        Flow.click(quiz, Flow.row(Flow.other(right)));
        assertSame(Flow.state(quiz, R.drawable.background_one), quiz.findViewById(Flow.row(Flow.other(right))).getBackground().getConstantState());
        assertSame(Flow.state(quiz, R.drawable.correct_answer), quiz.findViewById(Flow.row(right)).getBackground().getConstantState());
        assertFalse(quiz.findViewById(R.id.quiz_option_a_row).isEnabled());
        assertTrue(Flow.text(quiz, R.id.quiz_explanation).length() > 0);
        Flow.click(quiz, R.id.quiz_next);
        Flow.checkResult(Flow.play(quiz, quiz.correctAnswers, 10, 0, 1), quiz.questions, quiz.correctAnswers, 10, 0);
    }

    @Test
    public void medievalChapterLevelQuizResult() {
        medieval_quiz quiz = Flow.quiz(medieval_main.class, medieval_level.class, medieval_quiz.class, 0, 0);
        assertEquals(quiz.questions[0], Flow.text(quiz, R.id.quiz_question));
        Flow.checkResult(Flow.play(quiz, quiz.correctAnswers, 0, 3, 0), quiz.questions, quiz.correctAnswers, 0, 3);
    }

    @Test
    public void modernChapterLevelQuizResult() {
        modern_quiz quiz = Flow.quiz(modern_main.class, modern_level.class, modern_quiz.class, 0, 1);
        assertEquals(quiz.questions[10], Flow.text(quiz, R.id.quiz_question));
        Flow.checkResult(Flow.play(quiz, quiz.correctAnswers, 10, 9, 0), quiz.questions, quiz.correctAnswers, 10, 9);
    }

    @Test
    public void worldHistoryChapterLevelQuizResult() {
        world_his_quiz quiz = Flow.quiz(world_his_main.class, world_his_level.class, world_his_quiz.class, 0, 0);
        assertEquals(quiz.questions[0], Flow.text(quiz, R.id.quiz_question));
        // The players DeferredTask creates are the ones the menu and lifecycle hold.
        assertSame(quiz.correctSound, quiz.mediaPlayer);
        assertSame(quiz.musicPlayer, quiz.mediaPlayer2);
        Flow.checkResult(Flow.play(quiz, quiz.correctAnswers, 0, 5, 0), quiz.questions, quiz.correctAnswers, 0, 5);
    }

    @Test
    public void cultureChapterLevelQuizResult() {
        culture_quiz quiz = Flow.quiz(culture_main.class, culture_level.class, culture_quiz.class, 0, 1);
        assertEquals(quiz.questions[10], Flow.text(quiz, R.id.quiz_question));
        Flow.checkResult(Flow.play(quiz, quiz.correctAnswers, 10, 1, 0), quiz.questions, quiz.correctAnswers, 10, 1);
    }

    @Test
    public void sportsChapterLevelQuizResult() {
        sports_quiz quiz = Flow.quiz(sports_main.class, sports_level.class, sports_quiz.class, 0, 0);
        assertEquals(quiz.questionTexts[0], Flow.text(quiz, R.id.quiz_question));
        Flow.checkResult(Flow.play(quiz, quiz.correctAnswers, 0, 7, 0), quiz.questionTexts, quiz.correctAnswers, 0, 7);
    }

    @Test
    public void nextWithoutAnswerAsksAndStays() {
        modern_quiz quiz = Flow.quiz(modern_main.class, modern_level.class, modern_quiz.class, 0, 0);
        Flow.click(quiz, R.id.quiz_next);
        assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());
        assertEquals("1/10", Flow.title(quiz));
        assertEquals(quiz.questions[0], Flow.text(quiz, R.id.quiz_question));
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void skipThenPrevKeepsTheAnswerShown() {
        Activity[] quizzes = {
                Flow.quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 0),
                Flow.quiz(medieval_main.class, medieval_level.class, medieval_quiz.class, 0, 0),
                Flow.quiz(modern_main.class, modern_level.class, modern_quiz.class, 0, 0),
                Flow.quiz(world_his_main.class, world_his_level.class, world_his_quiz.class, 0, 1),
                Flow.quiz(culture_main.class, culture_level.class, culture_quiz.class, 0, 0),
                Flow.quiz(sports_main.class, sports_level.class, sports_quiz.class, 0, 0)};
        for (Activity quiz : quizzes) {
            String first = Flow.text(quiz, R.id.quiz_question);
            Flow.click(quiz, R.id.quiz_option_a_row);
            Flow.click(quiz, R.id.quiz_next);
            // Skip moves on without an answer; prev comes back to the answered question.
            Flow.click(quiz, R.id.quiz_skip);
            assertEquals("3/10", Flow.title(quiz));
            Flow.click(quiz, R.id.quiz_prev);
            Flow.click(quiz, R.id.quiz_prev);
            assertEquals("1/10", Flow.title(quiz));
            assertEquals(first, Flow.text(quiz, R.id.quiz_question));
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
            // At the first question of the level prev does nothing.
            Flow.click(quiz, R.id.quiz_prev);
            assertEquals(quiz.getClass().getSimpleName(), "1/10", Flow.title(quiz));
        }
    }

    @Test
    public void levelWithoutQuestionsGoesBack() {
        // World history's first section lists three levels; the sample file holds two.
        Activity quiz = Flow.quiz(world_his_main.class, world_his_level.class, world_his_quiz.class, 0, 2);
        assertTrue(quiz.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bookmarksReachTheirSubjectLists() {
        ancient_quiz ancient = Flow.quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 0);
        Flow.click(ancient, R.id.quiz_bookmark);
        assertFalse(ancient.findViewById(R.id.quiz_bookmark).isEnabled());
        medieval_quiz medieval = Flow.quiz(medieval_main.class, medieval_level.class, medieval_quiz.class, 0, 0);
        Flow.click(medieval, R.id.quiz_bookmark);
        culture_quiz culture = Flow.quiz(culture_main.class, culture_level.class, culture_quiz.class, 0, 0);
        Flow.click(culture, R.id.quiz_bookmark);
        sports_quiz sports = Flow.quiz(sports_main.class, sports_level.class, sports_quiz.class, 0, 0);
        Flow.click(sports, R.id.quiz_bookmark);

        assertTrue(bookmarks("history").contains(ancient.questions[0]));
        assertTrue(bookmarks("history").contains(medieval.questions[0]));
        assertTrue(bookmarks("art").contains(culture.questions[0]));
        assertTrue(bookmarks("sports").contains(sports.questionTexts[0]));
    }

    @Test
    public void soundSpeechMenuShareReportAndLevelProgress() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ancient_level level = Flow.tapRow(Flow.open(ancient_main.class, null), 0, ancient_level.class);
        ancient_quiz quiz = Flow.tapRow(level, 1, ancient_quiz.class);
        // A wrong pick plays the wrong tone, not the right one, and reads the explanation aloud.
        Flow.click(quiz, Flow.row(Flow.other(quiz.correctAnswers[10])));
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(quiz.correctSound).getState());
        assertTrue(shadowOf(quiz.wrongSound).getState() != ShadowMediaPlayer.State.PREPARED);
        assertTrue(shadowOf(quiz.textToSpeech).getLastSpokenText().startsWith("Wrong answer. "));
        // Share sends the question; report mails it to the app's address.
        Flow.click(quiz, R.id.quiz_share);
        Intent share = shadowOf(quiz).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(quiz.questions[10] + "\n[A] "));
        Flow.click(quiz, R.id.quiz_report);
        Intent report = shadowOf(quiz).getNextStartedActivity();
        assertEquals("support@example.com", report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).contains(quiz.questions[10]));
        // The menu's toggles switch the saved settings and their icons.
        Menu menu = ((Toolbar) quiz.findViewById(R.id.toolbar)).getMenu();
        quiz.onOptionsItemSelected(menu.findItem(R.id.action_sound));
        quiz.onOptionsItemSelected(menu.findItem(R.id.action_speaker));
        Flow.idle();
        assertFalse(Preferences.isSoundEnabled(quiz));
        assertFalse(Preferences.isSpeechEnabled(quiz));
        assertSame(Flow.state(quiz, R.drawable.ic_sound_off), menu.findItem(R.id.action_sound).getIcon().getConstantState());
        assertSame(Flow.state(quiz, R.drawable.ic_speaker_off), menu.findItem(R.id.action_speaker).getIcon().getConstantState());
        // The level list counts the level opened.
        RecyclerView list = Flow.list(level.getWindow().getDecorView());
        list.layout(0, 0, 1080, 1920);
        TextView count = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.click_count_text);
        assertEquals("Opened 1 times", count.getText().toString());
    }

    private static java.util.List<String> bookmarks(String source) {
        Intent intent = new Intent().putExtra("source", source);
        return Flow.open(q_b_activity.class, intent).bookmarks;
    }
}
