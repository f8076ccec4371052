package com.miberix.lucentobjective;

import static com.miberix.lucentobjective.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Bookmarks: a question bookmarked on a quiz screen shows under its own subject on q_b_main's card
 * -> q_b_activity -> q_b_detail, which answers, speaks, plays, shares, moves and deletes; the list
 * selects and deletes after its dialog, and shows a notice when empty.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /** The tones (R.raw.corect, R.raw.wrong) are short sounds the shadow player can prepare. */
    @Before
    public void tones() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Chapter 0, level 0 of a topic, from its chapter list; bookmarks its first question. */
    static Activity bookmark(Class<? extends Activity> main) {
        Activity quiz = quiz(main, levelOf(main), quizOf(main), 0, 0);
        clickEnabled(quiz, R.id.quiz_bookmark);
        assertFalse(quiz.findViewById(R.id.quiz_bookmark).isEnabled());
        return quiz;
    }

    static Class<? extends Activity> levelOf(Class<? extends Activity> main) {
        return main == ancient_main.class ? ancient_level.class : main == in_geo_one_main.class ? in_geo_one_level.class : polity_two_level.class;
    }

    static Class<? extends Activity> quizOf(Class<? extends Activity> main) {
        return main == ancient_main.class ? ancient_quiz.class : main == in_geo_one_main.class ? in_geo_one_quiz.class : polity_two_quiz.class;
    }

    /** q_b_main's card {@code card} opens q_b_activity for that subject. */
    static q_b_activity subject(int card) {
        q_b_main main = open(q_b_main.class, null);
        return tapRow(main, card, q_b_activity.class);
    }

    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue(d.isShowing());
        return d;
    }

    /** Job 1: two subjects' quizzes bookmark; each card of q_b_main lists only its own question, and the detail shows it in full. */
    @Test
    public void bookmarksShowUnderTheirOwnSubject() {
        Activity geo = bookmark(in_geo_one_main.class);
        Activity polity = bookmark(polity_two_main.class);
        String geoQ = text(geo, R.id.quiz_question);
        String polityQ = text(polity, R.id.quiz_question);

        q_b_activity polityList = subject(3);
        assertEquals(java.util.Collections.singletonList(polityQ), polityList.bookmarks);
        q_b_activity geoList = subject(1);
        assertEquals(1, geoList.bookmarks.size());
        assertEquals(geoQ, ((TextView) row(geoList, 0).itemView.findViewById(R.id.problem)).getText().toString());

        q_b_detail detail = tapRow(geoList, 0, q_b_detail.class);
        assertEquals(geoQ, text(detail, R.id.question));
        for (int[] ids : new int[][]{{R.id.quiz_option_a, R.id.optionA_quiz}, {R.id.quiz_option_b, R.id.optionB_quiz},
                {R.id.quiz_option_c, R.id.optionC_quiz}, {R.id.quiz_option_d, R.id.optionD_quiz}}) {
            assertEquals(text(geo, ids[0]), text(detail, ids[1]));
        }
        // The answer: a tap marks the stored correct option; the explanation panel opens.
        SharedPreferences prefs = detail.bookmarkPrefs;
        String answer = prefs.getString(detail.currentKey + "_OptionE", null);
        assertNotNull(answer);
        assertEquals(View.GONE, detail.linearLayout5.getVisibility());
        clickEnabled(detail, R.id.linearLayout1);
        answerMarked(detail, answer);
        assertEquals(View.VISIBLE, detail.linearLayout5.getVisibility());
        assertEquals(prefs.getString(detail.currentKey + "_OptionF", null), text(detail, R.id.optionF_quiz));
        assertTrue(text(detail, R.id.optionF_quiz).length() > 0);
    }

    /** The option holding the stored answer is marked right and every option is locked. */
    static void answerMarked(q_b_detail d, String answer) {
        View[] rows = {d.linearLayout1, d.linearLayout2, d.linearLayout3, d.linearLayout4};
        TextView[] texts = {d.optionA, d.optionB, d.optionC, d.optionD};
        boolean found = false;
        for (int i = 0; i < 4; i++) {
            if (texts[i].getText().toString().equals(answer)) {
                assertEquals(R.drawable.layout_bg1, bg(rows[i]));
                found = true;
            }
            assertFalse(rows[i].isClickable());
        }
        assertTrue("the answer is one of the options", found);
    }

    /** Job 2: the detail reads the question aloud, plays the answer tone, moves and shares. */
    @Test
    public void detailSpeaksPlaysMovesAndShares() {
        bookmark(ancient_main.class);
        Activity second = quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 1);
        clickEnabled(second, R.id.quiz_bookmark);

        q_b_activity list = subject(0);
        assertEquals(2, list.bookmarks.size());
        q_b_detail detail = tapRow(list, 0, q_b_detail.class);

        // Speech: the engine's init (kind 24) reads the question and the options in Hindi.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN"));
        ShadowTextToSpeech tts = shadowOf(detail.textToSpeech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("hi", "IN"), tts.getCurrentLanguage());
        assertTrue(tts.getSpokenTextList().contains(text(detail, R.id.question)));
        assertEquals("Option D: " + text(detail, R.id.optionD_quiz), tts.getLastSpokenText());

        // Sound: the players exist and the right tone starts on a right pick.
        assertNotNull(detail.correctSound);
        assertNotNull(detail.wrongSound);
        String answer = detail.bookmarkPrefs.getString(detail.currentKey + "_OptionE", null);
        int right = -1;
        TextView[] texts = {detail.optionA, detail.optionB, detail.optionC, detail.optionD};
        for (int i = 0; i < 4; i++) if (texts[i].getText().toString().equals(answer)) right = i;
        View[] rows = {detail.linearLayout1, detail.linearLayout2, detail.linearLayout3, detail.linearLayout4};
        rows[right].performClick();
        idle();
        assertNotEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(detail.correctSound).getState());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(detail.wrongSound).getState());
        assertEquals(R.drawable.layout_bg1, bg(rows[right]));
        assertTrue(tts.getSpokenTextList().contains("Correct Answer"));

        // Next and previous move between the two bookmarks, in the detail's own order; the
        // opened bookmark's place sets them: at the end next is off and previous on.
        String first = text(detail, R.id.question);
        boolean atEnd = detail.currentIndex == 1;
        assertEquals(atEnd, !detail.nextButton.isEnabled());
        assertEquals(atEnd, detail.previousButton.isEnabled());
        clickEnabled(detail, atEnd ? R.id.previousBtn : R.id.nextBtn);
        assertNotEquals(first, text(detail, R.id.question));
        assertTrue(list.bookmarks.contains(text(detail, R.id.question)));
        assertEquals(R.drawable.layout_bg4, bg(detail.linearLayout1));
        assertTrue(detail.linearLayout1.isClickable());
        clickEnabled(detail, atEnd ? R.id.nextBtn : R.id.previousBtn);
        assertEquals(first, text(detail, R.id.question));

        // Speech off: the menu toggle stops the engine; share sends the app.
        shadowOf(detail).clickMenuItem(R.id.action_tts2);
        assertTrue(tts.isStopped());
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** Job 3: the detail's delete asks first; cancel keeps the bookmark, delete removes it and the list changes. */
    @Test
    public void detailDeletesAfterItsDialog() {
        bookmark(ancient_main.class);
        Activity second = quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 1);
        clickEnabled(second, R.id.quiz_bookmark);
        q_b_main main = open(q_b_main.class, null);
        row(main, 0).itemView.performClick();
        ActivityController<q_b_activity> screen = Robolectric.buildActivity(q_b_activity.class, shadowOf(main).getNextStartedActivity()).setup();
        q_b_activity list = screen.get();
        q_b_detail detail = tapRow(list, 1, q_b_detail.class);
        screen.pause().stop();
        String shown = text(detail, R.id.question);
        String key = detail.currentKey;

        clickEnabled(detail, R.id.next);
        Dialog ask = dialog();
        assertEquals(detail.getString(R.string.deleteThis), ((TextView) ask.findViewById(R.id.titleTextView)).getText().toString());
        ask.findViewById(R.id.cancelButton).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertTrue(detail.bookmarkPrefs.contains(key));

        clickEnabled(detail, R.id.next);
        dialog().findViewById(R.id.deleteButton).performClick();
        idle();
        assertFalse(detail.bookmarkPrefs.contains(key));
        assertFalse(detail.bookmarkPrefs.contains(key + "_OptionA"));
        assertFalse(detail.bookmarkPrefs.contains(key + "_OptionF"));
        assertEquals("Bookmark deleted", ShadowToast.getTextOfLatestToast());
        assertNotEquals(shown, text(detail, R.id.question));

        // Back on the list: it reloads on resume and shows the one left.
        screen.restart().start().resume();
        idle();
        assertEquals(1, list.bookmarks.size());
        assertFalse(list.bookmarks.contains(shown));

        // Deleting the last one closes the detail.
        clickEnabled(detail, R.id.next);
        dialog().findViewById(R.id.deleteButton).performClick();
        idle();
        assertTrue(detail.isFinishing());
    }

    /** Job 4: a long press selects; ticked rows are deleted only after the dialog's OK; the empty list says so. */
    @Test
    public void listSelectsAndDeletesAfterItsDialog() {
        bookmark(ancient_main.class);
        Activity second = quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 1);
        clickEnabled(second, R.id.quiz_bookmark);
        q_b_activity list = subject(0);
        assertEquals(2, list.bookmarks.size());

        // Delete outside select mode only explains how.
        shadowOf(list).clickMenuItem(R.id.delete_item);
        assertEquals(list.getString(R.string.delete_info_title), ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        dialog().findViewById(R.id.cancel).performClick();

        assertTrue(row(list, 0).itemView.performLongClick());
        RecyclerView.ViewHolder r1 = row(list, 1);
        assertEquals(View.VISIBLE, r1.itemView.findViewById(R.id.check_box).getVisibility());
        r1.itemView.findViewById(R.id.check_box).performClick();
        assertTrue(list.adapter.checked[1]);
        String gone = list.bookmarks.get(1);
        String kept = list.bookmarks.get(0);

        shadowOf(list).clickMenuItem(R.id.delete_item);
        Dialog ask = dialog();
        assertEquals(list.getString(R.string.confirm_delete_title), ((TextView) ask.findViewById(R.id.title)).getText().toString());
        ask.findViewById(R.id.cancel).performClick();
        assertEquals(2, list.bookmarks.size());

        shadowOf(list).clickMenuItem(R.id.delete_item);
        dialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals(java.util.Collections.singletonList(kept), list.bookmarks);
        assertFalse(list.prefs.getAll().containsValue(gone));
        assertFalse(list.adapter.selectable);

        // Select all, delete: the list is empty and a one-button notice says so; OK closes it.
        shadowOf(list).clickMenuItem(R.id.select_all_item);
        assertTrue(list.adapter.checked[0]);
        shadowOf(list).clickMenuItem(R.id.delete_all_item);
        dialog().findViewById(R.id.ok).performClick();
        idle();
        assertTrue(list.bookmarks.isEmpty());
        assertTrue(list.prefs.getAll().isEmpty());
        Dialog notice = dialog();
        assertEquals(list.getString(R.string.no_bookmarks_title), ((TextView) notice.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.ok).getVisibility());
        notice.findViewById(R.id.cancel).performClick();
        assertTrue(list.isFinishing());
    }

    /** Job 5: a subject with no bookmarks shows the notice, and its OK closes the screen. */
    @Test
    public void emptySubjectShowsNotice() {
        q_b_activity list = subject(5);
        assertTrue(list.bookmarks.isEmpty());
        assertEquals("No bookmarks available", ShadowToast.getTextOfLatestToast());
        Dialog notice = dialog();
        assertEquals(list.getString(R.string.no_bookmarks_title), ((TextView) notice.findViewById(R.id.title)).getText().toString());
        assertFalse(list.isFinishing());
        notice.findViewById(R.id.cancel).performClick();
        assertTrue(list.isFinishing());
    }

    /** The rule the jobs rest on: for each subject the list's file and the detail's file are one. */
    @Test
    public void listAndDetailReadOneFilePerSubject() {
        Activity a = open(q_b_main.class, null);
        int[] lists = {R.string.history_main, R.string.geo_main, R.string.science_main, R.string.polity_main, R.string.env_main,
                R.string.eco_main, R.string.art_main, R.string.sports_main, R.string.computer_main, R.string.misc_main,
                R.string.hindi_main, R.string.math_main, R.string.reasoning_main, R.string.english_main, R.string.current_main};
        int[] details = {R.string.history, R.string.geography, R.string.science, R.string.polity, R.string.environment,
                R.string.economy, R.string.art_culture, R.string.sports, R.string.computer_app, R.string.miscellaneous,
                R.string.hindi, R.string.math, R.string.reasoning, R.string.english, R.string.current_affairs};
        java.util.Set<String> files = new java.util.HashSet<>();
        for (int i = 0; i < lists.length; i++) {
            assertEquals(a.getString(lists[i]), a.getString(details[i]));
            assertTrue("one file per subject", files.add(a.getString(lists[i])));
        }
        // Each writer's file string names its subject's file.
        int[][] writers = {{R.string.app_transfer, R.string.history}, {R.string.dataa, R.string.geography},
                {R.string.bookmark_key, R.string.science}, {R.string.Bookmark, R.string.science}, {R.string.bookmarks, R.string.polity},
                {R.string.quiz_preferences, R.string.environment}, {R.string.bookmark_prefs, R.string.hindi},
                {R.string.save_ans, R.string.reasoning}, {R.string.bookmarked_question, R.string.current_affairs}};
        for (int[] w : writers) assertEquals(a.getString(w[1]), a.getString(w[0]));
        // Suffixes are the literals both readers append; no prefix contains "_Option".
        String[] letters = {"A", "B", "C", "D", "E", "F"};
        int[][] suffixes = {{R.string.bookmarkOptionA, R.string.entry_ans1, R.string.quiz_a, R.string.text_A, R.string.option_a_suffix, R.string.optA, R.string.optionA},
                {R.string.bookmarkOptionB, R.string.entry_ans2, R.string.quiz_b, R.string.text_B, R.string.option_b_suffix, R.string.optB, R.string.optionB},
                {R.string.bookmarkOptionC, R.string.entry_ans3, R.string.quiz_c, R.string.text_C, R.string.option_c_suffix, R.string.optC, R.string.optionC},
                {R.string.bookmarkOptionD, R.string.entry_ans4, R.string.quiz_d, R.string.text_D, R.string.option_d_suffix, R.string.optD, R.string.optionD},
                {R.string.bookmarkCorrectAnswer, R.string.entry_ans, R.string.quiz_true_ans, R.string.text_Ans, R.string.answer_suffix, R.string.answer},
                {R.string.bookmarkExplanation, R.string.entry_explanation, R.string.question_false_ans, R.string.text_Exp, R.string.explanation_suffix, R.string.qbd, R.string.explanation}};
        for (int i = 0; i < suffixes.length; i++) {
            for (int id : suffixes[i]) assertEquals("_Option" + letters[i], a.getString(id));
        }
        for (int id : new int[]{R.string.bookmarkQuestion, R.string.Delimiter, R.string.qbp, R.string.question_id_key,
                R.string.random_log, R.string.save_question, R.string.question, R.string.name}) {
            assertFalse(a.getString(id).contains("_Option"));
        }
    }
}
