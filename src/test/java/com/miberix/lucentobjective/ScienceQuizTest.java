/*
 * Tests the science, computer and vividh topic quizzes by walking from each chapter list through a
 * level list to the quiz and its ResultActivity, using the screens' own views. `chapter` loads the
 * topic's first chapter as QuestionBank columns, and `play` compares every question, highlight and
 * result extra against those columns. The level index sets the offset: level n covers rows n×10 to
 * n×10+9. Other tests cover next with no answer, skip and prev, skipping everything, empty levels,
 * the restored level list, and bookmarks, report and share.
 */
package com.miberix.lucentobjective;

import static com.miberix.lucentobjective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

    @Test
    public void physicsChapterLevelQuizResult() {
        // The last two arguments are chapter 0 and level 1, so `play` gets the same level and
        // checks rows 10 to 19.
        physics_quiz quiz = scrolledQuiz(physics_main.class, physics_level.class, physics_quiz.class, 0, 1);
        // Each quiz screen uses its own drawables for the right and wrong highlights, so both are
        // passed in.
        play(quiz, "physics", 1, R.drawable.correct_answer, R.drawable.background_one);
    }

    @Test
    public void chemistryOneChapterLevelQuizResult() {
        // Chemistry has a group screen whose first row opens part one's chapter list.
        chemistry_main group = open(chemistry_main.class, null);
        chemistry_one_main main = tapScrolled(group, 0, chemistry_one_main.class);
        // This overload starts from the chapter list already opened instead of a class.
        chemistry_one_quiz quiz = scrolledQuiz(main, chemistry_one_level.class, chemistry_one_quiz.class, 0, 0);
        play(quiz, "chemistry_one", 0, R.drawable.rounded_rectangle_green, R.drawable.rounded_rectangle_red);
    }

    @Test
    public void chemistryTwoChapterLevelQuizResult() {
        chemistry_main group = open(chemistry_main.class, null);
        chemistry_two_main main = tapScrolled(group, 1, chemistry_two_main.class);
        chemistry_two_quiz quiz = scrolledQuiz(main, chemistry_two_level.class, chemistry_two_quiz.class, 0, 1);
        play(quiz, "chemistry_two", 1, R.drawable.correct_answer, R.drawable.background_one);
    }

    /** A level list that comes back after its process was killed keeps the chosen chapter. */
    @Test
    public void restoredLevelListKeepsItsChapter() {
        // Tapping chapter row 1 sets the chapter that the level list shows.
        tapScrolled(open(chemistry_two_main.class, null), 1, chemistry_two_level.class);
        Bundle saved = new Bundle();
        // This level list is built only so that its saved state can be written into the bundle.
        Robolectric.buildActivity(chemistry_two_level.class).setup().saveInstanceState(saved);
        // Resetting the static field to chapter 0 mimics the value being lost with the process, so
        // the restored screen must take its chapter from the bundle.
        chemistry_two_main.chapterIndex = 0;
        chemistry_two_level restored = Robolectric.buildActivity(chemistry_two_level.class).setup(saved).get();
        // The expected 37 rows are chapter 1's level count.
        assertEquals(37, ((RecyclerView) restored.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void bioOneChapterLevelQuizResult() {
        bio_main group = open(bio_main.class, null);
        bio_one_main main = tapScrolled(group, 0, bio_one_main.class);
        bio_one_quiz quiz = scrolledQuiz(main, bio_one_level.class, bio_one_quiz.class, 0, 0);
        play(quiz, "bio_one", 0, R.drawable.correctselector, R.drawable.wrongselector);
    }

    @Test
    public void bioTwoChapterLevelQuizResult() {
        bio_main group = open(bio_main.class, null);
        bio_two_main main = tapScrolled(group, 1, bio_two_main.class);
        bio_two_quiz quiz = scrolledQuiz(main, bio_two_level.class, bio_two_quiz.class, 0, 1);
        play(quiz, "bio_two", 1, R.drawable.correct_answer, R.drawable.background_one);
    }

    @Test
    public void computerChapterLevelQuizResult() {
        computer_quiz quiz = scrolledQuiz(computer_quiz_main.class, computer_quiz_level.class, computer_quiz.class, 0, 0);
        play(quiz, "computer", 0, R.drawable.correct_ans_option, R.drawable.wrong_ans_option);
    }

    @Test
    public void vividhChapterLevelQuizResult() {
        vividh_quiz quiz = scrolledQuiz(vividh_main.class, vividh_level.class, vividh_quiz.class, 0, 1);
        play(quiz, "vividh", 1, R.drawable.correct_layout_bg, R.drawable.wrong_layout_bg);
    }

    @Test
    public void nextWithoutAnswerAsksAndStays() {
        physics_quiz quiz = scrolledQuiz(physics_main.class, physics_level.class, physics_quiz.class, 0, 0);
        // No option has been picked yet.
        click(quiz, R.id.quiz_next);
        assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());
        assertEquals("1/10", title(quiz));
        // The question shown is still row 0 of the chapter, which is level 0's first question.
        assertEquals(chapter(quiz, "physics")[0][0], text(quiz, R.id.quiz_question));
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void skipThenPrevComesBackToTheAnswer() {
        bio_two_quiz quiz = scrolledQuiz(tapScrolled(open(bio_main.class, null), 1, bio_two_main.class),
                bio_two_level.class, bio_two_quiz.class, 0, 0);
        String[][] c = chapter(quiz, "bio_two");
        // Question 1 is answered with its key, c[5][0].
        click(quiz, optionRow(c[5][0]));
        click(quiz, R.id.quiz_next);
        // Question 2 is skipped, so the quiz moves on to question 3.
        click(quiz, R.id.quiz_skip);
        assertEquals("3/10", title(quiz));
        click(quiz, R.id.quiz_prev);
        click(quiz, R.id.quiz_prev);
        assertEquals("1/10", title(quiz));
        assertEquals(c[0][0], text(quiz, R.id.quiz_question));
        // Question 1 was answered, so going back to it shows its explanation again.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
        // At the level's first question prev is off and does nothing.
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        // Prev is disabled here, so this click must leave the counter at 1/10.
        click(quiz, R.id.quiz_prev);
        assertEquals("1/10", title(quiz));
    }

    @Test
    public void skippingEveryQuestionCountsTenSkipped() {
        // Level 1 of the first chapter is used, and all ten of its questions are skipped.
        computer_quiz quiz = scrolledQuiz(computer_quiz_main.class, computer_quiz_level.class, computer_quiz.class, 0, 1);
        for (int i = 0; i < 10; i++) {
            click(quiz, R.id.quiz_skip);
        }
        Intent result = resultOf(quiz);
        // A skipped question is sent as an empty string, and ResultActivity counts that as
        // skipped, so the total is 10.
        assertEquals("", result.getStringExtra("USER_ANSWERS10"));
        ResultActivity screen = open(ResultActivity.class, result);
        assertEquals("Skipped: 10", text(screen, R.id.skippedTextView));
    }

    @Test
    public void levelWithoutQuestionsGoesBack() {
        // Botany's first chapter lists five levels; the sample file holds two.
        Activity quiz = scrolledQuiz(tapScrolled(open(bio_main.class, null), 0, bio_one_main.class),
                bio_one_level.class, bio_one_quiz.class, 0, 2);
        assertTrue(quiz.isFinishing());
        // The quiz closes because the chosen level has no questions, and it leaves a toast.
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bookmarksReachTheirSubjectListsReportAndShareOpenAChooser() {
        // All seven quizzes are opened first at chapter 0, level 0, so the bookmark lists are
        // checked only after every bookmark is saved.
        Activity[] quizzes = {
                scrolledQuiz(physics_main.class, physics_level.class, physics_quiz.class, 0, 0),
                scrolledQuiz(chemistry_one_main.class, chemistry_one_level.class, chemistry_one_quiz.class, 0, 0),
                scrolledQuiz(chemistry_two_main.class, chemistry_two_level.class, chemistry_two_quiz.class, 0, 0),
                scrolledQuiz(bio_one_main.class, bio_one_level.class, bio_one_quiz.class, 0, 0),
                scrolledQuiz(bio_two_main.class, bio_two_level.class, bio_two_quiz.class, 0, 0),
                scrolledQuiz(computer_quiz_main.class, computer_quiz_level.class, computer_quiz.class, 0, 0),
                scrolledQuiz(vividh_main.class, vividh_level.class, vividh_quiz.class, 0, 0),
        };
        // `topics` and `sources` run parallel to `quizzes`. Chemistry and biology both write to
        // "science".
        String[] topics = {"physics", "chemistry_one", "chemistry_two", "bio_one", "bio_two", "computer", "vividh"};
        String[] sources = {"science", "science", "science", "science", "science", "computer", "misc"};
        for (Activity quiz : quizzes) {
            click(quiz, R.id.quiz_bookmark);
            // The class name in the failure message shows which quiz left the bookmark button
            // enabled.
            assertFalse(quiz.getClass().getSimpleName(), quiz.findViewById(R.id.quiz_bookmark).isEnabled());
            // Report and share hand the question to a chooser.
            click(quiz, R.id.quiz_report);
            Intent report = shadowOf(quiz).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, report.getAction());
            // The e-mail goes to an address (not a bare word or a "mailto:" URI).
            assertTrue(((Intent) report.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0].matches("[^:]+@[^:]+"));
            click(quiz, R.id.quiz_share);
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(quiz).getNextStartedActivity().getAction());
        }
        for (int i = 0; i < quizzes.length; i++) {
            // Level 0's first question is row 0 of column 0, and it must appear in its source's
            // list.
            String question = chapter(quizzes[i], topics[i])[0][0];
            List<String> list = bookmarks(sources[i]);
            assertTrue(topics[i] + " bookmark in " + sources[i], list.contains(question));
        }
    }

    /** The topic's first chapter as QuestionBank columns (0 question .. 5 key, 6 note). */
    private static String[][] chapter(Activity quiz, String topic) {
        // Chapter 0 is loaded for the topic, then split into columns.
        return QuestionBank.columns(QuestionBank.load(quiz, topic, 0));
    }

    /**
     * Plays level {@code level} of an open quiz: a wrong pick on its first question (checks the
     * highlight with the screen's own drawables, the lock and the explanation), the key's
     * letter on the other nine, next after each. Checks the extras ResultActivity reads and
     * that it counts nine right.
     */
    private static void play(Activity quiz, String topic, int level, int rightBg, int wrongBg) {
        String[][] c = chapter(quiz, topic);
        // For example, level 1 gives start 10, so the quiz shows rows 10 to 19.
        int start = level * 10;
        assertEquals(c[0][start], text(quiz, R.id.quiz_question));
        assertEquals("1/10", title(quiz));
        String right = c[5][start];
        // A letter other than the key is picked on purpose, so both highlights can be checked.
        click(quiz, optionRow(other(right)));
        // Drawables loaded from one resource share a ConstantState, so `assertSame` shows which
        // background the screen set.
        assertSame(state(quiz, wrongBg), quiz.findViewById(optionRow(other(right))).getBackground().getConstantState());
        assertSame(state(quiz, rightBg), quiz.findViewById(optionRow(right)).getBackground().getConstantState());
        // After a pick the option rows are disabled, locking the answer.
        assertFalse(quiz.findViewById(R.id.quiz_option_c_row).isEnabled());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
        // The letter becomes its option column; for example, "c" gives index 2, plus 1, which is
        // column 3, option C.
        String correctText = c["abcd".indexOf(right) + 1][start];
        // A note of "_" means there is no explanation, so the screen shows the correct option's
        // text under "Correct Answer:-".
        assertEquals(c[6][start].equals("_") ? "Correct Answer:-\n" + correctText : "Explanation:-\n" + c[6][start],
                text(quiz, R.id.quiz_explanation));
        click(quiz, R.id.quiz_next);
        // The other nine questions are answered with their keys.
        for (int i = 1; i < 10; i++) {
            assertEquals((i + 1) + "/10", title(quiz));
            assertEquals(c[0][start + i], text(quiz, R.id.quiz_question));
            click(quiz, optionRow(c[5][start + i]));
            click(quiz, R.id.quiz_next);
        }
        // `resultOf` returns the intent the finished quiz started.
        Intent result = resultOf(quiz);
        for (int i = 1; i <= 10; i++) {
            // The extras are numbered from 1, so with level 1, extra 1 is row 10.
            int q = start + i - 1;
            assertEquals(c[0][q], result.getStringExtra("QUESTIONS" + i));
            assertEquals(c[1][q], result.getStringExtra("OPTION_A" + i));
            assertEquals(c[4][q], result.getStringExtra("OPTION_D" + i));
            assertEquals(c[5][q], result.getStringExtra("CORRECT_ANSWERS" + i));
            assertEquals(c[6][q], result.getStringExtra("DESCRIPTIONS" + i));
            // Only the first answer is the wrong letter, and every other answer matches the key.
            assertEquals(i == 1 ? other(c[5][q]) : c[5][q], result.getStringExtra("USER_ANSWERS" + i));
        }
        ResultActivity screen = open(ResultActivity.class, result);
        // One wrong pick out of ten leaves nine correct.
        assertEquals("Correct: 9", text(screen, R.id.correctTextView));
    }
}
