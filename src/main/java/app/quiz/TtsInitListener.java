/*
 * Reacts to the TextToSpeech engine finishing start-up for one of two quiz screens, chosen by
 * kind: 0 casts the target to world_his_quiz and any other value casts it to world_geo_two_quiz.
 * On success it asks for Hindi (India) on that screen's textToSpeech. If the language is usable
 * and auto-speak is on, it reads the current question aloud. Failures are only logged.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import settings.Preferences;
import util.TextHelper;

import com.miberix.lucentobjective.world_geo_two_quiz;
import com.miberix.lucentobjective.world_his_quiz;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int kind;
    public final AppCompatActivity target;

    public TtsInitListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInit(int status) {
        AppCompatActivity screen = this.target;
        switch (this.kind) {
            case 0:
                world_his_quiz historyQuiz = (world_his_quiz)screen;
                // Status 0 is TextToSpeech.SUCCESS; any other status falls through to the
                // "Initialization failed" log.
                if(status == 0) {
                    int historyResult = TextHelper.setLanguage("hi", "IN", historyQuiz.textToSpeech);
                    // -1 and -2 are TextToSpeech.LANG_MISSING_DATA and LANG_NOT_SUPPORTED. Any
                    // other result, such as 0 (LANG_AVAILABLE), counts as usable.
                    if (historyResult != -1 && historyResult != -2) {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if(Preferences.isAutoSpeakEnabled(historyQuiz)) {
                            historyQuiz.speakQuestion();
                        }
                        return;
                    }

                    Log.e("TTS", "Hindi language is not supported or missing data");
                    return;
                }

                int locked = world_his_quiz.answerLocked;
                Log.e("TTS", "Initialization failed");
                break;
            default:
                // Every kind other than 0 lands here, so this cast throws ClassCastException if
                // the target is not a world_geo_two_quiz.
                world_geo_two_quiz geographyQuiz = (world_geo_two_quiz)screen;
                if(status == 0) {
                    int geographyResult = TextHelper.setLanguage("hi", "IN", geographyQuiz.textToSpeech);
                    if (geographyResult != -1 && geographyResult != -2) {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if(Preferences.isAutoSpeakEnabled(geographyQuiz)) {
                            geographyQuiz.speakQuestion();
                        }
                        return;
                    }

                    Log.e("TTS", "Hindi language is not supported or missing data");
                    return;
                }

                int submitted = world_geo_two_quiz.answerSubmitted;
                Log.e("TTS", "Initialization failed");
        }

    }
}
