/*
 * Runs each history-family quiz (ancient, medieval, modern, world history, culture and sports)
 * from its chapter and level lists. answerLevel then answers a level, and checkResult gets the
 * result along with the same key, start and wrong index. quiz(main, level, quiz, chapter, level)
 * opens the three screens in turn, and level index 1 starts at question 10. Further tests cover
 * Next without an answer, skip and prev, a level with no questions, bookmarks per subject, how
 * option text is spoken, and the sound, speech, share and report controls, together with the level
 * list's open count.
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
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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

    @Test
    public void ancientChapterLevelQuizResult() {
        ancient_quiz quiz = quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 1);
        // Level 2 is questions 10..19 of the chapter.
        assertEquals(quiz.questions[10], text(quiz, R.id.quiz_question));
        // A wrong pick marks the chosen row wrong and the key's row right, and locks the options.
        String right = quiz.correctAnswers[10];
        click(quiz, optionRow(other(right)));
        // assertSame works on constant states because drawables loaded from one resource share a
        // single constant state, so identity shows the row is drawn with that resource.
        assertSame(state(quiz, R.drawable.background_one), quiz.findViewById(optionRow(other(right))).getBackground().getConstantState());
        assertSame(state(quiz, R.drawable.correct_answer), quiz.findViewById(optionRow(right)).getBackground().getConstantState());
        // Row A stands in for all four rows: after any pick it must be disabled.
        assertFalse(quiz.findViewById(R.id.quiz_option_a_row).isEnabled());
        assertTrue(text(quiz, R.id.quiz_explanation).length() > 0);
        click(quiz, R.id.quiz_next);
        // The first question was already answered by hand above, so answerLevel is given 1 as its
        // last argument where the other tests pass 0. Wrong index 0 in both calls refers to that
        // hand-made wrong pick.
        checkResult(answerLevel(quiz, quiz.correctAnswers, 10, 0, 1), quiz.questions, quiz.correctAnswers, 10, 0);
    }

    @Test
    public void medievalChapterLevelQuizResult() {
        medieval_quiz quiz = quiz(medieval_main.class, medieval_level.class, medieval_quiz.class, 0, 0);
        assertEquals(quiz.questions[0], text(quiz, R.id.quiz_question));
        // Start 0 and wrong 3 put the wrong pick on question 3 of the chapter.
        checkResult(answerLevel(quiz, quiz.correctAnswers, 0, 3, 0), quiz.questions, quiz.correctAnswers, 0, 3);
    }

    @Test
    public void modernChapterLevelQuizResult() {
        modern_quiz quiz = quiz(modern_main.class, modern_level.class, modern_quiz.class, 0, 1);
        assertEquals(quiz.questions[10], text(quiz, R.id.quiz_question));
        // Start 10 and wrong 9 put the wrong pick on question 19, the level's last.
        checkResult(answerLevel(quiz, quiz.correctAnswers, 10, 9, 0), quiz.questions, quiz.correctAnswers, 10, 9);
    }

    @Test
    public void worldHistoryChapterLevelQuizResult() {
        world_his_quiz quiz = quiz(world_his_main.class, world_his_level.class, world_his_quiz.class, 0, 0);
        assertEquals(quiz.questions[0], text(quiz, R.id.quiz_question));
        // The players DeferredTask creates are the ones the menu and lifecycle hold.
        assertSame(quiz.correctSound, quiz.mediaPlayer);
        assertSame(quiz.musicPlayer, quiz.mediaPlayer2);
        // Start 0 and wrong 5 put the wrong pick on the sixth question, question 5.
        checkResult(answerLevel(quiz, quiz.correctAnswers, 0, 5, 0), quiz.questions, quiz.correctAnswers, 0, 5);
    }

    @Test
    public void cultureChapterLevelQuizResult() {
        culture_quiz quiz = quiz(culture_main.class, culture_level.class, culture_quiz.class, 0, 1);
        assertEquals(quiz.questions[10], text(quiz, R.id.quiz_question));
        // Start 10 and wrong 1 put the wrong pick on question 11.
        checkResult(answerLevel(quiz, quiz.correctAnswers, 10, 1, 0), quiz.questions, quiz.correctAnswers, 10, 1);
    }

    @Test
    public void sportsChapterLevelQuizResult() {
        sports_quiz quiz = quiz(sports_main.class, sports_level.class, sports_quiz.class, 0, 0);
        // Sports keeps its questions in questionTexts, so that array is checked and passed on.
        assertEquals(quiz.questionTexts[0], text(quiz, R.id.quiz_question));
        checkResult(answerLevel(quiz, quiz.correctAnswers, 0, 7, 0), quiz.questionTexts, quiz.correctAnswers, 0, 7);
    }

    @Test
    public void nextWithoutAnswerAsksAndStays() {
        modern_quiz quiz = quiz(modern_main.class, modern_level.class, modern_quiz.class, 0, 0);
        click(quiz, R.id.quiz_next);
        assertEquals("Choose Your Answer", ShadowToast.getTextOfLatestToast());
        assertEquals("1/10", title(quiz));
        assertEquals(quiz.questions[0], text(quiz, R.id.quiz_question));
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void skipThenPrevKeepsTheAnswerShown() {
        // World history opens level index 1 here and the others open level 0. The loop only
        // compares against the question it reads from the screen, so the start does not matter.
        Activity[] quizzes = {
                quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 0),
                quiz(medieval_main.class, medieval_level.class, medieval_quiz.class, 0, 0),
                quiz(modern_main.class, modern_level.class, modern_quiz.class, 0, 0),
                quiz(world_his_main.class, world_his_level.class, world_his_quiz.class, 0, 1),
                quiz(culture_main.class, culture_level.class, culture_quiz.class, 0, 0),
                quiz(sports_main.class, sports_level.class, sports_quiz.class, 0, 0)};
        for (Activity quiz : quizzes) {
            // The first question is read from the screen because the array fields differ by class
            // and are not reachable through Activity.
            String first = text(quiz, R.id.quiz_question);
            click(quiz, R.id.quiz_option_a_row);
            click(quiz, R.id.quiz_next);
            // Skip moves on without an answer; prev comes back to the answered question.
            click(quiz, R.id.quiz_skip);
            // Question 1 was answered with Next and question 2 skipped, which leaves the quiz on
            // 3/10.
            assertEquals("3/10", title(quiz));
            click(quiz, R.id.quiz_prev);
            // Two prevs go back past the skipped question to the answered one.
            click(quiz, R.id.quiz_prev);
            assertEquals("1/10", title(quiz));
            assertEquals(first, text(quiz, R.id.quiz_question));
            // The explanation is visible again because question 1 was answered before leaving it.
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_explanation_layout).getVisibility());
            // At the first question of the level prev does nothing.
            click(quiz, R.id.quiz_prev);
            // The class name in the failure message tells which of the six quizzes broke.
            assertEquals(quiz.getClass().getSimpleName(), "1/10", title(quiz));
        }
    }

    @Test
    public void levelWithoutQuestionsGoesBack() {
        // World history's first section lists three levels; the sample file holds two.
        Activity quiz = quiz(world_his_main.class, world_his_level.class, world_his_quiz.class, 0, 2);
        assertTrue(quiz.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void bookmarksReachTheirSubjectLists() {
        ancient_quiz ancient = quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 0);
        click(ancient, R.id.quiz_bookmark);
        // After storing the question the bookmark button is disabled.
        assertFalse(ancient.findViewById(R.id.quiz_bookmark).isEnabled());
        medieval_quiz medieval = quiz(medieval_main.class, medieval_level.class, medieval_quiz.class, 0, 0);
        click(medieval, R.id.quiz_bookmark);
        culture_quiz culture = quiz(culture_main.class, culture_level.class, culture_quiz.class, 0, 0);
        click(culture, R.id.quiz_bookmark);
        sports_quiz sports = quiz(sports_main.class, sports_level.class, sports_quiz.class, 0, 0);
        click(sports, R.id.quiz_bookmark);

        // Ancient and medieval both store into "history", while culture goes to "art" and sports
        // to "sports".
        assertTrue(bookmarks("history").contains(ancient.questions[0]));
        assertTrue(bookmarks("history").contains(medieval.questions[0]));
        assertTrue(bookmarks("art").contains(culture.questions[0]));
        assertTrue(bookmarks("sports").contains(sports.questionTexts[0]));
    }

    /** Read aloud: numerals in the options are spoken as words, and "II" only as a whole word. */
    @Test
    public void speechReadsNumeralsAsWords() {
        medieval_quiz quiz = quiz(medieval_main.class, medieval_level.class, medieval_quiz.class, 0, 0);
        // The options are set by hand so the spoken text depends only on these four values, not on
        // the quiz's data.
        quiz.optionATextView.setText("Part-III");
        quiz.optionBTextView.setText("Henry VIII");
        quiz.optionCTextView.setText("Statement II");
        quiz.optionDTextView.setText("IIT Delhi");
        quiz.speakQuestion();
        // In the expected text "Part-III" becomes "PartThree" and "Statement II" becomes
        // "Statement Two", while "Henry VIII" and "IIT Delhi" come out as typed. endsWith skips
        // the question part, which varies with the data.
        assertTrue(shadowOf(quiz.textToSpeech).getLastSpokenText().endsWith(
                ". Option A: PartThree. Option B: Henry VIII. Option C: Statement Two. Option D: IIT Delhi. "));
    }

    /** On a phone's width (411 dp), the toolbar has room for both toggle icons. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void soundSpeechMenuShareReportAndLevelProgress() {
        // Robolectric's media player shadow rejects data sources it has no info for. This provider
        // gives every source a 300 ms length and no preparation delay, so the quiz's players can
        // load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The screens are reached by taps (chapter row 0, then level row 1, which starts at
        // question 10) so that the level list records the open checked at the end.
        ancient_level level = tapRow(open(ancient_main.class, null), 0, ancient_level.class);
        ancient_quiz quiz = tapRow(level, 1, ancient_quiz.class);
        // A wrong pick plays the wrong tone, not the right one, and reads the explanation aloud.
        click(quiz, optionRow(other(quiz.correctAnswers[10])));
        // The correct tone stays prepared and unplayed, while the wrong tone has moved on from
        // prepared, which shows which of the two was started.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(quiz.correctSound).getState());
        assertTrue(shadowOf(quiz.wrongSound).getState() != ShadowMediaPlayer.State.PREPARED);
        assertTrue(shadowOf(quiz.textToSpeech).getLastSpokenText().startsWith("Wrong answer. "));
        // Share sends the question; report mails it to the app's address.
        click(quiz, R.id.quiz_share);
        // Share goes through a chooser, and the actual send intent rides in its EXTRA_INTENT.
        Intent share = shadowOf(quiz).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the question, then a newline, then option A labelled "[A]".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(quiz.questions[10] + "\n[A] "));
        click(quiz, R.id.quiz_report);
        Intent report = shadowOf(quiz).getNextStartedActivity();
        assertEquals("support@example.com", report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The report body must carry the question so that it can be told which one is meant.
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).contains(quiz.questions[10]));
        // The menu holds only the quiz's items; its toggles are toolbar icons that show the saved
        // settings and switch them with a tap.
        menuShows(quiz, new Integer[]{R.id.action_speaker, R.id.action_sound}, R.id.action_credit, R.id.action_share);
        // The toggles are read from the toolbar's own menu so that the test sees the icons
        // actually shown.
        Menu menu = ((Toolbar) quiz.findViewById(R.id.toolbar)).getMenu();
        // Before any tap both settings are on, as for a new user, so both icons show their "on"
        // drawables.
        assertSame(state(quiz, R.drawable.ic_sound_on), menu.findItem(R.id.action_sound).getIcon().getConstantState());
        assertSame(state(quiz, R.drawable.ic_speaker_on), menu.findItem(R.id.action_speaker).getIcon().getConstantState());
        tapIcon(quiz, R.id.action_sound);
        tapIcon(quiz, R.id.action_speaker);
        // Each tap writes to Preferences at once, with no separate save step.
        assertFalse(Preferences.isSoundEnabled(quiz));
        assertFalse(Preferences.isSpeechEnabled(quiz));
        assertSame(state(quiz, R.drawable.ic_sound_off), menu.findItem(R.id.action_sound).getIcon().getConstantState());
        assertSame(state(quiz, R.drawable.ic_speaker_off), menu.findItem(R.id.action_speaker).getIcon().getConstantState());
        // The level list counts the level opened.
        RecyclerView list = list(level.getWindow().getDecorView());
        // RecyclerView creates no view holders until it has been laid out, so the list is given a
        // size before row 1 is looked up.
        list.layout(0, 0, 1080, 1920);
        TextView count = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.click_count_text);
        // Row 1 is the level tapped once above, so its count reads one.
        assertEquals("Opened 1 times", count.getText().toString());
    }
}
