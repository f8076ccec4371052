package com.miberix.lucentobjective;

import static com.miberix.lucentobjective.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.quiz.ScoreDialogFragment;

/**
 * The topic-quiz result screen (the code's RA): score, badge, review pager, saved totals and the
 * chart dialog, fed by a real ancient quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /** Plays ancient chapter 1 level 1: questions 0..6 right, 7 wrong, 8 and 9 skipped. */
    static Intent playRightWrongSkipped() {
        ancient_quiz quiz = quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 0);
        String[] key = quiz.correctAnswers;
        for (int i = 0; i < 10; i++) {
            if (i < 8) {
                click(quiz, optionRow(i == 7 ? other(key[i]) : key[i]));
                click(quiz, R.id.quiz_next);
            } else {
                click(quiz, R.id.quiz_skip);
            }
        }
        assertTrue(quiz.isFinishing());
        return shadowOf(quiz).getNextStartedActivity();
    }

    @Test
    public void scoreBadgeAndReviewPager() {
        Intent intent = playRightWrongSkipped();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        ResultActivity screen = open(ResultActivity.class, intent);
        assertEquals("Correct: 7", text(screen, R.id.correctTextView));
        assertEquals("Incorrect: 1", text(screen, R.id.incorrectTextView));
        assertEquals("Skipped: 2", text(screen, R.id.skippedTextView));
        // 70 % gives the silver badge; it fades out after 3 s and is then hidden.
        assertEquals(View.VISIBLE, screen.resultIcon.getVisibility());
        assertSame(ContextCompat.getDrawable(screen, R.mipmap.ic_badge_silver).getConstantState(),
                screen.resultIcon.getBackground().getConstantState());
        idleFor(Duration.ofMillis(3000));
        idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, screen.resultIcon.getVisibility());

        // Question 1: answered right, its note "_" shows the correct option's text.
        assertFalse(screen.previousButton.isEnabled());
        assertEquals(intent.getStringExtra("QUESTIONS1"), text(screen, R.id.questionView));
        String right = intent.getStringExtra("OPTION_A1") + " ✔";
        assertEquals(right, text(screen, R.id.optionA));
        assertEquals("Explanation:\n" + intent.getStringExtra("OPTION_A1"), text(screen, R.id.explanationView));
        // The pager walks the ten questions; question 8 marks the wrong pick and the key.
        for (int i = 2; i <= 10; i++) {
            screen.nextButton.performClick();
            assertEquals(intent.getStringExtra("QUESTIONS" + i), text(screen, R.id.questionView));
            if (i == 8) {
                String picked = intent.getStringExtra("USER_ANSWERS8");
                String correct = intent.getStringExtra("CORRECT_ANSWERS8");
                assertTrue(text(screen, optionView(picked)).endsWith(" (Your Answer) ✘"));
                assertTrue(text(screen, optionView(correct)).endsWith(" ✔"));
            }
        }
        assertFalse(screen.nextButton.isEnabled());
        screen.previousButton.performClick();
        assertEquals(intent.getStringExtra("QUESTIONS9"), text(screen, R.id.questionView));
        assertTrue(screen.nextButton.isEnabled());
    }

    static int optionView(String letter) {
        switch (letter) {
            case "a": return R.id.optionA;
            case "b": return R.id.optionB;
            case "c": return R.id.optionC;
            default: return R.id.optionD;
        }
    }

    @Test
    public void totalsAccumulateAndChartShowsThem() {
        Intent first = playRightWrongSkipped();
        open(ResultActivity.class, first);
        // Second run: level 2, nine right and one wrong.
        ancient_quiz quiz = quiz(ancient_main.class, ancient_level.class, ancient_quiz.class, 0, 1);
        // Turning the device recreates the screen; the run is counted once.
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class,
                answerLevel(quiz, quiz.correctAnswers, 10, 4, 0)).setup().recreate().get();
        idle();

        shadowOf(screen).clickMenuItem(R.id.action_show_chart);
        idle();
        ScoreDialogFragment chart = (ScoreDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ChartDialog");
        assertTrue(chart.getDialog().isShowing());
        assertEquals("You Got 16 Correct Answers (80.00%).",
                ((TextView) chart.getDialog().findViewById(R.id.score_text)).getText().toString());
        PieChartView pie = chart.getDialog().findViewById(R.id.pie_chart);
        assertArrayEquals(new float[]{16, 2, 2}, pie.weights, 0f);
        // The 1.5 s animator grows the drawn values up to the weights.
        idleFor(Duration.ofMillis(2000));
        assertArrayEquals(pie.weights, pie.values, 0f);
        pie.layout(0, 0, 600, 600);
        pie.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        // A drag to the right turns the chart by 50 degrees; a tap below the centre's right
        // (about 27 degrees) still lands on a slice and pops the slices out.
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 550, 300, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 550, 300, 0));
        assertFalse(pie.selected);
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 400, 350, 0));
        assertTrue(pie.selected);
    }

    @Test
    public void emptyAnswerCountsAsSkipped() {
        Intent intent = new Intent();
        for (int i = 1; i <= 10; i++) {
            intent.putExtra("QUESTIONS" + i, "Q" + i).putExtra("OPTION_A" + i, "A").putExtra("OPTION_B" + i, "B")
                    .putExtra("OPTION_C" + i, "C").putExtra("OPTION_D" + i, "D")
                    .putExtra("CORRECT_ANSWERS" + i, "a").putExtra("DESCRIPTIONS" + i, "_")
                    .putExtra("USER_ANSWERS" + i, i <= 3 ? "" : "a");
        }
        ResultActivity screen = open(ResultActivity.class, intent);
        assertEquals("Correct: 7", text(screen, R.id.correctTextView));
        assertEquals("Incorrect: 0", text(screen, R.id.incorrectTextView));
        assertEquals("Skipped: 3", text(screen, R.id.skippedTextView));
        // A skipped question marks only the key.
        assertEquals("A ✔", text(screen, R.id.optionA));
        assertEquals("B", text(screen, R.id.optionB));
    }
}
