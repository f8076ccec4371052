/*
 * Steps one of twenty-nine quiz screens back by one question and rebuilds that screen for the new
 * question. Each screen is an AppCompatActivity subclass that keeps its question index and a
 * display counter in static fields. onClick picks a private method by quizType. That method casts
 * quizHost to its screen class and lowers both static values by one, but only while the index is
 * above 10 * batchNumber. It then refills the screen from per-question arrays at the new index:
 * explanation hidden, option rows repainted for the stored choice and the key, texts reloaded,
 * animation and speech restarted. When the index lands on the batch floor, one navigation button
 * on the screen is disabled.
 */
package app.quiz;

import android.util.Log;
import android.view.View;

import settings.Preferences;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import util.TextHelper;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.ancient_quiz;
import com.miberix.lucentobjective.basic_geo_quiz;
import com.miberix.lucentobjective.bio_one_quiz;
import com.miberix.lucentobjective.bio_two_quiz;
import com.miberix.lucentobjective.chemistry_one_quiz;
import com.miberix.lucentobjective.chemistry_two_quiz;
import com.miberix.lucentobjective.computer_quiz;
import com.miberix.lucentobjective.culture_quiz;
import com.miberix.lucentobjective.eco_one_quiz;
import com.miberix.lucentobjective.eco_two_quiz;
import com.miberix.lucentobjective.english_quiz;
import com.miberix.lucentobjective.env_quiz;
import com.miberix.lucentobjective.hindi_one_quiz;
import com.miberix.lucentobjective.hindi_two_quiz;
import com.miberix.lucentobjective.in_geo_one_quiz;
import com.miberix.lucentobjective.in_geo_two_quiz;
import com.miberix.lucentobjective.math_three_quiz;
import com.miberix.lucentobjective.medieval_quiz;
import com.miberix.lucentobjective.modern_quiz;
import com.miberix.lucentobjective.physics_quiz;
import com.miberix.lucentobjective.polity_one_quiz;
import com.miberix.lucentobjective.polity_three_quiz;
import com.miberix.lucentobjective.polity_two_quiz;
import com.miberix.lucentobjective.reasoning_quiz;
import com.miberix.lucentobjective.sports_quiz;
import com.miberix.lucentobjective.vividh_quiz;
import com.miberix.lucentobjective.world_geo_one_quiz;
import com.miberix.lucentobjective.world_geo_two_quiz;
import com.miberix.lucentobjective.world_his_quiz;

/**
 * Click handler that steps a quiz screen back to its previous question and restores the
 * highlights of the chosen and the correct option. {@code quizType} selects the quiz screen;
 * the previous step is only allowed while the index stays above the start of the batch.
 */
public final class QuizNavListener implements View.OnClickListener {

    /**
     * Screen whose views and arrays are rebuilt. Each method casts it to the class that quizType
     * selects, so a host of a different class makes that cast throw ClassCastException on the
     * first click rather than at construction.
     */
    public final AppCompatActivity quizHost;
	/**
	 * Selects the screen method in onClick. Values 0 to 27 each map to one method; every other
	 * value, negative ones included, reaches the world_his_quiz method.
	 */
	public final int quizType;
	/**
	 * Batch whose first question sits at index 10 * batchNumber. Every method refuses to step
	 * below that index. Example: batchNumber 3 gives a floor of 30, so the index can fall from 39
	 * to 30 but no lower.
	 */
	public final int batchNumber;
	/**
	 * Action bar whose title shows the counter over "/10". It may be null: each method then logs
	 * an error and still rebuilds the rest of the screen.
	 */
	public final ActionBar titleHost;

	/**
	 * The parameter order is host, batch, bar, type, which differs from the field order, so
	 * callers must pass batchNumber second and quizType last. Both are int, so swapping them still
	 * compiles.
	 */
	public QuizNavListener(
		AppCompatActivity quizHost,
		int batchNumber,
		ActionBar titleHost,
		int quizType) {
		// No checks are made here. A wrong host, type or batch shows up only when the listener is
		// clicked.
		this.quizType = quizType;
		this.quizHost = quizHost;
		this.batchNumber = batchNumber;
		this.titleHost = titleHost;
	}

	@Override
	public void onClick(View view) {
        // The method chosen depends only on quizType. What that method then does depends on the
        // static index of its screen class and on batchNumber.
        switch (this.quizType) {
            case 0:
                previousAncient(view);
                break;
            case 1:
                previousBasicGeo(view);
                break;
            case 2:
                previousBioOne(view);
                break;
            case 3:
                previousBioTwo(view);
                break;
            case 4:
                previousChemistryOne(view);
                break;
            case 5:
                previousChemistryTwo(view);
                break;
            case 6:
                previousComputer(view);
                break;
            case 7:
                previousCulture(view);
                break;
            case 8:
                previousEcoOne(view);
                break;
            case 9:
                previousEcoTwo(view);
                break;
            case 10:
                previousEnglish(view);
                break;
            case 11:
                previousEnvironment(view);
                break;
            case 12:
                previousHindiOne(view);
                break;
            case 13:
                previousHindiTwo(view);
                break;
            case 14:
                previousIndiaGeoOne(view);
                break;
            case 15:
                previousIndiaGeoTwo(view);
                break;
            case 16:
                previousMathThree(view);
                break;
            case 17:
                previousMedieval(view);
                break;
            case 18:
                previousModern(view);
                break;
            case 19:
                previousPhysics(view);
                break;
            case 20:
                previousPolityOne(view);
                break;
            case 21:
                previousPolityThree(view);
                break;
            case 22:
                previousPolityTwo(view);
                break;
            case 23:
                previousReasoning(view);
                break;
            case 24:
                previousSports(view);
                break;
            case 25:
                previousVividh(view);
                break;
            case 26:
                previousWorldGeoOne(view);
                break;
            case 27:
                previousWorldGeoTwo(view);
                break;
            // The default branch covers quizType 28 and every value outside 0 to 27. An unexpected
            // type therefore still runs the world_his_quiz method and casts quizHost to that
            // class.
            default:
                previousWorldHis(view);
                break;
        }
    }

    /**
     * Goes back to the previous question of {@link ancient_quiz}.
     */
    private void previousAncient(View view) {
        int answered2 = ancient_quiz.answered2;
        // The cast ties this method to ancient_quiz. A host of another class throws
        // ClassCastException here, before any static field has changed.
        ancient_quiz quiz = (ancient_quiz) this.quizHost;
        // getClass() on a null reference throws NullPointerException, so a null host fails here,
        // before the index is decremented.
        quiz.getClass();
        // Only an index above the batch floor moves. With batchNumber 2 the floor is 20: index 21
        // steps to 20, while a click at index 20 leaves every field and view as it was.
        if (ancient_quiz.activeQuestionIndex > 10 * this.batchNumber) {
            // activeQuestionIndex and currentSet are static on ancient_quiz. The step is therefore
            // visible to every instance of that screen class and to any later reader of these
            // fields.
            ancient_quiz.activeQuestionIndex--;
            // currentSet is lowered by one together with the index, so the gap between the two
            // values stays fixed. It is the value handed to the title below.
            ancient_quiz.currentSet--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // The counter and the "/10" suffix go to TextHelper.updateTitle along with a new
                // StringBuilder. The title is touched only when the bar reference is present.
                TextHelper.updateTitle(new StringBuilder(), ancient_quiz.currentSet, "/10", titleHost);
            } else {
                // A null bar is logged under the tag ActionBarError and the method carries on. The
                // content then changes while the title keeps the old number.
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // View.INVISIBLE hides the explanation area but keeps its layout space. Its text is
            // cleared as well, so no earlier explanation stays inside it.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationText.setText("");
            // thirdButton is enabled and its label reset to the text3 string before any row is
            // painted.
            quiz.thirdButton.setEnabled(true);
            quiz.thirdButton.setText(quiz.getString(R.string.text3));
            // All four rows return to options_rounded_border first. The later steps overwrite only
            // the rows that match the choice or the key, so without this reset the previous
            // question's highlights would remain.
            quiz.optionARow.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBRow.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCRow.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDRow.setBackgroundResource(R.drawable.options_rounded_border);
            // spokenTexts holds the stored choice for each index as "a" to "d". It is read at the
            // index that was already decremented.
            String selected = quiz.spokenTexts[ancient_quiz.activeQuestionIndex];
            // A null choice throws NullPointerException here. Every index the user can step back
            // onto must therefore hold a stored value.
            selected.getClass();
            char selectedRow = '\uffff';
            // The string switch maps "a" to 0 through "d" to 3. Matching is case sensitive, so "A"
            // falls through to the sentinel.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            // The row index chooses which of optionARow to optionDRow receives background_one.
            // Example: choice "c" gives 2, which paints optionCRow.
            switch (selectedRow) {
                case 0:
                    quiz.optionARow.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBRow.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCRow.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDRow.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key is read and painted after the choice. When the key equals the choice,
            // correct_answer overwrites background_one on that same row.
            String correct = quiz.correctAnswers[ancient_quiz.activeQuestionIndex];
            // A null key throws here, after the choice row has already been painted but before the
            // texts change.
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            // Example: choice "b" with key "d" leaves optionBRow on background_one and optionDRow
            // on correct_answer. Choice "a" with key "a" leaves only optionARow highlighted, on
            // correct_answer.
            switch (correctRow) {
                case 0:
                    quiz.optionARow.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBRow.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCRow.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDRow.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.spokenTexts;
            int i = ancient_quiz.activeQuestionIndex;
            // The mismatch test uses String.equals on the two arrays at the same index. The choice
            // cannot be null here, because the getClass() check above would already have thrown.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[ancient_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                // For a one-character string, String.hashCode is that character's code, so 97 to
                // 100 stand for "a" to "d". equals() then confirms each match before a row is
                // chosen.
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                // The key's row is set to correct_answer once more, the same background the
                // earlier step gave it. A wrong choice therefore still ends with its own row on
                // background_one.
                switch (expectedRow) {
                    case 0:
                        quiz.optionARow.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBRow.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCRow.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDRow.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // Five parallel arrays read at one index supply the texts: questions and optionA to
            // optionD. A short array throws ArrayIndexOutOfBoundsException after the rows have
            // already been repainted.
            quiz.questionText.setText(quiz.questions[ancient_quiz.activeQuestionIndex]);
            quiz.optionALabel.setText(quiz.optionA[ancient_quiz.activeQuestionIndex]);
            quiz.optionBLabel.setText(quiz.optionB[ancient_quiz.activeQuestionIndex]);
            quiz.optionCLabel.setText(quiz.optionC[ancient_quiz.activeQuestionIndex]);
            quiz.optionDLabel.setText(quiz.optionD[ancient_quiz.activeQuestionIndex]);
            // showExplanation receives the new index. It runs after the explanation area was
            // hidden and cleared above.
            quiz.showExplanation(ancient_quiz.activeQuestionIndex);
            // hideAnimation starts after the text is replaced, so it plays on the new question.
            quiz.questionText.startAnimation(quiz.hideAnimation);
            // With speech enabled the question is spoken. Otherwise an existing textToSpeech
            // engine is stopped and invalidateOptionsMenu asks Android to rebuild the options
            // menu. With speech off and no engine, neither call happens.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the texts, rows and speech are set.
            quiz.showQuestion();
            // After the step the index may equal the floor, and then secondButton is disabled.
            // Example: batchNumber 0 at index 1 steps to 0; 0 <= 0 holds, so the button is turned
            // off. This listener never enables it again.
            if (ancient_quiz.activeQuestionIndex <= 10 * this.batchNumber) {
                quiz.secondButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link basic_geo_quiz}.
     */
    private void previousBasicGeo(View view) {
        // quizHost must be a basic_geo_quiz. The stored choices come from userAnswers and the key
        // from correctAnswers, both read at the decremented index.
        int answerLock = basic_geo_quiz.answerLock;
        // A host of another class throws ClassCastException at this cast.
        basic_geo_quiz quiz = (basic_geo_quiz) this.quizHost;
        // A null host throws NullPointerException here, before the static index moves.
        quiz.getClass();
        // With batchNumber 1 the floor is 10. Index 11 steps to 10, and a click at index 10 does
        // nothing.
        if (basic_geo_quiz.activeQuestionIndex > this.batchNumber * 10) {
            basic_geo_quiz.activeQuestionIndex--;
            // level is this screen's counter. It falls by one with activeQuestionIndex and feeds
            // the "/10" title.
            basic_geo_quiz.level--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // The title changes only when titleHost is present. Otherwise the log line below
                // is the only trace, and the content is rebuilt anyway.
                TextHelper.updateTitle(new StringBuilder(), basic_geo_quiz.level, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationView is emptied
            // so no earlier text stays.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // optionCButton is enabled again and its label reset to text3.
            quiz.optionCButton.setEnabled(true);
            quiz.optionCButton.setText(quiz.getString(R.string.text3));
            // The four layouts return to the plain border before any highlight is painted. This
            // stops highlights from the question left behind from carrying over.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            String selected = quiz.userAnswers[basic_geo_quiz.activeQuestionIndex];
            selected.getClass();
            // This switch paints the row directly, without a row-index step. A value outside "a"
            // to "d" matches no case, and every row keeps the plain border.
            switch (selected) {
                case "a":
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case "b":
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case "c":
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case "d":
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            String correct = quiz.correctAnswers[basic_geo_quiz.activeQuestionIndex];
            correct.getClass();
            // Painting the key after the choice means that when both are the same letter, that row
            // ends on correct_answer rather than background_one.
            switch (correct) {
                case "a":
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "b":
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "c":
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "d":
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = basic_geo_quiz.activeQuestionIndex;
            // Example: choice "a" with key "c" enters this block, and optionCLayout receives
            // correct_answer again. Matching letters skip the block entirely.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[basic_geo_quiz.activeQuestionIndex];
                expected.getClass();
                expected.hashCode();
                switch (expected) {
                    case "a":
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case "b":
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case "c":
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case "d":
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question comes from questionTexts and the options from optionA to optionD. All
            // five arrays are read at the decremented index.
            quiz.questionTextView.setText(quiz.questionTexts[basic_geo_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionA[basic_geo_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionB[basic_geo_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionC[basic_geo_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionD[basic_geo_quiz.activeQuestionIndex]);
            // showSolution is given the new index after the explanation area was cleared above.
            quiz.showSolution(basic_geo_quiz.activeQuestionIndex);
            // wrongAnimation is started on the question view after its new text is set.
            quiz.questionTextView.startAnimation(quiz.wrongAnimation);
            // When speech is off, the engine is stopped only if textToSpeech is non-null.
            // invalidateOptionsMenu is called only in that case.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion is the last rebuild call, after texts, rows and speech.
            quiz.showQuestion();
            // optionBButton is turned off once the index reaches the floor. Example: batchNumber 4
            // and index 41 step to 40, and 40 <= 40 disables it.
            if (basic_geo_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.optionBButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link bio_one_quiz}.
     */
    private void previousBioOne(View view) {
        int answerLocked = bio_one_quiz.answerLocked;
        // The host is cast to bio_one_quiz. Any other class throws ClassCastException before state
        // changes.
        bio_one_quiz quiz = (bio_one_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 5 the floor is 50. Index 51 steps to 50; a click at 50 changes nothing.
        if (bio_one_quiz.activeQuestionIndex > 10 * this.batchNumber) {
            bio_one_quiz.activeQuestionIndex--;
            // questionNumber drives the "n/10" title and moves only together with
            // activeQuestionIndex.
            bio_one_quiz.questionNumber--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // The title takes the already decremented questionNumber. Example: 7 becomes 6 and
                // is passed with "/10".
                TextHelper.updateTitle(new StringBuilder(), bio_one_quiz.questionNumber, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden but keeps its space, and explanationView is cleared.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // bookmarkButton is enabled again and relabelled with text3.
            quiz.bookmarkButton.setEnabled(true);
            quiz.bookmarkButton.setText(quiz.getString(R.string.text3));
            // The layouts are reset so that only the choice and key rows end up highlighted for
            // this question.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // userAnswers supplies the stored choice at the new index. A null entry throws at
            // getClass() before any row is painted.
            String selected = quiz.userAnswers[bio_one_quiz.activeQuestionIndex];
            selected.getClass();
            // A choice outside "a" to "d" matches no case, and every row keeps the plain border.
            switch (selected) {
                case "a":
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case "b":
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case "c":
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case "d":
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted after the choice, so on a shared letter
            // correct_answer wins.
            String correct = quiz.correctAnswers[bio_one_quiz.activeQuestionIndex];
            correct.getClass();
            switch (correct) {
                case "a":
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "b":
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "c":
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case "d":
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = bio_one_quiz.activeQuestionIndex;
            // Only a choice that differs from the key enters this block. Example: choice "d" with
            // key "b" repaints optionBLayout with correct_answer.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[bio_one_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // questions and optionATexts to optionDTexts are all read at the decremented index,
            // and each must have an entry there.
            quiz.questionView.setText(quiz.questions[bio_one_quiz.activeQuestionIndex]);
            quiz.optionAView.setText(quiz.optionATexts[bio_one_quiz.activeQuestionIndex]);
            quiz.optionBView.setText(quiz.optionBTexts[bio_one_quiz.activeQuestionIndex]);
            quiz.optionCView.setText(quiz.optionCTexts[bio_one_quiz.activeQuestionIndex]);
            quiz.optionDView.setText(quiz.optionDTexts[bio_one_quiz.activeQuestionIndex]);
            // showExplanation receives the new index after the explanation area was hidden and
            // cleared.
            quiz.showExplanation(bio_one_quiz.activeQuestionIndex);
            // questionAnimation starts on the question view after its text is replaced.
            quiz.questionView.startAnimation(quiz.questionAnimation);
            // This screen's engine field is textToSpeech. When speech is off it is stopped only if
            // it exists, and the menu is rebuilt in that case.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion follows the speech step and completes the rebuild.
            quiz.showQuestion();
            // previousButton is disabled when the index reaches the batch start; it is not re-enabled
            // by this listener.
            if (bio_one_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.previousButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link bio_two_quiz}.
     */
    private void previousBioTwo(View view) {
        int answerLock = bio_two_quiz.answerLock;
        // The host is cast to bio_two_quiz. Here the index field is currentIndex and the counter
        // is quizSet.
        bio_two_quiz quiz = (bio_two_quiz) this.quizHost;
        // A null host throws NullPointerException here, before currentIndex moves.
        quiz.getClass();
        // With batchNumber 0 the floor is 0. Index 1 steps to 0; at index 0 the click does
        // nothing.
        if (bio_two_quiz.currentIndex > 10 * this.batchNumber) {
            bio_two_quiz.currentIndex--;
            // quizSet falls with currentIndex and is passed to the title.
            bio_two_quiz.quizSet--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: quizSet 4 becomes 3, and the title is built from 3 and "/10".
                TextHelper.updateTitle(new StringBuilder(), bio_two_quiz.quizSet, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationTextView is
            // cleared.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationTextView.setText("");
            // backButton is enabled again and labelled text3.
            quiz.backButton.setEnabled(true);
            quiz.backButton.setText(quiz.getString(R.string.text3));
            // Resetting all four layouts first means the highlights painted below are the only
            // ones on screen.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from userAnswers. A null entry throws at getClass().
            String selected = quiz.userAnswers[bio_two_quiz.currentIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // For this screen the key array is answerKeys. It is read at the same currentIndex as
            // the choice.
            String correct = quiz.answerKeys[bio_two_quiz.currentIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = bio_two_quiz.currentIndex;
            // The mismatch test compares userAnswers with answerKeys. Example: "a" against "c"
            // enters the block and repaints optionCLayout.
            if (!answers[i].equals(quiz.answerKeys[i])) {
                String expected = quiz.answerKeys[bio_two_quiz.currentIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // questions and the optionA to optionD arrays fill the five text views; all
            // must reach the index.
            quiz.questionTextView.setText(quiz.questions[bio_two_quiz.currentIndex]);
            quiz.optionATextView.setText(quiz.optionA[bio_two_quiz.currentIndex]);
            quiz.optionBTextView.setText(quiz.optionB[bio_two_quiz.currentIndex]);
            quiz.optionCTextView.setText(quiz.optionC[bio_two_quiz.currentIndex]);
            quiz.optionDTextView.setText(quiz.optionD[bio_two_quiz.currentIndex]);
            // showExplanation is given currentIndex after all text views are filled.
            quiz.showExplanation(bio_two_quiz.currentIndex);
            // slideOutAnimation starts on the question view once its new text is set.
            quiz.questionTextView.startAnimation(quiz.slideOutAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated; a null engine skips both calls.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // nextButton is disabled when currentIndex reaches the floor. Example: batchNumber 2
            // and index 21 step to 20, which disables it.
            if (bio_two_quiz.currentIndex <= (this.batchNumber * 10)) {
                quiz.nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link chemistry_one_quiz}.
     */
    private void previousChemistryOne(View view) {
        int answerSubmitted = chemistry_one_quiz.answerSubmitted;
        // The host is cast to chemistry_one_quiz, whose index is currentQuestionIndex and counter
        // quizLevel.
        chemistry_one_quiz quiz = (chemistry_one_quiz) this.quizHost;
        // A null host throws NullPointerException here, before any field changes.
        quiz.getClass();
        // With batchNumber 3 the floor is 30. Index 31 steps to 30; a click at 30 does nothing.
        if (chemistry_one_quiz.currentQuestionIndex > this.batchNumber * 10) {
            chemistry_one_quiz.currentQuestionIndex--;
            // quizLevel moves with the index and is the number shown in the title.
            chemistry_one_quiz.quizLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: quizLevel 2 becomes 1, and the title gets 1 with "/10".
                TextHelper.updateTitle(new StringBuilder(), chemistry_one_quiz.quizLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationView is emptied.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // bookmarkButton is enabled again and labelled with text3.
            quiz.bookmarkButton.setEnabled(true);
            quiz.bookmarkButton.setText(quiz.getString(R.string.text3));
            // The four layouts are reset before the highlights are applied.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice is read from spokenTexts at the decremented index. A null entry
            // throws at getClass().
            String selected = quiz.spokenTexts[chemistry_one_quiz.currentQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted after the choice, so on a shared letter
            // correct_answer overwrites background_one.
            String correct = quiz.correctAnswers[chemistry_one_quiz.currentQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.spokenTexts;
            int i = chemistry_one_quiz.currentQuestionIndex;
            // Only a choice that differs from the key enters this block. Example: "b" against "a"
            // repaints optionALayout with correct_answer.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[chemistry_one_quiz.currentQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question and option views take questions and optionA to optionD at
            // currentQuestionIndex.
            quiz.questionView.setText(quiz.questions[chemistry_one_quiz.currentQuestionIndex]);
            quiz.optionAView.setText(quiz.optionA[chemistry_one_quiz.currentQuestionIndex]);
            quiz.optionBView.setText(quiz.optionB[chemistry_one_quiz.currentQuestionIndex]);
            quiz.optionCView.setText(quiz.optionC[chemistry_one_quiz.currentQuestionIndex]);
            quiz.optionDView.setText(quiz.optionD[chemistry_one_quiz.currentQuestionIndex]);
            // showSolution receives the new index after the explanation area was cleared.
            quiz.showSolution(chemistry_one_quiz.currentQuestionIndex);
            // wrongAnimation plays on the question view after its new text is set.
            quiz.questionView.startAnimation(quiz.wrongAnimation);
            // This screen's engine field is speech. When speech is off it is stopped only if
            // non-null, and the menu is invalidated in that case.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.speech != null) {
                quiz.speech.stop();
                quiz.invalidateOptionsMenu();
            }
            // This screen's rebuild ends with showCurrentQuestion.
            quiz.showCurrentQuestion();
            // answerButtonB is disabled once the index equals the floor. Example: batchNumber 1
            // and index 11 step to 10, which turns it off.
            if (chemistry_one_quiz.currentQuestionIndex <= (this.batchNumber * 10)) {
                quiz.answerButtonB.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link chemistry_two_quiz}.
     */
    private void previousChemistryTwo(View view) {
        int answerLocked = chemistry_two_quiz.answerLocked;
        // The host is cast to chemistry_two_quiz, whose index is currentQuestion and counter
        // roundNumber.
        chemistry_two_quiz quiz = (chemistry_two_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 6 the floor is 60. Index 61 steps to 60; at 60 the click changes
        // nothing.
        if (chemistry_two_quiz.currentQuestion > this.batchNumber * 10) {
            chemistry_two_quiz.currentQuestion--;
            // roundNumber is lowered together with currentQuestion and feeds the title.
            chemistry_two_quiz.roundNumber--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: roundNumber 9 becomes 8, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), chemistry_two_quiz.roundNumber, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // feedbackLayout is hidden with its space kept, and explanationView is cleared.
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // answerButtonC is enabled again and labelled text3.
            quiz.answerButtonC.setEnabled(true);
            quiz.answerButtonC.setText(quiz.getString(R.string.text3));
            // All four layouts are reset so no highlight from the earlier question remains.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // selectedAnswers supplies the stored choice. A null entry throws at getClass().
            String selected = quiz.selectedAnswers[chemistry_two_quiz.currentQuestion];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key is read from correctAnswers after the choice is painted, so correct_answer
            // wins on a shared row.
            String correct = quiz.correctAnswers[chemistry_two_quiz.currentQuestion];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.selectedAnswers;
            int i = chemistry_two_quiz.currentQuestion;
            // Example: choice "c" with key "d" enters this block, and optionDLayout receives
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[chemistry_two_quiz.currentQuestion];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question text comes from questionTexts, and the options from optionA to optionD.
            quiz.questionView.setText(quiz.questionTexts[chemistry_two_quiz.currentQuestion]);
            quiz.optionAView.setText(quiz.optionA[chemistry_two_quiz.currentQuestion]);
            quiz.optionBView.setText(quiz.optionB[chemistry_two_quiz.currentQuestion]);
            quiz.optionCView.setText(quiz.optionC[chemistry_two_quiz.currentQuestion]);
            quiz.optionDView.setText(quiz.optionD[chemistry_two_quiz.currentQuestion]);
            // showSolution receives the new index after the feedback area was cleared.
            quiz.showSolution(chemistry_two_quiz.currentQuestion);
            // fadeAnimation starts on the question view after the new text is set.
            quiz.questionView.startAnimation(quiz.fadeAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild after the speech step.
            quiz.showQuestion();
            // answerButtonB is disabled at the floor. Example: batchNumber 0 and index 1 step to
            // 0, which disables it.
            if (chemistry_two_quiz.currentQuestion <= (this.batchNumber * 10)) {
                quiz.answerButtonB.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link computer_quiz}.
     */
    private void previousComputer(View view) {
        int answerLocked = computer_quiz.answerLocked;
        // The host is cast to computer_quiz, whose index is activeQuestionIndex and counter
        // currentLevel.
        computer_quiz quiz = (computer_quiz) this.quizHost;
        // A null host throws NullPointerException here, before the index moves.
        quiz.getClass();
        // With batchNumber 4 the floor is 40. Index 41 steps to 40, and a click at 40 does
        // nothing.
        if (computer_quiz.activeQuestionIndex > this.batchNumber * 10) {
            computer_quiz.activeQuestionIndex--;
            // currentLevel falls together with the index and is the number passed to the title.
            computer_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 5 becomes 4, and the title is built from 4 and "/10".
                TextHelper.updateTitle(new StringBuilder(), computer_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // solutionLayout is hidden with its space kept, and explanationView is emptied.
            quiz.solutionLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // nextButton is enabled again and labelled text3, while backButton is the one disabled
            // at the floor.
            quiz.nextButton.setEnabled(true);
            quiz.nextButton.setText(quiz.getString(R.string.text3));
            // The layouts are reset so only this question's choice and key rows end up
            // highlighted.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice is read from selectedAnswers. A null entry throws at getClass().
            String selected = quiz.selectedAnswers[computer_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted after the choice, so on a shared letter
            // correct_answer wins.
            String correct = quiz.correctAnswers[computer_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.selectedAnswers;
            int i = computer_quiz.activeQuestionIndex;
            // Example: choice "a" with key "b" enters this block, and optionBLayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[computer_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question and option views take questions and optionA to optionD at the new
            // index.
            quiz.questionView.setText(quiz.questions[computer_quiz.activeQuestionIndex]);
            quiz.optionAView.setText(quiz.optionA[computer_quiz.activeQuestionIndex]);
            quiz.optionBView.setText(quiz.optionB[computer_quiz.activeQuestionIndex]);
            quiz.optionCView.setText(quiz.optionC[computer_quiz.activeQuestionIndex]);
            quiz.optionDView.setText(quiz.optionD[computer_quiz.activeQuestionIndex]);
            // showExplanation receives the new index after the solution area was cleared.
            quiz.showExplanation(computer_quiz.activeQuestionIndex);
            // fadeOutAnimation plays on the question view once its text is replaced.
            quiz.questionView.startAnimation(quiz.fadeOutAnimation);
            // This screen's engine field is tts. With speech off it is stopped only if non-null,
            // and the menu is invalidated then.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.tts != null) {
                quiz.tts.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion is the last rebuild call.
            quiz.showQuestion();
            // backButton is disabled once the index equals the floor. Example: batchNumber 5 and
            // index 51 step to 50.
            if (computer_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.backButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link culture_quiz}.
     */
    private void previousCulture(View view) {
        int answerLocked = culture_quiz.answerLocked;
        // The host is cast to culture_quiz, whose index is activeQuestionIndex and counter level.
        culture_quiz quiz = (culture_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 2 the floor is 20. Index 21 steps to 20, and at 20 the click changes
        // nothing.
        if (culture_quiz.activeQuestionIndex > this.batchNumber * 10) {
            culture_quiz.activeQuestionIndex--;
            // level moves with the index and is handed to the title.
            culture_quiz.level--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: level 10 becomes 9, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), culture_quiz.level, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // feedbackLayout is hidden with its space kept, and feedbackTextView is cleared.
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.feedbackTextView.setText("");
            // optionCButton is enabled again and labelled text3.
            quiz.optionCButton.setEnabled(true);
            quiz.optionCButton.setText(quiz.getString(R.string.text3));
            // The four layouts go back to the plain border before the highlights are painted.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from userAnswers. A null entry throws at getClass().
            String selected = quiz.userAnswers[culture_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // correctAnswers is painted after the choice, so when both are the same letter, that
            // row ends on correct_answer.
            String correct = quiz.correctAnswers[culture_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = culture_quiz.activeQuestionIndex;
            // Example: choice "d" with key "a" enters this block, and optionALayout receives
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[culture_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The five views take questions and optionA to optionD at the decremented index.
            quiz.questionTextView.setText(quiz.questions[culture_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionA[culture_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionB[culture_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionC[culture_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionD[culture_quiz.activeQuestionIndex]);
            // showSolution is given the new index after the feedback area was cleared.
            quiz.showSolution(culture_quiz.activeQuestionIndex);
            // fadeOutAnimation starts on the question view once its text is set.
            quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild.
            quiz.showQuestion();
            // optionBButton is disabled at the floor. Example: batchNumber 3 and index 31 step to
            // 30, which disables it.
            if (culture_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.optionBButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link eco_one_quiz}.
     */
    private void previousEcoOne(View view) {
        int answerSubmitted = eco_one_quiz.answerSubmitted;
        // The host is cast to eco_one_quiz, whose index is currentQuestion and counter
        // currentLevel.
        eco_one_quiz quiz = (eco_one_quiz) this.quizHost;
        // A null host throws NullPointerException here, before any field changes.
        quiz.getClass();
        // With batchNumber 1 the floor is 10. Index 11 steps to 10, and a click at 10 does
        // nothing.
        if (eco_one_quiz.currentQuestion > this.batchNumber * 10) {
            eco_one_quiz.currentQuestion--;
            // currentLevel is lowered with currentQuestion and feeds the title.
            eco_one_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 3 becomes 2, and the title uses 2 with "/10".
                TextHelper.updateTitle(new StringBuilder(), eco_one_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // feedbackLayout is hidden with its space kept, and descriptionText is emptied.
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.descriptionText.setText("");
            // backButton is enabled again and labelled text3, while nextButton is the one disabled
            // at the floor.
            quiz.backButton.setEnabled(true);
            quiz.backButton.setText(quiz.getString(R.string.text3));
            // Resetting the layouts first keeps highlights from the previous question off the
            // screen.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice is read from spokenTexts. A null entry throws at getClass().
            String selected = quiz.spokenTexts[eco_one_quiz.currentQuestion];
            selected.getClass();
            char selectedRow = '\uffff';
            // A string outside "a" to "d" leaves the sentinel, and no row gets background_one.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted second, so correct_answer overwrites the
            // choice colour on a shared row.
            String correct = quiz.correctAnswers[eco_one_quiz.currentQuestion];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.spokenTexts;
            int i = eco_one_quiz.currentQuestion;
            // Example: choice "b" with key "c" enters this block, and optionCLayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[eco_one_quiz.currentQuestion];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question goes to questionText from questions, and the options to optionAText to
            // optionDText from optionATexts to optionDTexts.
            quiz.questionText.setText(quiz.questions[eco_one_quiz.currentQuestion]);
            quiz.optionAText.setText(quiz.optionATexts[eco_one_quiz.currentQuestion]);
            quiz.optionBText.setText(quiz.optionBTexts[eco_one_quiz.currentQuestion]);
            quiz.optionCText.setText(quiz.optionCTexts[eco_one_quiz.currentQuestion]);
            quiz.optionDText.setText(quiz.optionDTexts[eco_one_quiz.currentQuestion]);
            // showSolution receives the new index after the feedback area was cleared.
            quiz.showSolution(eco_one_quiz.currentQuestion);
            // wrongAnimation starts on questionText after its new text is set.
            quiz.questionText.startAnimation(quiz.wrongAnimation);
            // This screen's engine field is speech. With speech off it is stopped only if
            // non-null, followed by a menu invalidation.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.speech != null) {
                quiz.speech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // nextButton is disabled once currentQuestion equals the floor. Example: batchNumber 6
            // and index 61 step to 60.
            if (eco_one_quiz.currentQuestion <= (this.batchNumber * 10)) {
                quiz.nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link eco_two_quiz}.
     */
    private void previousEcoTwo(View view) {
        int answered = eco_two_quiz.answerSubmitted;
        // The host is cast to eco_two_quiz, whose index is activeQuestionIndex and counter
        // currentLevel.
        eco_two_quiz quiz = (eco_two_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 2 the floor is 20. Index 21 steps to 20; at 20 the click does nothing.
        if (eco_two_quiz.activeQuestionIndex > this.batchNumber * 10) {
            eco_two_quiz.activeQuestionIndex--;
            // currentLevel falls together with the index and is passed to the title.
            eco_two_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 6 becomes 5, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), eco_two_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // feedbackLayout is hidden with its space kept, and explanationView is cleared.
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // hintButton is enabled again and labelled text3.
            quiz.hintButton.setEnabled(true);
            quiz.hintButton.setText(quiz.getString(R.string.text3));
            // This screen's rows are optionAContainer to optionDContainer. All four return to the
            // plain border first.
            quiz.optionAContainer.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBContainer.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCContainer.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDContainer.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice for this screen comes from answerNotes. A null entry throws at
            // getClass().
            String selected = quiz.answerNotes[eco_two_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionAContainer.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBContainer.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCContainer.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDContainer.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key for the row colours comes from correctAnswers2. It is painted after the
            // choice, so correct_answer wins on a shared letter.
            String correct = quiz.correctAnswers2[eco_two_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionAContainer.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBContainer.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCContainer.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDContainer.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.answerNotes;
            int i = eco_two_quiz.activeQuestionIndex;
            // The mismatch test compares answerNotes with correctAnswers2. Example: "a" against
            // "d" repaints optionDContainer with correct_answer.
            if (!answers[i].equals(quiz.correctAnswers2[i])) {
                String expected = quiz.correctAnswers2[eco_two_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionAContainer.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBContainer.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCContainer.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDContainer.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question view takes its text from hints, and options A to C come from
            // optionATexts to optionCTexts.
            quiz.questionView.setText(quiz.hints[eco_two_quiz.activeQuestionIndex]);
            quiz.optionAView.setText(quiz.optionATexts[eco_two_quiz.activeQuestionIndex]);
            quiz.optionBView.setText(quiz.optionBTexts[eco_two_quiz.activeQuestionIndex]);
            quiz.optionCView.setText(quiz.optionCTexts[eco_two_quiz.activeQuestionIndex]);
            // optionDView is filled from correctAnswers, an array separate from the
            // correctAnswers2 key used for the rows above.
            quiz.optionDView.setText(quiz.correctAnswers[eco_two_quiz.activeQuestionIndex]);
            // showSolution receives the new index after the feedback area was cleared.
            quiz.showSolution(eco_two_quiz.activeQuestionIndex);
            // wrongAnimation starts on the question view after its text is replaced.
            quiz.questionView.startAnimation(quiz.wrongAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild.
            quiz.showQuestion();
            // previousButton is disabled at the floor. Example: batchNumber 0 and index 1 step to
            // 0, which disables it.
            if (eco_two_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.previousButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link english_quiz}.
     */
    private void previousEnglish(View view) {
        int answerLocked = english_quiz.answerLocked;
        // The host is cast to english_quiz, whose index is currentQuestionIndex and counter
        // displayedQuestionNumber.
        english_quiz quiz = (english_quiz) this.quizHost;
        // A null host throws NullPointerException here, before the index moves.
        quiz.getClass();
        // With batchNumber 3 the floor is 30. Index 31 steps to 30, and a click at 30 does
        // nothing.
        if (english_quiz.currentQuestionIndex > this.batchNumber * 10) {
            english_quiz.currentQuestionIndex--;
            // displayedQuestionNumber moves with the index and is the number given to the title.
            english_quiz.displayedQuestionNumber--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: displayedQuestionNumber 8 becomes 7, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), english_quiz.displayedQuestionNumber, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // solutionLayout is hidden with its space kept, and optionLabelC is set to an empty
            // string.
            quiz.solutionLayout.setVisibility(View.INVISIBLE);
            quiz.optionLabelC.setText("");
            // optionButtonC is enabled again and labelled text3.
            quiz.optionButtonC.setEnabled(true);
            quiz.optionButtonC.setText(quiz.getString(R.string.text3));
            // This screen's fourth row is feedbackLayout, alongside optionARow to optionCRow. All
            // four are reset to the plain border.
            quiz.optionARow.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBRow.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCRow.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.feedbackLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from answerKeys. A null entry throws at getClass().
            String selected = quiz.answerKeys[english_quiz.currentQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // Letters "a" to "d" map to rows 0 to 3. Row 3 here is feedbackLayout, and any other
            // string paints nothing.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionARow.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBRow.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCRow.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.feedbackLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key for the row colours comes from answerKey, singular. It is painted after the
            // choice, so correct_answer wins on a shared row.
            String correct = quiz.answerKey[english_quiz.currentQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionARow.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBRow.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCRow.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.feedbackLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.answerKeys;
            int i = english_quiz.currentQuestionIndex;
            // The mismatch test compares answerKeys with answerKey. Example: "c" against "d"
            // repaints feedbackLayout with correct_answer.
            if (!answers[i].equals(quiz.answerKey[i])) {
                String expected = quiz.answerKey[english_quiz.currentQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionARow.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBRow.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCRow.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.feedbackLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question text goes into optionLabelA, and the animation below also runs on that
            // view.
            quiz.optionLabelA.setText(quiz.questions[english_quiz.currentQuestionIndex]);
            quiz.optionAView.setText(quiz.optionATexts[english_quiz.currentQuestionIndex]);
            quiz.optionBView.setText(quiz.optionBTexts[english_quiz.currentQuestionIndex]);
            // optionCView is filled from exerciseItems, and feedbackView from optionDTexts.
            quiz.optionCView.setText(quiz.exerciseItems[english_quiz.currentQuestionIndex]);
            quiz.feedbackView.setText(quiz.optionDTexts[english_quiz.currentQuestionIndex]);
            // showSolution receives the new index after the solution area was cleared.
            quiz.showSolution(english_quiz.currentQuestionIndex);
            // questionAnimation plays on optionLabelA once it holds the new question.
            quiz.optionLabelA.startAnimation(quiz.questionAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // navigationButton is disabled once the index equals the floor. Example: batchNumber 1
            // and index 11 step to 10.
            if (english_quiz.currentQuestionIndex <= (this.batchNumber * 10)) {
                quiz.navigationButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link env_quiz}.
     */
    private void previousEnvironment(View view) {
        // quizHost must be an env_quiz. The index is currentIndex, the counter answeredCount,
        // choices userAnswers, and the key correctAnswers.
        int answerLocked = env_quiz.answerLocked;
        // The cast throws ClassCastException for a host of another class, before any change.
        env_quiz quiz = (env_quiz) this.quizHost;
        // A null host throws NullPointerException here, before currentIndex is decremented.
        quiz.getClass();
        // With batchNumber 4 the floor is 40. Index 41 steps to 40, and a click at 40 leaves
        // everything unchanged.
        if (env_quiz.currentIndex > this.batchNumber * 10) {
            env_quiz.currentIndex--;
            // answeredCount is decremented together with currentIndex and shown over "/10".
            env_quiz.answeredCount--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: answeredCount 6 becomes 5, and the title gets 5. A null titleHost only
                // produces the log line.
                TextHelper.updateTitle(new StringBuilder(), env_quiz.answeredCount, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // layoutSolution is hidden with its space kept, and textSolution is emptied.
            quiz.layoutSolution.setVisibility(View.INVISIBLE);
            quiz.textSolution.setText("");
            // bookmarkButton is enabled again with the text3 label, while backButton is the one
            // disabled at the batch start.
            quiz.bookmarkButton.setEnabled(true);
            quiz.bookmarkButton.setText(quiz.getString(R.string.text3));
            // This screen's rows are layoutOptionA to layoutOptionD. They are reset before any
            // highlight.
            quiz.layoutOptionA.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.layoutOptionB.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.layoutOptionC.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.layoutOptionD.setBackgroundResource(R.drawable.options_rounded_border);
            // A null stored choice throws at getClass() before any row is painted.
            String selected = quiz.userAnswers[env_quiz.currentIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.layoutOptionA.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.layoutOptionB.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.layoutOptionC.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.layoutOptionD.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key is painted after the choice, so on a shared letter correct_answer overwrites
            // background_one.
            String correct = quiz.correctAnswers[env_quiz.currentIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.layoutOptionA.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.layoutOptionB.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.layoutOptionC.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.layoutOptionD.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = env_quiz.currentIndex;
            // Example: choice "d" with key "b" enters this block, and layoutOptionB gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[env_quiz.currentIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.layoutOptionA.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.layoutOptionB.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.layoutOptionC.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.layoutOptionD.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // textQuestion takes questions, and textOptionA to textOptionD take optionsA to
            // optionsD, all at currentIndex.
            quiz.textQuestion.setText(quiz.questions[env_quiz.currentIndex]);
            quiz.textOptionA.setText(quiz.optionsA[env_quiz.currentIndex]);
            quiz.textOptionB.setText(quiz.optionsB[env_quiz.currentIndex]);
            quiz.textOptionC.setText(quiz.optionsC[env_quiz.currentIndex]);
            quiz.textOptionD.setText(quiz.optionsD[env_quiz.currentIndex]);
            // showSolution receives the new index after the solution area was cleared.
            quiz.showSolution(env_quiz.currentIndex);
            // questionAnimation starts on textQuestion once its text is set.
            quiz.textQuestion.startAnimation(quiz.questionAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild; the check on backButton follows.
            quiz.showQuestion();
            // Example: batchNumber 2 and index 21 step to 20, and 20 <= 20 disables backButton.
            if (env_quiz.currentIndex <= (this.batchNumber * 10)) {
                quiz.backButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link hindi_one_quiz}.
     */
    private void previousHindiOne(View view) {
        int correctCount = hindi_one_quiz.correctCount;
        // The host is cast to hindi_one_quiz, whose index is currentIndex and counter
        // currentLevel.
        hindi_one_quiz quiz = (hindi_one_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 5 the floor is 50. Index 51 steps to 50; at 50 the click does nothing.
        if (hindi_one_quiz.currentIndex > this.batchNumber * 10) {
            hindi_one_quiz.currentIndex--;
            // currentLevel moves with currentIndex and feeds the title.
            hindi_one_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 4 becomes 3, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), hindi_one_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // solutionLayout is hidden with its space kept, and explanationTextView is cleared.
            quiz.solutionLayout.setVisibility(View.INVISIBLE);
            quiz.explanationTextView.setText("");
            // actionButton is enabled again and labelled text3.
            quiz.actionButton.setEnabled(true);
            quiz.actionButton.setText(quiz.getString(R.string.text3));
            // The four layouts are reset so only this question's rows end up highlighted.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // selectedAnswers holds the stored choice. A null entry throws at getClass().
            String selected = quiz.selectedAnswers[hindi_one_quiz.currentIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // A string outside "a" to "d" keeps the sentinel, and no row is painted.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted after the choice, so correct_answer wins on a
            // shared row.
            String correct = quiz.correctAnswers[hindi_one_quiz.currentIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.selectedAnswers;
            int i = hindi_one_quiz.currentIndex;
            // Example: choice "a" with key "c" enters this block, and optionCLayout receives
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[hindi_one_quiz.currentIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The five views take questions and optionATexts to optionDTexts at currentIndex.
            quiz.questionTextView.setText(quiz.questions[hindi_one_quiz.currentIndex]);
            quiz.optionATextView.setText(quiz.optionATexts[hindi_one_quiz.currentIndex]);
            quiz.optionBTextView.setText(quiz.optionBTexts[hindi_one_quiz.currentIndex]);
            quiz.optionCTextView.setText(quiz.optionCTexts[hindi_one_quiz.currentIndex]);
            quiz.optionDTextView.setText(quiz.optionDTexts[hindi_one_quiz.currentIndex]);
            // showSolution receives the new index after the solution area was cleared.
            quiz.showSolution(hindi_one_quiz.currentIndex);
            // questionSlideAnimation starts on the question view after the text is set.
            quiz.questionTextView.startAnimation(quiz.questionSlideAnimation);
            // This screen's engine field is tts. With speech off it is stopped only if non-null,
            // followed by a menu invalidation.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.tts != null) {
                quiz.tts.stop();
                quiz.invalidateOptionsMenu();
            }
            // This screen's rebuild ends with showCurrentQuestion.
            quiz.showCurrentQuestion();
            // backButton is disabled at the floor. Example: batchNumber 0 and index 1 step to 0.
            if (hindi_one_quiz.currentIndex <= (this.batchNumber * 10)) {
                quiz.backButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link hindi_two_quiz}.
     */
    private void previousHindiTwo(View view) {
        int answerLock = hindi_two_quiz.answerLock;
        // The host is cast to hindi_two_quiz, whose index is currentQuestion and counter
        // currentLevel.
        hindi_two_quiz quiz = (hindi_two_quiz) this.quizHost;
        // A null host throws NullPointerException here, before the index moves.
        quiz.getClass();
        // With batchNumber 3 the floor is 30. Index 31 steps to 30, and a click at 30 does
        // nothing.
        if (hindi_two_quiz.currentQuestion > this.batchNumber * 10) {
            hindi_two_quiz.currentQuestion--;
            // currentLevel is lowered with currentQuestion and passed to the title.
            hindi_two_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 2 becomes 1, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), hindi_two_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // feedbackLayout is hidden with its space kept, and explanationView is emptied.
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // nextbutton is enabled again with the text3 label.
            quiz.nextbutton.setEnabled(true);
            quiz.nextbutton.setText(quiz.getString(R.string.text3));
            // All four layouts return to the plain border before the highlights.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from selectedAnswers. A null entry throws at getClass().
            String selected = quiz.selectedAnswers[hindi_two_quiz.currentQuestion];
            selected.getClass();
            char selectedRow = '\uffff';
            // Letters "a" to "d" map to rows 0 to 3; any other string paints nothing.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key for the rows is correctAnswers2. It is painted after the choice, so
            // correct_answer wins on a shared letter.
            String correct = quiz.correctAnswers2[hindi_two_quiz.currentQuestion];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.selectedAnswers;
            int i = hindi_two_quiz.currentQuestion;
            // The mismatch test compares selectedAnswers with correctAnswers2. Example: "b"
            // against "d" repaints optionDLayout.
            if (!answers[i].equals(quiz.correctAnswers2[i])) {
                String expected = quiz.correctAnswers2[hindi_two_quiz.currentQuestion];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question view is filled from optionLabels, and options A to C from optionATexts
            // to optionCTexts.
            quiz.questionView.setText(quiz.optionLabels[hindi_two_quiz.currentQuestion]);
            quiz.optionAView.setText(quiz.optionATexts[hindi_two_quiz.currentQuestion]);
            quiz.optionBView.setText(quiz.optionBTexts[hindi_two_quiz.currentQuestion]);
            quiz.optionCView.setText(quiz.optionCTexts[hindi_two_quiz.currentQuestion]);
            // optionDView takes correctAnswers, a separate array from the correctAnswers2 key that
            // drives the row colours.
            quiz.optionDView.setText(quiz.correctAnswers[hindi_two_quiz.currentQuestion]);
            // showSolution receives the new index after the feedback area was cleared.
            quiz.showSolution(hindi_two_quiz.currentQuestion);
            // wrongAnimation plays on the question view once its text is replaced.
            quiz.questionView.startAnimation(quiz.wrongAnimation);
            // With speech off, a non-null tts engine is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.tts != null) {
                quiz.tts.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // previousButton is disabled once the index equals the floor. Example: batchNumber 1
            // and index 11 step to 10.
            if (hindi_two_quiz.currentQuestion <= (this.batchNumber * 10)) {
                quiz.previousButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link in_geo_one_quiz}.
     */
    private void previousIndiaGeoOne(View view) {
        // quizHost must be an in_geo_one_quiz. Choices come from explanations2 and the key from
        // correctAnswers2.
        int answerLockState = in_geo_one_quiz.answerLockState;
        // The cast throws ClassCastException for any other host class, before state changes.
        in_geo_one_quiz quiz = (in_geo_one_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 2 the floor is 20. Index 21 steps to 20, and at 20 the click does
        // nothing.
        if (in_geo_one_quiz.activeQuestionIndex > this.batchNumber * 10) {
            in_geo_one_quiz.activeQuestionIndex--;
            // currentPage is this screen's counter. It falls with activeQuestionIndex and feeds
            // the title.
            in_geo_one_quiz.currentPage--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentPage 5 becomes 4, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), in_geo_one_quiz.currentPage, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationView is cleared.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // submitButton is enabled again and labelled text3.
            quiz.submitButton.setEnabled(true);
            quiz.submitButton.setText(quiz.getString(R.string.text3));
            // The layouts are reset so that no highlight from the earlier question remains.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // A null entry in explanations2 throws at getClass() before any row is painted.
            String selected = quiz.explanations2[in_geo_one_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // correctAnswers2 is painted after the choice, so it wins on a shared row.
            String correct = quiz.correctAnswers2[in_geo_one_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.explanations2;
            int i = in_geo_one_quiz.activeQuestionIndex;
            // The mismatch test compares explanations2 with correctAnswers2.
            if (!answers[i].equals(quiz.correctAnswers2[i])) {
                // Example: choice "c" with key "a" enters this block, and optionALayout gets
                // correct_answer again.
                String expected = quiz.correctAnswers2[in_geo_one_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question comes from questionTexts, options A to C from optionATexts to
            // optionCTexts, and option D goes into correctAnswerText from correctAnswers.
            quiz.questionText.setText(quiz.questionTexts[in_geo_one_quiz.activeQuestionIndex]);
            quiz.optionAView.setText(quiz.optionATexts[in_geo_one_quiz.activeQuestionIndex]);
            quiz.optionBView.setText(quiz.optionBTexts[in_geo_one_quiz.activeQuestionIndex]);
            quiz.optionCView.setText(quiz.optionCTexts[in_geo_one_quiz.activeQuestionIndex]);
            quiz.correctAnswerText.setText(quiz.correctAnswers[in_geo_one_quiz.activeQuestionIndex]);
            // showSolution receives the new index after the explanation area was cleared.
            quiz.showSolution(in_geo_one_quiz.activeQuestionIndex);
            // wrongAnimation starts on questionText once its text is set.
            quiz.questionText.startAnimation(quiz.wrongAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild.
            quiz.showQuestion();
            // nextButton is disabled at the floor. Example: batchNumber 3 and index 31 step to 30.
            if (in_geo_one_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link in_geo_two_quiz}.
     */
    private void previousIndiaGeoTwo(View view) {
        int answerSubmitted = in_geo_two_quiz.answerSubmitted;
        // The host is cast to in_geo_two_quiz, whose index is activeQuestionIndex and counter
        // questionNumber.
        in_geo_two_quiz quiz = (in_geo_two_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 0 the floor is 0. Index 1 steps to 0, and at 0 the click does nothing.
        if (in_geo_two_quiz.activeQuestionIndex > this.batchNumber * 10) {
            in_geo_two_quiz.activeQuestionIndex--;
            // questionNumber moves with the index and is given to the title.
            in_geo_two_quiz.questionNumber--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: questionNumber 10 becomes 9, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), in_geo_two_quiz.questionNumber, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationView is emptied.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // fourthButton is enabled again with the text3 label.
            quiz.fourthButton.setEnabled(true);
            quiz.fourthButton.setText(quiz.getString(R.string.text3));
            // All four layouts are reset before the choice and key are painted.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from userAnswers. A null entry throws at getClass().
            String selected = quiz.userAnswers[in_geo_two_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // Letters "a" to "d" map to rows 0 to 3; anything else keeps the sentinel, and nothing
            // is painted.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted after the choice, so correct_answer wins on a
            // shared row.
            String correct = quiz.correctAnswers[in_geo_two_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = in_geo_two_quiz.activeQuestionIndex;
            // Example: choice "d" with key "c" enters this block, and optionCLayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[in_geo_two_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The five views take questionTexts and optionA to optionD at the new index.
            quiz.questionTextView.setText(quiz.questionTexts[in_geo_two_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionA[in_geo_two_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionB[in_geo_two_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionC[in_geo_two_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionD[in_geo_two_quiz.activeQuestionIndex]);
            // showExplanation receives the new index after the explanation area was cleared.
            quiz.showExplanation(in_geo_two_quiz.activeQuestionIndex);
            // wrongAnimation starts on the question view after its text is replaced.
            quiz.questionTextView.startAnimation(quiz.wrongAnimation);
            // This screen's engine field is speechEngine. With speech off it is stopped only if
            // non-null, and the menu is invalidated then.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.speechEngine != null) {
                quiz.speechEngine.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // secondButton is disabled once the index equals the floor. Example: batchNumber 4 and
            // index 41 step to 40.
            if (in_geo_two_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.secondButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link math_three_quiz}.
     */
    private void previousMathThree(View view) {
        int answerLock = math_three_quiz.answerLock;
        // The host is cast to math_three_quiz, whose index is activeQuestionIndex and counter
        // currentStage.
        math_three_quiz quiz = (math_three_quiz) this.quizHost;
        // A null host throws NullPointerException here, before the index moves.
        quiz.getClass();
        // With batchNumber 1 the floor is 10. Index 11 steps to 10; a click at 10 does nothing.
        if (math_three_quiz.activeQuestionIndex > this.batchNumber * 10) {
            math_three_quiz.activeQuestionIndex--;
            // currentStage is lowered with the index and feeds the title.
            math_three_quiz.currentStage--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentStage 7 becomes 6, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), math_three_quiz.currentStage, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // feedbackLayout is hidden with its space kept, and feedbackTextView is emptied.
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.feedbackTextView.setText("");
            // backButton is enabled again and labelled text3, while nextButton is the one disabled
            // at the floor.
            quiz.backButton.setEnabled(true);
            quiz.backButton.setText(quiz.getString(R.string.text3));
            // Resetting the layouts first keeps highlights from the previous question off the
            // screen.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice is read from spokenTexts. A null entry throws at getClass().
            String selected = quiz.spokenTexts[math_three_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted second, so on a shared letter that row ends
            // on correct_answer.
            String correct = quiz.correctAnswers[math_three_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.spokenTexts;
            int i = math_three_quiz.activeQuestionIndex;
            // Example: choice "a" with key "d" enters this block, and optionDLayout receives
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[math_three_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The five views take questionTexts and optionA to optionD at the decremented index.
            quiz.questionTextView.setText(quiz.questionTexts[math_three_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionA[math_three_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionB[math_three_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionC[math_three_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionD[math_three_quiz.activeQuestionIndex]);
            // showSolution receives the new index after the feedback area was cleared.
            quiz.showSolution(math_three_quiz.activeQuestionIndex);
            // wrongAnimation plays on the question view once its text is set.
            quiz.questionTextView.startAnimation(quiz.wrongAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // This screen's rebuild ends with showCurrentQuestion.
            quiz.showCurrentQuestion();
            // nextButton is disabled at the floor. Example: batchNumber 2 and index 21 step to 20.
            if (math_three_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link medieval_quiz}.
     */
    private void previousMedieval(View view) {
        int answerLocked = medieval_quiz.answerLocked;
        // The host is cast to medieval_quiz, whose index is activeQuestionIndex and counter
        // currentLevel.
        medieval_quiz quiz = (medieval_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 6 the floor is 60. Index 61 steps to 60, and at 60 the click does
        // nothing.
        if (medieval_quiz.activeQuestionIndex > this.batchNumber * 10) {
            medieval_quiz.activeQuestionIndex--;
            // currentLevel falls with the index and is passed to the title.
            medieval_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 3 becomes 2, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), medieval_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationView is cleared.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // bookmarkButton is enabled again with the text3 label.
            quiz.bookmarkButton.setEnabled(true);
            quiz.bookmarkButton.setText(quiz.getString(R.string.text3));
            // The four layouts return to the plain border before highlighting.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // selectedAnswers supplies the stored choice. A null entry throws at getClass().
            String selected = quiz.selectedAnswers[medieval_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // Any string other than "a" to "d" paints no row.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // correctAnswers is painted after the choice, so correct_answer overwrites
            // background_one on a shared row.
            String correct = quiz.correctAnswers[medieval_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.selectedAnswers;
            int i = medieval_quiz.activeQuestionIndex;
            // Example: choice "b" with key "a" enters this block, and optionALayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[medieval_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The five views take questions and optionA to optionD at the new index.
            quiz.questionTextView.setText(quiz.questions[medieval_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionA[medieval_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionB[medieval_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionC[medieval_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionD[medieval_quiz.activeQuestionIndex]);
            // showSolution receives the new index after the explanation area was cleared.
            quiz.showSolution(medieval_quiz.activeQuestionIndex);
            // wrongAnimation starts on the question view once its text is replaced.
            quiz.questionTextView.startAnimation(quiz.wrongAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild.
            quiz.showQuestion();
            // optionBButton is disabled once the index equals the floor. Example: batchNumber 0
            // and index 1 step to 0.
            if (medieval_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.optionBButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link modern_quiz}.
     */
    private void previousModern(View view) {
        int answerLocked2 = modern_quiz.answerLocked2;
        // The host is cast to modern_quiz, whose index is activeQuestionIndex and counter
        // currentLevel.
        modern_quiz quiz = (modern_quiz) this.quizHost;
        // A null host throws NullPointerException here, before any change.
        quiz.getClass();
        // With batchNumber 5 the floor is 50. Index 51 steps to 50; a click at 50 does nothing.
        if (modern_quiz.activeQuestionIndex > this.batchNumber * 10) {
            modern_quiz.activeQuestionIndex--;
            // currentLevel is lowered with the index and feeds the title.
            modern_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 9 becomes 8, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), modern_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // descriptionLayout is hidden with its space kept, and explanationTextView is emptied.
            quiz.descriptionLayout.setVisibility(View.INVISIBLE);
            quiz.explanationTextView.setText("");
            // optionButtonC is enabled again and labelled text3.
            quiz.optionButtonC.setEnabled(true);
            quiz.optionButtonC.setText(quiz.getString(R.string.text3));
            // The layouts are reset so only this question's choice and key rows show highlights.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from userAnswers. A null entry throws at getClass().
            String selected = quiz.userAnswers[modern_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // A string outside "a" to "d" keeps the sentinel, and no row is painted.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key is painted after the choice, so on a shared letter correct_answer wins.
            String correct = quiz.correctAnswers[modern_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = modern_quiz.activeQuestionIndex;
            // Example: choice "c" with key "b" enters this block, and optionBLayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[modern_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // questionText takes questions, and the option views take optionA to optionD.
            quiz.questionText.setText(quiz.questions[modern_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionA[modern_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionB[modern_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionC[modern_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionD[modern_quiz.activeQuestionIndex]);
            // showSolution receives the new index after the description area was cleared.
            quiz.showSolution(modern_quiz.activeQuestionIndex);
            // wrongAnimation starts on questionText after its text is set.
            quiz.questionText.startAnimation(quiz.wrongAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // optionButtonB is disabled at the floor. Example: batchNumber 3 and index 31 step to
            // 30.
            if (modern_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.optionButtonB.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link physics_quiz}.
     */
    private void previousPhysics(View view) {
        // quizHost must be a physics_quiz. The index is currentQuestion, the counter
        // questionSetNumber, choices selectedAnswers, and the key correctAnswers.
        int answerLocked = physics_quiz.answerLocked;
        // The cast throws ClassCastException for a host of any other class.
        physics_quiz quiz = (physics_quiz) this.quizHost;
        // A null host throws NullPointerException here, before currentQuestion changes.
        quiz.getClass();
        // With batchNumber 2 the floor is 20. Index 21 steps to 20, and a click at 20 does
        // nothing.
        if (physics_quiz.currentQuestion > this.batchNumber * 10) {
            physics_quiz.currentQuestion--;
            // questionSetNumber falls with the index and feeds the "/10" title.
            physics_quiz.questionSetNumber--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: questionSetNumber 4 becomes 3, and the title uses 3. A null titleHost
                // only logs.
                TextHelper.updateTitle(new StringBuilder(), physics_quiz.questionSetNumber, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // explanationLayout is made invisible with its space kept, and explanationTextView is
            // cleared.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationTextView.setText("");
            // optionButtonC is enabled again and labelled text3.
            quiz.optionButtonC.setEnabled(true);
            quiz.optionButtonC.setText(quiz.getString(R.string.text3));
            // The four layouts are reset before any highlight, so the previous question's colours
            // do not remain.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // A null stored choice throws at getClass() before any row is painted.
            String selected = quiz.selectedAnswers[physics_quiz.currentQuestion];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key is painted after the choice, so correct_answer wins on a shared row.
            String correct = quiz.correctAnswers[physics_quiz.currentQuestion];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.selectedAnswers;
            int i = physics_quiz.currentQuestion;
            // Example: choice "a" with key "c" enters this block, and optionCLayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[physics_quiz.currentQuestion];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question and options A to C fill their text views from questions and optionA to
            // optionC.
            quiz.questionTextView.setText(quiz.questions[physics_quiz.currentQuestion]);
            quiz.optionATextView.setText(quiz.optionA[physics_quiz.currentQuestion]);
            quiz.optionBTextView.setText(quiz.optionB[physics_quiz.currentQuestion]);
            quiz.optionCTextView.setText(quiz.optionC[physics_quiz.currentQuestion]);
            // Option D's text from optionD goes into correctAnswerView.
            quiz.correctAnswerView.setText(quiz.optionD[physics_quiz.currentQuestion]);
            // showSolution receives the new index after the explanation area was cleared.
            quiz.showSolution(physics_quiz.currentQuestion);
            // fadeOutAnimation starts on the question view once its text is set.
            quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild.
            quiz.showQuestion();
            // optionBButton is disabled once currentQuestion equals the floor. Example:
            // batchNumber 1 and index 11 step to 10.
            if (physics_quiz.currentQuestion <= (this.batchNumber * 10)) {
                quiz.optionBButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link polity_one_quiz}.
     */
    private void previousPolityOne(View view) {
        int answerSubmitted = polity_one_quiz.answerSubmitted;
        // The host is cast to polity_one_quiz, whose index is currentQuestion and counter
        // questionSetNumber.
        polity_one_quiz quiz = (polity_one_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 4 the floor is 40. Index 41 steps to 40, and at 40 the click does
        // nothing.
        if (polity_one_quiz.currentQuestion > this.batchNumber * 10) {
            polity_one_quiz.currentQuestion--;
            // questionSetNumber moves with the index and is handed to the title.
            polity_one_quiz.questionSetNumber--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: questionSetNumber 6 becomes 5, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), polity_one_quiz.questionSetNumber, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationTextView is
            // emptied.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationTextView.setText("");
            // optionButtonC is enabled again and labelled text3.
            quiz.optionButtonC.setEnabled(true);
            quiz.optionButtonC.setText(quiz.getString(R.string.text3));
            // Resetting all four layouts first means only this question's rows end up highlighted.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from selectedAnswers. A null entry throws at getClass().
            String selected = quiz.selectedAnswers[polity_one_quiz.currentQuestion];
            selected.getClass();
            char selectedRow = '\uffff';
            // A string outside "a" to "d" keeps the sentinel, and no row gets background_one.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted second, so correct_answer overwrites the
            // choice colour on a shared row.
            String correct = quiz.correctAnswers[polity_one_quiz.currentQuestion];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.selectedAnswers;
            int i = polity_one_quiz.currentQuestion;
            // Example: choice "d" with key "a" enters this block, and optionALayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[polity_one_quiz.currentQuestion];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question and options A to C come from questions and optionA to optionC.
            quiz.questionTextView.setText(quiz.questions[polity_one_quiz.currentQuestion]);
            quiz.optionATextView.setText(quiz.optionA[polity_one_quiz.currentQuestion]);
            quiz.optionBTextView.setText(quiz.optionB[polity_one_quiz.currentQuestion]);
            quiz.optionCTextView.setText(quiz.optionC[polity_one_quiz.currentQuestion]);
            // correctAnswerView receives the optionD text for this index.
            quiz.correctAnswerView.setText(quiz.optionD[polity_one_quiz.currentQuestion]);
            // showExplanation receives the new index after the explanation area was cleared.
            quiz.showExplanation(polity_one_quiz.currentQuestion);
            // fadeOutAnimation plays on the question view after its text is replaced.
            quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // optionButtonB is disabled at the floor. Example: batchNumber 0 and index 1 step to
            // 0.
            if (polity_one_quiz.currentQuestion <= (this.batchNumber * 10)) {
                quiz.optionButtonB.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link polity_three_quiz}.
     */
    private void previousPolityThree(View view) {
        int answerSubmitted = polity_three_quiz.answerSubmitted;
        // The host is cast to polity_three_quiz, whose index is currentIndex and counter
        // currentLevel.
        polity_three_quiz quiz = (polity_three_quiz) this.quizHost;
        // A null host throws NullPointerException here, before the index moves.
        quiz.getClass();
        // With batchNumber 3 the floor is 30. Index 31 steps to 30; a click at 30 does nothing.
        if (polity_three_quiz.currentIndex > this.batchNumber * 10) {
            polity_three_quiz.currentIndex--;
            // currentLevel is lowered with currentIndex and feeds the title.
            polity_three_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 5 becomes 4, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), polity_three_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationView is cleared.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // optionCButton is enabled again and labelled text3.
            quiz.optionCButton.setEnabled(true);
            quiz.optionCButton.setText(quiz.getString(R.string.text3));
            // The four layouts return to the plain border before highlighting.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // selectedAnswers supplies the stored choice. A null entry throws at getClass().
            String selected = quiz.selectedAnswers[polity_three_quiz.currentIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // Any string outside "a" to "d" paints no row.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // correctAnswers is painted after the choice, so correct_answer wins on a shared
            // letter.
            String correct = quiz.correctAnswers[polity_three_quiz.currentIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.selectedAnswers;
            int i = polity_three_quiz.currentIndex;
            // Example: choice "b" with key "d" enters this block, and optionDLayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[polity_three_quiz.currentIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // questionText takes questionTexts, and optionAText to optionDText take optionA to
            // optionD.
            quiz.questionText.setText(quiz.questionTexts[polity_three_quiz.currentIndex]);
            quiz.optionAText.setText(quiz.optionA[polity_three_quiz.currentIndex]);
            quiz.optionBText.setText(quiz.optionB[polity_three_quiz.currentIndex]);
            quiz.optionCText.setText(quiz.optionC[polity_three_quiz.currentIndex]);
            quiz.optionDText.setText(quiz.optionD[polity_three_quiz.currentIndex]);
            // showSolution receives the new index after the explanation area was cleared.
            quiz.showSolution(polity_three_quiz.currentIndex);
            // fadeAnimation starts on questionText once its text is set.
            quiz.questionText.startAnimation(quiz.fadeAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild.
            quiz.showQuestion();
            // optionBButton is disabled once the index equals the floor. Example: batchNumber 2
            // and index 21 step to 20.
            if (polity_three_quiz.currentIndex <= (this.batchNumber * 10)) {
                quiz.optionBButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link polity_two_quiz}.
     */
    private void previousPolityTwo(View view) {
        // quizHost must be a polity_two_quiz. The index is currentQuestion, the counter
        // currentLevel, choices speechText, and the key correctAnswers.
        int answerSubmitted = polity_two_quiz.answerSubmitted;
        // The cast throws ClassCastException for a host of any other class.
        polity_two_quiz quiz = (polity_two_quiz) this.quizHost;
        // A null host throws NullPointerException here, before currentQuestion is decremented.
        quiz.getClass();
        // With batchNumber 5 the floor is 50. Index 51 steps to 50, and at 50 the click changes
        // nothing.
        if (polity_two_quiz.currentQuestion > this.batchNumber * 10) {
            polity_two_quiz.currentQuestion--;
            // currentLevel moves with currentQuestion and is passed to the title.
            polity_two_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 8 becomes 7, shown with "/10". A null titleHost only logs.
                TextHelper.updateTitle(new StringBuilder(), polity_two_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationView is emptied.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // optionCButton is enabled again and labelled text3.
            quiz.optionCButton.setEnabled(true);
            quiz.optionCButton.setText(quiz.getString(R.string.text3));
            // The layouts are reset so no highlight from the previous question remains.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // speechText holds the stored choice. A null entry throws at getClass().
            String selected = quiz.speechText[polity_two_quiz.currentQuestion];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key is painted after the choice, so correct_answer overwrites background_one on
            // a shared row.
            String correct = quiz.correctAnswers[polity_two_quiz.currentQuestion];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.speechText;
            int i = polity_two_quiz.currentQuestion;
            // The mismatch test compares speechText with correctAnswers.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                // Example: choice "a" with key "b" enters this block, and optionBLayout gets
                // correct_answer again.
                String expected = quiz.correctAnswers[polity_two_quiz.currentQuestion];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question text comes from questions, and the options from optionA to optionD.
            quiz.questionView.setText(quiz.questions[polity_two_quiz.currentQuestion]);
            quiz.optionAView.setText(quiz.optionA[polity_two_quiz.currentQuestion]);
            quiz.optionBView.setText(quiz.optionB[polity_two_quiz.currentQuestion]);
            quiz.optionCView.setText(quiz.optionC[polity_two_quiz.currentQuestion]);
            quiz.optionDView.setText(quiz.optionD[polity_two_quiz.currentQuestion]);
            // showExplanation receives the new index after the explanation area was cleared.
            quiz.showExplanation(polity_two_quiz.currentQuestion);
            // wrongAnimation starts on the question view once its text is set.
            quiz.questionView.startAnimation(quiz.wrongAnimation);
            // This screen's engine field is speech. With speech off it is stopped only if
            // non-null, followed by a menu invalidation.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.speech != null) {
                quiz.speech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // optionBButton is disabled at the floor. Example: batchNumber 1 and index 11 step to
            // 10.
            if (polity_two_quiz.currentQuestion <= (this.batchNumber * 10)) {
                quiz.optionBButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link reasoning_quiz}.
     */
    private void previousReasoning(View view) {
        int answerLocked = reasoning_quiz.answerLocked;
        // The host is cast to reasoning_quiz, whose index is currentIndex and counter pageStep.
        reasoning_quiz quiz = (reasoning_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 3 the floor is 30. Index 31 steps to 30; a click at 30 does nothing.
        if (reasoning_quiz.currentIndex > this.batchNumber * 10) {
            reasoning_quiz.currentIndex--;
            // pageStep is lowered with currentIndex and feeds the title.
            reasoning_quiz.pageStep--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: pageStep 2 becomes 1, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), reasoning_quiz.pageStep, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationText is emptied.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationText.setText("");
            // previousButton is enabled again with the text3 label. nextButton is the one disabled
            // at the batch start.
            quiz.previousButton.setEnabled(true);
            quiz.previousButton.setText(quiz.getString(R.string.text3));
            // The four layouts are reset before the highlights are painted.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from userAnswers. A null entry throws at getClass().
            String selected = quiz.userAnswers[reasoning_quiz.currentIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // A string outside "a" to "d" keeps the sentinel, and no row gets background_one.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // correctAnswers is painted after the choice, so on a shared letter that row ends on
            // correct_answer.
            String correct = quiz.correctAnswers[reasoning_quiz.currentIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = reasoning_quiz.currentIndex;
            // Example: choice "c" with key "d" enters this block, and optionDLayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[reasoning_quiz.currentIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The question text comes from questions, all read at currentIndex.
            quiz.questionText.setText(quiz.questions[reasoning_quiz.currentIndex]);
            // Option texts come from four differently named arrays: reasoningQuizChoices, choices,
            // quizItems and quizChoices, for A to D in that order.
            quiz.optionAText.setText(quiz.reasoningQuizChoices[reasoning_quiz.currentIndex]);
            quiz.optionBText.setText(quiz.choices[reasoning_quiz.currentIndex]);
            quiz.optionCText.setText(quiz.quizItems[reasoning_quiz.currentIndex]);
            quiz.optionDText.setText(quiz.quizChoices[reasoning_quiz.currentIndex]);
            // showSolution receives the new index after the explanation area was cleared.
            quiz.showSolution(reasoning_quiz.currentIndex);
            // questionAnimation starts on questionText after its text is set.
            quiz.questionText.startAnimation(quiz.questionAnimation);
            // This screen's engine field is tts. With speech off it is stopped only if non-null,
            // and the menu is invalidated then.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.tts != null) {
                quiz.tts.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step and before the floor check.
            quiz.showQuestion();
            // nextButton is disabled once currentIndex equals 10 * batchNumber.
            if (reasoning_quiz.currentIndex <= (this.batchNumber * 10)) {
                quiz.nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link sports_quiz}.
     */
    private void previousSports(View view) {
        int answerSubmitted = sports_quiz.answerSubmitted;
        // The host is cast to sports_quiz, whose index is activeQuestionIndex and counter round.
        sports_quiz quiz = (sports_quiz) this.quizHost;
        // A null host throws NullPointerException here, before any change.
        quiz.getClass();
        // With batchNumber 6 the floor is 60. Index 61 steps to 60, and a click at 60 does
        // nothing.
        if (sports_quiz.activeQuestionIndex > this.batchNumber * 10) {
            sports_quiz.activeQuestionIndex--;
            // round moves with the index and is the number given to the title.
            sports_quiz.round--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: round 10 becomes 9, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), sports_quiz.round, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // feedbackLayout is hidden with its space kept, and explanationView is cleared.
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // optionCButton is enabled again and labelled text3.
            quiz.optionCButton.setEnabled(true);
            quiz.optionCButton.setText(quiz.getString(R.string.text3));
            // The layouts are reset so only this question's choice and key rows show colour.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice is read from speechTexts. A null entry throws at getClass().
            String selected = quiz.speechTexts[sports_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // Any string other than "a" to "d" keeps the sentinel, and no row is painted.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted second, so correct_answer wins on a shared
            // row.
            String correct = quiz.correctAnswers[sports_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.speechTexts;
            int i = sports_quiz.activeQuestionIndex;
            // Example: choice "d" with key "c" enters this block, and optionCLayout receives
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[sports_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The five views take questionTexts and optionATexts to optionDTexts at the new index.
            quiz.questionTextView.setText(quiz.questionTexts[sports_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionATexts[sports_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionBTexts[sports_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionCTexts[sports_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionDTexts[sports_quiz.activeQuestionIndex]);
            // showSolution receives the new index after the feedback area was cleared.
            quiz.showSolution(sports_quiz.activeQuestionIndex);
            // fadeOutAnimation starts on the question view once its text is set.
            quiz.questionTextView.startAnimation(quiz.fadeOutAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild.
            quiz.showQuestion();
            // optionBButton is disabled once the index equals the floor. Example: batchNumber 4
            // and index 41 step to 40.
            if (sports_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.optionBButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link vividh_quiz}.
     */
    private void previousVividh(View view) {
        int answerSubmitted = vividh_quiz.answerSubmitted;
        // The host is cast to vividh_quiz, whose index is currentIndex and counter currentPage.
        vividh_quiz quiz = (vividh_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 2 the floor is 20. Index 21 steps to 20; at 20 the click does nothing.
        if (vividh_quiz.currentIndex > this.batchNumber * 10) {
            vividh_quiz.currentIndex--;
            // currentPage falls together with currentIndex and feeds the title.
            vividh_quiz.currentPage--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentPage 3 becomes 2, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), vividh_quiz.currentPage, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // feedbackLayout is hidden with its space kept, and explanationView is emptied.
            quiz.feedbackLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // optionCButton is enabled again and labelled text3.
            quiz.optionCButton.setEnabled(true);
            quiz.optionCButton.setText(quiz.getString(R.string.text3));
            // The four layouts return to the plain border before any highlight.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from spokenTexts. A null entry throws at getClass().
            String selected = quiz.spokenTexts[vividh_quiz.currentIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // Letters "a" to "d" map to rows 0 to 3; other strings paint nothing.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key is painted after the choice, so on a shared letter correct_answer overwrites
            // background_one.
            String correct = quiz.correctAnswers[vividh_quiz.currentIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.spokenTexts;
            int i = vividh_quiz.currentIndex;
            // Example: choice "b" with key "c" enters this block, and optionCLayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[vividh_quiz.currentIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // Option D's text from optionD goes into optionDView. The other views take
            // questions and optionA to optionC.
            quiz.questionText.setText(quiz.questions[vividh_quiz.currentIndex]);
            quiz.optionAView.setText(quiz.optionA[vividh_quiz.currentIndex]);
            quiz.optionBView.setText(quiz.optionB[vividh_quiz.currentIndex]);
            quiz.optionCView.setText(quiz.optionC[vividh_quiz.currentIndex]);
            quiz.optionDView.setText(quiz.optionD[vividh_quiz.currentIndex]);
            // showExplanation receives the new index after the feedback area was cleared.
            quiz.showExplanation(vividh_quiz.currentIndex);
            // fadeOutAnimation starts on questionText once its text is replaced.
            quiz.questionText.startAnimation(quiz.fadeOutAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // optionBButton is disabled at the floor. Example: batchNumber 0 and index 1 step to
            // 0.
            if (vividh_quiz.currentIndex <= (this.batchNumber * 10)) {
                quiz.optionBButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link world_geo_one_quiz}.
     */
    private void previousWorldGeoOne(View view) {
        // quizHost must be a world_geo_one_quiz. The index is activeQuestionIndex, the counter
        // questionNumber, choices userAnswers, and the key correctAnswers.
        int answerLocked = world_geo_one_quiz.answerLocked;
        // The cast throws ClassCastException for a host of another class, before any state
        // changes.
        world_geo_one_quiz quiz = (world_geo_one_quiz) this.quizHost;
        // A null host throws NullPointerException here.
        quiz.getClass();
        // With batchNumber 1 the floor is 10. Index 11 steps to 10, and a click at 10 does
        // nothing.
        if (world_geo_one_quiz.activeQuestionIndex > this.batchNumber * 10) {
            world_geo_one_quiz.activeQuestionIndex--;
            // questionNumber moves with the index and is shown over "/10".
            world_geo_one_quiz.questionNumber--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: questionNumber 5 becomes 4, and the title is built from 4. A null
                // titleHost only logs.
                TextHelper.updateTitle(new StringBuilder(), world_geo_one_quiz.questionNumber, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationText is cleared.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationText.setText("");
            // speakButton is enabled again and labelled text3.
            quiz.speakButton.setEnabled(true);
            quiz.speakButton.setText(quiz.getString(R.string.text3));
            // The four layouts are reset before the choice and key are painted.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // userAnswers holds the stored choice. A null entry throws at getClass().
            String selected = quiz.userAnswers[world_geo_one_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key from correctAnswers is painted second, so correct_answer wins on a shared
            // row.
            String correct = quiz.correctAnswers[world_geo_one_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = world_geo_one_quiz.activeQuestionIndex;
            // Example: choice "c" with key "a" enters this block, and optionALayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[world_geo_one_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // questionText takes questions, and the option views take optionA to optionD at the
            // new index.
            quiz.questionText.setText(quiz.questions[world_geo_one_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionA[world_geo_one_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionB[world_geo_one_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionC[world_geo_one_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionD[world_geo_one_quiz.activeQuestionIndex]);
            // showSolution receives the new index after the explanation area was cleared.
            quiz.showSolution(world_geo_one_quiz.activeQuestionIndex);
            // wrongAnimation starts on questionText once its text is set.
            quiz.questionText.startAnimation(quiz.wrongAnimation);
            // This screen's engine field is tts. With speech off it is stopped only if non-null,
            // followed by a menu invalidation.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.tts != null) {
                quiz.tts.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild.
            quiz.showQuestion();
            // backButton is disabled once the index equals the floor. Example: batchNumber 5 and
            // index 51 step to 50.
            if (world_geo_one_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.backButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link world_geo_two_quiz}.
     */
    private void previousWorldGeoTwo(View view) {
        int answerSubmitted = world_geo_two_quiz.answerSubmitted;
        // The host is cast to world_geo_two_quiz, whose index is activeQuestionIndex and counter
        // currentStage.
        world_geo_two_quiz quiz = (world_geo_two_quiz) this.quizHost;
        // A null host throws NullPointerException here, before the index moves.
        quiz.getClass();
        // With batchNumber 3 the floor is 30. Index 31 steps to 30; a click at 30 does nothing.
        if (world_geo_two_quiz.activeQuestionIndex > this.batchNumber * 10) {
            world_geo_two_quiz.activeQuestionIndex--;
            // currentStage is lowered with the index and feeds the title.
            world_geo_two_quiz.currentStage--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentStage 6 becomes 5, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), world_geo_two_quiz.currentStage, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationView is emptied.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // speakButton is enabled again and labelled text3.
            quiz.speakButton.setEnabled(true);
            quiz.speakButton.setText(quiz.getString(R.string.text3));
            // Resetting all four layouts keeps highlights from the earlier question off the
            // screen.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from userAnswers. A null entry throws at getClass().
            String selected = quiz.userAnswers[world_geo_two_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            // Any string other than "a" to "d" keeps the sentinel, and no row is painted.
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // correctAnswers is painted after the choice, so on a shared letter that row ends on
            // correct_answer.
            String correct = quiz.correctAnswers[world_geo_two_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.userAnswers;
            int i = world_geo_two_quiz.activeQuestionIndex;
            // Example: choice "a" with key "d" enters this block, and optionDLayout gets
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[world_geo_two_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The five views take questions and optionA to optionD at the decremented index.
            quiz.questionTextView.setText(quiz.questions[world_geo_two_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionA[world_geo_two_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionB[world_geo_two_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionC[world_geo_two_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionD[world_geo_two_quiz.activeQuestionIndex]);
            // showExplanation receives the new index after the explanation area was cleared.
            quiz.showExplanation(world_geo_two_quiz.activeQuestionIndex);
            // wrongAnimation starts on the question view after its text is replaced.
            quiz.questionTextView.startAnimation(quiz.wrongAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion runs after the speech step.
            quiz.showQuestion();
            // hintButton is disabled at the floor. Example: batchNumber 2 and index 21 step to 20.
            if (world_geo_two_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.hintButton.setEnabled(false);
            }
        }
    }

    /**
     * Goes back to the previous question of {@link world_his_quiz}.
     */
    private void previousWorldHis(View view) {
        int answerLocked = world_his_quiz.answerLocked;
        // Reached for quizType 28 and every value outside 0 to 27. The host is cast to
        // world_his_quiz, whose index is activeQuestionIndex and counter currentLevel.
        world_his_quiz quiz = (world_his_quiz) this.quizHost;
        // A null host throws NullPointerException here, before any field changes.
        quiz.getClass();
        // With batchNumber 4 the floor is 40. Index 41 steps to 40, and at 40 the click does
        // nothing.
        if (world_his_quiz.activeQuestionIndex > this.batchNumber * 10) {
            world_his_quiz.activeQuestionIndex--;
            // currentLevel moves with the index and is handed to the title.
            world_his_quiz.currentLevel--;
            ActionBar titleHost = this.titleHost;
            if (titleHost != null) {
                // Example: currentLevel 7 becomes 6, shown with "/10".
                TextHelper.updateTitle(new StringBuilder(), world_his_quiz.currentLevel, "/10", titleHost);
            } else {
                Log.e("ActionBarError", "ActionBar is null when updating title.");
            }
            // The explanation area is hidden with its space kept, and explanationView is cleared.
            quiz.explanationLayout.setVisibility(View.INVISIBLE);
            quiz.explanationView.setText("");
            // optionCButton is enabled again and labelled text3.
            quiz.optionCButton.setEnabled(true);
            quiz.optionCButton.setText(quiz.getString(R.string.text3));
            // The four layouts return to the plain border before highlighting.
            quiz.optionALayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionBLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionCLayout.setBackgroundResource(R.drawable.options_rounded_border);
            quiz.optionDLayout.setBackgroundResource(R.drawable.options_rounded_border);
            // The stored choice comes from selectedAnswers. A null entry throws at getClass().
            String selected = quiz.selectedAnswers[world_his_quiz.activeQuestionIndex];
            selected.getClass();
            char selectedRow = '\uffff';
            switch (selected) {
                case "a":
                    selectedRow = 0;
                    break;
                case "b":
                    selectedRow = 1;
                    break;
                case "c":
                    selectedRow = 2;
                    break;
                case "d":
                    selectedRow = 3;
                    break;
            }
            switch (selectedRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.background_one);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.background_one);
                    break;
            }
            // The key is painted after the choice, so correct_answer overwrites background_one on
            // a shared row.
            String correct = quiz.correctAnswers[world_his_quiz.activeQuestionIndex];
            correct.getClass();
            char correctRow = '\uffff';
            switch (correct) {
                case "a":
                    correctRow = 0;
                    break;
                case "b":
                    correctRow = 1;
                    break;
                case "c":
                    correctRow = 2;
                    break;
                case "d":
                    correctRow = 3;
                    break;
            }
            switch (correctRow) {
                case 0:
                    quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 1:
                    quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 2:
                    quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
                case 3:
                    quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                    break;
            }
            String[] answers = quiz.selectedAnswers;
            int i = world_his_quiz.activeQuestionIndex;
            // Example: choice "d" with key "b" enters this block, and optionBLayout receives
            // correct_answer again.
            if (!answers[i].equals(quiz.correctAnswers[i])) {
                String expected = quiz.correctAnswers[world_his_quiz.activeQuestionIndex];
                expected.getClass();
                char expectedRow = '\uffff';
                switch (expected.hashCode()) {
                    case 97:
                        if (expected.equals("a")) {
                            expectedRow = 0;
                            break;
                        }
                        break;
                    case 98:
                        if (expected.equals("b")) {
                            expectedRow = 1;
                            break;
                        }
                        break;
                    case 99:
                        if (expected.equals("c")) {
                            expectedRow = 2;
                            break;
                        }
                        break;
                    case 100:
                        if (expected.equals("d")) {
                            expectedRow = 3;
                            break;
                        }
                        break;
                }
                switch (expectedRow) {
                    case 0:
                        quiz.optionALayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 1:
                        quiz.optionBLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 2:
                        quiz.optionCLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                    case 3:
                        quiz.optionDLayout.setBackgroundResource(R.drawable.correct_answer);
                        break;
                }
            }
            // The five views take questions and optionA to optionD at the new index.
            quiz.questionTextView.setText(quiz.questions[world_his_quiz.activeQuestionIndex]);
            quiz.optionATextView.setText(quiz.optionA[world_his_quiz.activeQuestionIndex]);
            quiz.optionBTextView.setText(quiz.optionB[world_his_quiz.activeQuestionIndex]);
            quiz.optionCTextView.setText(quiz.optionC[world_his_quiz.activeQuestionIndex]);
            quiz.optionDTextView.setText(quiz.optionD[world_his_quiz.activeQuestionIndex]);
            // showSolution receives the new index after the explanation area was cleared.
            quiz.showSolution(world_his_quiz.activeQuestionIndex);
            // wrongAnimation starts on the question view once its text is set.
            quiz.questionTextView.startAnimation(quiz.wrongAnimation);
            // With speech off, a non-null textToSpeech is stopped and the options menu is
            // invalidated.
            if (Preferences.isSpeechEnabled(quiz)) {
                quiz.speakQuestion();
            } else if (quiz.textToSpeech != null) {
                quiz.textToSpeech.stop();
                quiz.invalidateOptionsMenu();
            }
            // showQuestion completes the rebuild.
            quiz.showQuestion();
            // optionBButton is disabled once the index equals the floor. Example: batchNumber 6
            // and index 61 step to 60, and 60 <= 60 turns it off.
            if (world_his_quiz.activeQuestionIndex <= (this.batchNumber * 10)) {
                quiz.optionBButton.setEnabled(false);
            }
        }
    }
}
