/*
 * Tests the Hindi, math_three, reasoning and English quizzes by opening each subject's list screen
 * and following row indices through `path` down to a quiz activity. `answerAllA` then plays each
 * quiz with its quiz class and a letter. The remaining tests check rules on screens reached the
 * same way: next needs an answer, skip and prev move between questions, an empty level or set
 * closes at once, and bookmarks land in the subject's preferences file.
 */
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
 * Hindi (one, two), math_three, reasoning and english quizzes, driven from their lists as a user
 * does: list rows down to the quiz, ten answers, result screen. Then a few rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageQuizTest {

    @Test
    public void hindiOne() {
        // The three row indices are tapped in turn on the screens they open, and the last tap
        // reaches the quiz.
        answerAllA(path(hindi_main.class, 0, 0, 0), hindi_one_quiz.class, "a");
    }

    @Test
    public void hindiTwo() {
        answerAllA(path(hindi_main.class, 1, 0, 0), hindi_two_quiz.class, "c");
    }

    @Test
    public void mathThree() {
        answerAllA(path(math_three_main.class, 0, 0), math_three_quiz.class, "c");
    }

    @Test
    public void reasoning() {
        answerAllA(path(reasoning_main.class, 0), reasoning_quiz.class, "b");
    }

    @Test
    public void english() {
        answerAllA(path(english_main.class, 0), english_quiz.class, "c");
    }

    @Test
    public void nextWithoutAnswerStays() {
        // These are two quiz screens from different subjects, and the same checks run on each.
        Activity[] quizzes = {path(hindi_main.class, 1, 0, 1), path(reasoning_main.class, 0)};
        for (Activity quiz : quizzes) {
            String q = text(quiz, R.id.quiz_question);
            clickEnabled(quiz, R.id.quiz_next);
            // Next with no option picked only shows this toast, so the counter and the question
            // stay where they were.
            assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());
            assertEquals("1/10", title(quiz));
            assertEquals(q, text(quiz, R.id.quiz_question));
            // No activity is started, so the result screen is never reached from question 1.
            assertNull(shadowOf(quiz).getNextStartedActivity());
        }
    }

    @Test
    public void skipThenPrevShowsTheAnsweredQuestion() {
        Activity quiz = path(math_three_main.class, 0, 1);
        String q1 = text(quiz, R.id.quiz_question);
        clickEnabled(quiz, R.id.quiz_skip);
        assertEquals("2/10", title(quiz));
        // Skipping sets the flag even though nothing was picked. Index 10 is this quiz's first
        // question, and 11 is its second.
        assertTrue(((math_three_quiz) quiz).answeredFlags[10]);
        // Skip re-enables only the bookmark button; prev comes back with next.
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        String q2 = text(quiz, R.id.quiz_question);
        // Picking option c on question 2 locks that answer in, and the test checks it again after
        // coming back.
        clickEnabled(quiz, R.id.quiz_option_c_row);
        assertFalse("skip is off once answered", quiz.findViewById(R.id.quiz_skip).isEnabled());
        clickEnabled(quiz, R.id.quiz_next);
        assertEquals("3/10", title(quiz));
        clickEnabled(quiz, R.id.quiz_prev);
        assertEquals("2/10", title(quiz));
        assertEquals(q2, text(quiz, R.id.quiz_question));
        // Going back to question 2 brings back the picked letter and shows its explanation again.
        assertEquals("c", ((math_three_quiz) quiz).spokenTexts[11]);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
        clickEnabled(quiz, R.id.quiz_prev);
        assertEquals("1/10", title(quiz));
        assertEquals(q1, text(quiz, R.id.quiz_question));
        assertFalse(quiz.findViewById(R.id.quiz_prev).isEnabled());
        // Question 1 was skipped, so going back to it shows no explanation.
        assertNotEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
    }

    @Test
    public void levelOrSetWithoutQuestionsGoesBack() {
        // These rows lead to a level or set with no questions, so the quiz closes as soon as it
        // opens and leaves a toast.
        for (Activity quiz : new Activity[]{path(hindi_main.class, 0, 0, 2), path(english_main.class, 1)}) {
            assertTrue(quiz.isFinishing());
            assertNotNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bookmarksReachTheSubjectList() {
        // Each subject passes its list-screen and detail-screen file names, and these must match.
        bookmark(path(hindi_main.class, 0, 0, 0), R.string.hindi_main, R.string.hindi);
        bookmark(path(hindi_main.class, 1, 0, 0), R.string.hindi_main, R.string.hindi);
        bookmark(path(math_three_main.class, 0, 0), R.string.math_main, R.string.math);
        bookmark(path(reasoning_main.class, 0), R.string.reasoning_main, R.string.reasoning);
        bookmark(path(english_main.class, 0), R.string.english_main, R.string.english);
    }

    /** Opens {@code start}, then taps each row in {@code rows} on the screen it leads to (the first list of each). */
    private static Activity path(Class<? extends Activity> start, int... rows) {
        // `Screens::firstList` tells `Screens.path` which list on each screen receives the tap.
        return Screens.path(Screens::firstList, start, rows);
    }

    /** The bookmark lands in the file both bookmark screens read for the subject. */
    private static void bookmark(Activity quiz, int listFile, int detailFile) {
        // Both bookmark screens read one preferences file, so the two string resources must name
        // the same file.
        assertEquals(quiz.getString(listFile), quiz.getString(detailFile));
        String key = bookmarkSaved(quiz, listFile);
        // The shown option D text must be stored under the returned key plus "_OptionD" in that
        // file, opened in mode 0 (private).
        assertEquals(text(quiz, R.id.quiz_option_d), quiz.getSharedPreferences(quiz.getString(listFile), 0).getString(key + "_OptionD", null));
    }
}
