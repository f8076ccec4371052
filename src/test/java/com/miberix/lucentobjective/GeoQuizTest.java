/*
 * Opens each geography and environment quiz through its chapter and level lists with scrolledQuiz,
 * then plays one level of ten questions with playToResult. playToResult answers every question
 * from the quiz's own arrays, makes exactly one wrong pick, and hands the result intent to
 * checkResult. The last two arguments of scrolledQuiz pick the chapter and the level, and level
 * index n starts the quiz at question 10·n, which is the start value each test passes on. The
 * remaining tests cover Next without an answer, skip and prev, a level with no questions, and
 * bookmarks landing in each subject's list.
 */
package com.miberix.lucentobjective;

import static com.miberix.lucentobjective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Geography (basic, India 1 and 2, world 1 and 2) and environment: chapter list -> level list ->
 * quiz -> ResultActivity, driven through the screens' own views, plus the rules the quizzes rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoQuizTest {

    @Test
    public void basicGeoChapterLevelQuizResult() {
        // Level index 1 starts at question 10, so questions 10 to 19 are played and the wrong pick
        // falls on the third of them, question 12.
        basic_geo_quiz quiz = scrolledQuiz(basic_geo_main.class, basic_geo_level.class, basic_geo_quiz.class, 0, 1);
        playToResult(quiz, quiz.questionTexts, quiz.correctAnswers, 10, 2);
    }

    @Test
    public void inGeoOneChapterLevelQuizResult() {
        in_geo_one_quiz quiz = scrolledQuiz(in_geo_one_main.class, in_geo_one_level.class, in_geo_one_quiz.class, 0, 0);
        // Option D shows the D texts (correctAnswers here); the letters are correctAnswers2.
        assertEquals(quiz.correctAnswers[0], text(quiz, R.id.quiz_option_d));
        // Level index 0 starts at question 0, and wrong set to 0 puts the wrong pick on the very
        // first question. playToResult gets correctAnswers2 as its key, so its picks and checks
        // use the letters.
        playToResult(quiz, quiz.questionTexts, quiz.correctAnswers2, 0, 0);
    }

    @Test
    public void inGeoTwoChapterLevelQuizResult() {
        in_geo_two_quiz quiz = scrolledQuiz(in_geo_two_main.class, in_geo_two_level.class, in_geo_two_quiz.class, 0, 1);
        // wrong = 9 puts the wrong pick on the level's last question, question 19, just before the
        // final Next leads to the results.
        playToResult(quiz, quiz.questionTexts, quiz.correctAnswers, 10, 9);
    }

    @Test
    public void worldGeoOneChapterLevelQuizResult() {
        world_geo_one_quiz quiz = scrolledQuiz(world_geo_one_main.class, world_geo_one_level.class, world_geo_one_quiz.class, 0, 0);
        // World geography keeps its questions in an array named questions rather than
        // questionTexts, which is why each test passes the arrays in itself.
        playToResult(quiz, quiz.questions, quiz.correctAnswers, 0, 4);
    }

    @Test
    public void worldGeoTwoChapterLevelQuizResult() {
        world_geo_two_quiz quiz = scrolledQuiz(world_geo_two_main.class, world_geo_two_level.class, world_geo_two_quiz.class, 0, 1);
        playToResult(quiz, quiz.questions, quiz.correctAnswers, 10, 6);
    }

    @Test
    public void envChapterLevelQuizResult() {
        env_quiz quiz = scrolledQuiz(env_main.class, env_level.class, env_quiz.class, 0, 0);
        playToResult(quiz, quiz.questions, quiz.correctAnswers, 0, 7);
    }

    @Test
    public void nextWithoutAnswerAsksAndStays() {
        world_geo_one_quiz quiz = scrolledQuiz(world_geo_one_main.class, world_geo_one_level.class, world_geo_one_quiz.class, 0, 0);
        // Nothing is selected yet, so Next may only show the toast and must leave the quiz on
        // question 1.
        click(quiz, R.id.quiz_next);
        assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());
        assertEquals("1/10", title(quiz));
        assertEquals(quiz.questions[0], text(quiz, R.id.quiz_question));
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void skipToTheEndCountsSkippedAndPrevShowsTheAnswer() {
        world_geo_two_quiz quiz = scrolledQuiz(world_geo_two_main.class, world_geo_two_level.class, world_geo_two_quiz.class, 0, 0);
        // The first question has nothing before it, so prev starts out disabled.
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        String right = quiz.correctAnswers[0];
        // optionRow gives the view id of the row that shows an answer, so this taps the correct
        // option.
        click(quiz, optionRow(right));
        click(quiz, R.id.quiz_next);
        click(quiz, R.id.quiz_prev);
        assertEquals("1/10", title(quiz));
        // Back on the answered question: its pick and explanation show again, options locked.
        assertEquals(quiz.questions[0], text(quiz, R.id.quiz_question));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
        assertFalse(quiz.findViewById(optionRow(right)).isEnabled());
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        click(quiz, R.id.quiz_next);
        // Skip moves on without an answer, and past the tenth question goes to the results.
        for (int i = 2; i <= 10; i++) {
            assertEquals(i + "/10", title(quiz));
            click(quiz, R.id.quiz_skip);
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Only the first question was answered, so the first answer extra holds that one answer
        // and the second extra is empty.
        assertEquals(right, result.getStringExtra("USER_ANSWERS1"));
        assertEquals("", result.getStringExtra("USER_ANSWERS2"));
        // One answered plus nine skipped accounts for all ten questions of the level.
        ResultActivity screen = open(ResultActivity.class, result);
        assertEquals("Correct: 1", text(screen, R.id.correctTextView));
        assertEquals("Skipped: 9", text(screen, R.id.skippedTextView));
    }

    @Test
    public void levelWithoutQuestionsGoesBack() {
        // India part 1's first chapter lists twenty levels; the sample file holds two.
        Activity quiz = scrolledQuiz(in_geo_one_main.class, in_geo_one_level.class, in_geo_one_quiz.class, 0, 2);
        // scrolledQuiz still returns the activity, so the test checks that it is finishing rather
        // than that it never opened.
        assertTrue(quiz.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bookmarksReachGeographyAndEnvironmentLists() {
        basic_geo_quiz basic = scrolledQuiz(basic_geo_main.class, basic_geo_level.class, basic_geo_quiz.class, 0, 0);
        // Once a question is stored the button is disabled, so a second tap cannot add it again.
        click(basic, R.id.quiz_bookmark);
        assertFalse(basic.findViewById(R.id.quiz_bookmark).isEnabled());
        in_geo_one_quiz one = scrolledQuiz(in_geo_one_main.class, in_geo_one_level.class, in_geo_one_quiz.class, 0, 0);
        click(one, R.id.quiz_bookmark);
        in_geo_two_quiz two = scrolledQuiz(in_geo_two_main.class, in_geo_two_level.class, in_geo_two_quiz.class, 0, 0);
        click(two, R.id.quiz_bookmark);
        world_geo_one_quiz w1 = scrolledQuiz(world_geo_one_main.class, world_geo_one_level.class, world_geo_one_quiz.class, 0, 0);
        click(w1, R.id.quiz_bookmark);
        world_geo_two_quiz w2 = scrolledQuiz(world_geo_two_main.class, world_geo_two_level.class, world_geo_two_quiz.class, 0, 0);
        click(w2, R.id.quiz_bookmark);
        env_quiz env = scrolledQuiz(env_main.class, env_level.class, env_quiz.class, 0, 0);
        click(env, R.id.quiz_bookmark);

        // All five geography quizzes store into the single "geo" list, while environment has its
        // own "env" list.
        List<String> geo = bookmarks("geo");
        assertTrue(geo.contains(basic.questionTexts[0]));
        assertTrue(geo.contains(one.questionTexts[0]));
        assertTrue(geo.contains(two.questionTexts[0]));
        assertTrue(geo.contains(w1.questions[0]));
        assertTrue(geo.contains(w2.questions[0]));
        assertTrue(bookmarks("env").contains(env.questions[0]));
        // The India quiz's question must not show up under polity, so bookmarks are kept per
        // subject rather than in one shared list.
        assertFalse(bookmarks("polity").contains(one.questionTexts[0]));
    }

    /**
     * Plays the level (questions start..start+9): a wrong pick at {@code wrong}, checked on
     * screen, the key elsewhere; then checks the extras ResultActivity reads and its count.
     */
    private static void playToResult(Activity quiz, String[] questions, String[] key, int start, int wrong) {
        // Before any click, the screen must show the level's first question, which ties start to
        // the level that was opened.
        assertEquals(questions[start], text(quiz, R.id.quiz_question));
        for (int i = 0; i < 10; i++) {
            assertEquals((i + 1) + "/10", title(quiz));
            // The key is indexed from start: for start 10 and i 0 the expected answer is key[10].
            String right = key[start + i];
            // On the chosen index other(right) gives an answer that is not the key, so its row
            // differs from the key's row.
            String pick = i == wrong ? other(right) : right;
            click(quiz, optionRow(pick));
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
            // An explanation must appear after every pick, right or wrong.
            assertTrue(text(quiz, R.id.quiz_explanation).length() > 0);
            if (i == wrong) {
                // The wrong pick and the key are both marked, and the options are locked.
                assertFalse(quiz.findViewById(R.id.quiz_option_a_row).isEnabled());
                // Comparing constant states tells whether two rows use the same drawable, so the
                // wrong row and the key's row must be marked differently.
                assertTrue(quiz.findViewById(optionRow(pick)).getBackground().getConstantState()
                        != quiz.findViewById(optionRow(right)).getBackground().getConstantState());
            }
            // After the tenth Next the quiz leaves for the results, and resultOf then picks up the
            // intent it started.
            click(quiz, R.id.quiz_next);
        }
        // checkResult gets the same arrays, start and wrong index that drove the play, so its
        // expectations match the picks made here.
        checkResult(resultOf(quiz), questions, key, start, wrong);
    }
}
