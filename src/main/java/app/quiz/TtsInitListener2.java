/*
 * Connects the text-to-speech startup callback to one of 29 quiz screens. The constructor stores a
 * screen and an integer selector. When the engine reports its startup status, onInit casts the
 * screen to the concrete type the selector names. It then asks TextHelper to set that screen's
 * engine to Hindi, India, and, if the result is usable and Preferences reports speech enabled for
 * that screen, starts reading the current question. Selectors 0 to 27 each map to one screen type
 * and every other value uses the default type; only selector 24 builds the spoken text here, while
 * the rest call the screen's own speakQuestion.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import util.TextHelper;
import settings.Preferences;
import com.miberix.lucentobjective.DailyQuizActivity;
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
import com.miberix.lucentobjective.q_b_detail;
import com.miberix.lucentobjective.reasoning_quiz;
import com.miberix.lucentobjective.sports_quiz;
import com.miberix.lucentobjective.vividh_quiz;
import com.miberix.lucentobjective.world_geo_one_quiz;

/**
 * Implements TextToSpeech.OnInitListener so that one instance can be passed where a TextToSpeech
 * engine is created. Both fields are final, so the target screen and the selector stay fixed for
 * the life of the listener.
 */
public final class TtsInitListener2 implements TextToSpeech.OnInitListener{
    /**
     * Chooses which concrete type onInit casts quiz to. Values 0 to 27 pick one type each, and any
     * other value, including a negative one, takes the default branch. The value must match the
     * runtime class of quiz, or the cast in the chosen case throws ClassCastException when the
     * callback runs.
     */
    public final int switchingValue;
    /**
     * Held as the common AppCompatActivity type and narrowed per case. Nothing here checks it for null; a null
     * reference fails on the first field access after the cast.
     */
    public final AppCompatActivity quiz;

    /**
     * Stores both arguments without checking them, so a screen that does not match the selector
     * fails only later, inside onInit, and not at construction.
     */
    public TtsInitListener2(AppCompatActivity quiz, int switchingValue) {
        this.switchingValue = switchingValue;
        this.quiz = quiz;
    }

    /**
     * Runs once the engine reports its startup status. Every branch narrows quiz first. On SUCCESS
     * it sets the Hindi locale through TextHelper and stops with an error log if the result is
     * LANG_MISSING_DATA or LANG_NOT_SUPPORTED; otherwise it logs success and speaks only if
     * Preferences allows it for that screen. Any other status is only logged. No exception is
     * caught, so a failed cast propagates out of the callback.
     */
    @Override
    public final void onInit(int status) {
        // Dispatches on the selector chosen at construction. Each numbered case ends in return, so
        // no branch falls through into the next one.
        switch(switchingValue){
            // Selector 0 is DailyQuizActivity, whose engine is read from its field named tts at
            // callback time, not held by this listener.
            case 0:
                // The cast comes before the status check, so a wrong screen type fails even when
                // engine initialization itself failed.
                DailyQuizActivity dailyQuizActivity = (DailyQuizActivity) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    // The locale codes are language hi and country IN. The returned code is only
                    // compared with the two failure constants below, so any other value is treated
                    // as usable.
                    int result = TextHelper.setLanguage("hi", "IN", dailyQuizActivity.tts);
                    // Either failure constant ends the branch here: the question is not spoken,
                    // and nothing retries or falls back to another language.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        // The speech setting is looked up for this same screen instance. With
                        // speech disabled the language is still set, but the question stays
                        // silent.
                        if (Preferences.isSpeechEnabled(dailyQuizActivity)) {
                            // The screen chooses and reads its current question; this listener
                            // passes it no text.
                            dailyQuizActivity.speakQuestion();
                        }
                    }
                } else {
                    int i1 = DailyQuizActivity.answered;
                    // A failed start is only logged. No speech is attempted and the screen's
                    // engine field is left as it is.
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 1 is ancient_quiz, with its engine in the field textToSpeech. The steps
            // match selector 0.
            case 1:
                ancient_quiz ancientQuiz = (ancient_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", ancientQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(ancientQuiz)) {
                            ancientQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = ancient_quiz.answered2;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 2 is basic_geo_quiz, with its engine in textToSpeech.
            case 2:
                basic_geo_quiz basicGeoQuiz = (basic_geo_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", basicGeoQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(basicGeoQuiz)) {
                            basicGeoQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = basic_geo_quiz.answerLock;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 3 is bio_one_quiz, with its engine in textToSpeech.
            case 3:
                bio_one_quiz bioOneQuiz = (bio_one_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", bioOneQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(bioOneQuiz)) {
                            bioOneQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = bio_one_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 4 is bio_two_quiz, with its engine in textToSpeech.
            case 4:
                bio_two_quiz bioTwoQuiz = (bio_two_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", bioTwoQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(bioTwoQuiz)) {
                            bioTwoQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = bio_two_quiz.answerLock;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 5 is chemistry_one_quiz, whose engine field is named speech rather than
            // textToSpeech, so code that reaches the engine must use that field name here.
            case 5:
                chemistry_one_quiz chemistryOneQuiz = (chemistry_one_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", chemistryOneQuiz.speech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(chemistryOneQuiz)) {
                            chemistryOneQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = chemistry_one_quiz.answerSubmitted;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 6 is chemistry_two_quiz, with its engine in textToSpeech.
            case 6:
                chemistry_two_quiz chemistryTwoQuiz = (chemistry_two_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", chemistryTwoQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(chemistryTwoQuiz)) {
                            chemistryTwoQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = chemistry_two_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 7 is computer_quiz, whose engine field is named tts.
            case 7:
                computer_quiz computerQuiz = (computer_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", computerQuiz.tts);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(computerQuiz)) {
                            computerQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = computer_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 8 is culture_quiz, with its engine in textToSpeech.
            case 8:
                culture_quiz cultureQuiz = (culture_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", cultureQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(cultureQuiz)) {
                            cultureQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = culture_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 9 is eco_one_quiz, whose engine field is named speech.
            case 9:
                eco_one_quiz ecoOneQuiz = (eco_one_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", ecoOneQuiz.speech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(ecoOneQuiz)) {
                            ecoOneQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = eco_one_quiz.answerSubmitted;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 10 is eco_two_quiz, with its engine in textToSpeech.
            case 10:
                eco_two_quiz ecoTwoQuiz = (eco_two_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", ecoTwoQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(ecoTwoQuiz)) {
                            ecoTwoQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = eco_two_quiz.answerSubmitted;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 11 is english_quiz. It also receives the Hindi locale, since every branch
            // passes hi and IN to TextHelper.
            case 11:
                english_quiz englishQuiz = (english_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", englishQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(englishQuiz)) {
                            englishQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = english_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 12 is env_quiz, with its engine in textToSpeech.
            case 12:
                env_quiz envQuiz = (env_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", envQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(envQuiz)) {
                            envQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = env_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 13 is hindi_one_quiz, whose engine field is named tts.
            case 13:
                hindi_one_quiz hindiOneQuiz = (hindi_one_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", hindiOneQuiz.tts);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(hindiOneQuiz)) {
                            hindiOneQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = hindi_one_quiz.correctCount;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 14 is hindi_two_quiz, whose engine field is named tts.
            case 14:
                hindi_two_quiz hindiTwoQuiz = (hindi_two_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", hindiTwoQuiz.tts);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(hindiTwoQuiz)) {
                            hindiTwoQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = hindi_two_quiz.answerLock;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 15 is in_geo_one_quiz, with its engine in textToSpeech.
            case 15:
                in_geo_one_quiz inGeoOneQuiz = (in_geo_one_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", inGeoOneQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(inGeoOneQuiz)) {
                            inGeoOneQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = in_geo_one_quiz.answerLockState;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 16 is in_geo_two_quiz, whose engine field is named speechEngine.
            case 16:
                in_geo_two_quiz inGeoTwoQuiz = (in_geo_two_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", inGeoTwoQuiz.speechEngine);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(inGeoTwoQuiz)) {
                            inGeoTwoQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = in_geo_two_quiz.answerSubmitted;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 17 is math_three_quiz, with its engine in textToSpeech.
            case 17:
                math_three_quiz mathThreeQuiz = (math_three_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", mathThreeQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(mathThreeQuiz)) {
                            mathThreeQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = math_three_quiz.answerLock;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 18 is medieval_quiz, with its engine in textToSpeech.
            case 18:
                medieval_quiz medievalQuiz = (medieval_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", medievalQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(medievalQuiz)) {
                            medievalQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = medieval_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 19 is modern_quiz, with its engine in textToSpeech.
            case 19:
                modern_quiz modernQuiz = (modern_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", modernQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(modernQuiz)) {
                            modernQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = modern_quiz.answerLocked2;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 20 is physics_quiz, with its engine in textToSpeech.
            case 20:
                physics_quiz physicsQuiz = (physics_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", physicsQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(physicsQuiz)) {
                            physicsQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = physics_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 21 is polity_one_quiz, with its engine in textToSpeech.
            case 21:
                polity_one_quiz polityOneQuiz = (polity_one_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", polityOneQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(polityOneQuiz)) {
                            polityOneQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = polity_one_quiz.answerSubmitted;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 22 is polity_three_quiz and selector 23 is polity_two_quiz, so the numbers
            // follow the order of the cases, not the numeral in the type name. A caller must pass
            // 22 for the three variant.
            case 22:
                polity_three_quiz polityThreeQuiz = (polity_three_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", polityThreeQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(polityThreeQuiz)) {
                            polityThreeQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = polity_three_quiz.answerSubmitted;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 23 is polity_two_quiz, whose engine field is named speech.
            case 23:
                polity_two_quiz polityTwoQuiz = (polity_two_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", polityTwoQuiz.speech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(polityTwoQuiz)) {
                            polityTwoQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = polity_two_quiz.answerSubmitted;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 24 works differently from the rest. The screen is not asked to speak;
            // instead this branch reads the question and the four option views directly and queues
            // the utterances itself on qbDetail.textToSpeech.
            case 24:
                q_b_detail qbDetail = (q_b_detail) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", qbDetail.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        // The question text below is cleaned in three passes. For example, "Q_10.
                        // _Capital [old] of_India" loses the anchored prefix "Q_10. _", then the
                        // lazy bracket pattern removes "[old]", then every underscore is removed,
                        // which leaves "Capital  ofIndia" after trim. A "Q_" later in the text is
                        // not matched by the first pass, but its underscore is still removed by
                        // the third.
                        Log.d("TTS", "Hindi language initialized successfully");

                        // Get question & options
                        String question = qbDetail.question.getText().toString()
                                .replaceAll("^Q_\\d+\\.\\s*_?", "")  // Remove "Q_10. _" or "Q_8." format
                                .replaceAll("\\[.*?]", "")  // Remove content inside brackets [ ]
                                .replaceAll("_", "").trim();  // Remove underscores if any
                        // The option texts are spoken exactly as the views show them; none of the
                        // question's cleanup is applied to them.
                        String optionA = qbDetail.optionA.getText().toString();
                        String optionB = qbDetail.optionB.getText().toString();
                        String optionC = qbDetail.optionC.getText().toString();
                        String optionD = qbDetail.optionD.getText().toString();

                        // All five views are read before this check, but nothing is queued when
                        // speech is disabled for this screen.
                        if (Preferences.isSpeechEnabled(qbDetail)) {
                            // A question that is empty after cleanup is skipped. In that case no
                            // flush happens, and the options below are appended after whatever the
                            // engine already had queued.
                            if (!question.isEmpty()) {
                                // QUEUE_FLUSH drops any speech still pending on this engine, so a
                                // new question replaces an unfinished earlier reading. The ids
                                // question and optionA to optionD label each utterance for an
                                // utterance progress listener, if one is set.
                                qbDetail.textToSpeech.speak(question, TextToSpeech.QUEUE_FLUSH, null, "question");
                            }
                            if (!optionA.isEmpty()) {
                                // QUEUE_ADD appends each option after the question in the order A,
                                // B, C, D. An empty option is skipped and the other labels stay
                                // the same, so with B empty the user hears the question, then
                                // Option A, C and D.
                                qbDetail.textToSpeech.speak("Option A: " + optionA, TextToSpeech.QUEUE_ADD, null, "optionA");
                            }
                            if (!optionB.isEmpty()) {
                                qbDetail.textToSpeech.speak("Option B: " + optionB, TextToSpeech.QUEUE_ADD, null, "optionB");
                            }
                            if (!optionC.isEmpty()) {
                                qbDetail.textToSpeech.speak("Option C: " + optionC, TextToSpeech.QUEUE_ADD, null, "optionC");
                            }
                            if (!optionD.isEmpty()) {
                                qbDetail.textToSpeech.speak("Option D: " + optionD, TextToSpeech.QUEUE_ADD, null, "optionD");
                            }
                        }
                    }
                } else {
                    int i1 = q_b_detail.DEFAULT_CODE;
                    // As in the other branches, a failed start here only produces a log entry, and
                    // no view is read.
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 25 is reasoning_quiz, whose engine field is named tts.
            case 25:
                reasoning_quiz reasoningQuiz = (reasoning_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", reasoningQuiz.tts);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(reasoningQuiz)) {
                            reasoningQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = reasoning_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 26 is sports_quiz, with its engine in textToSpeech.
            case 26:
                sports_quiz sportsQuiz = (sports_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", sportsQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(sportsQuiz)) {
                            sportsQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = sports_quiz.answerSubmitted;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Selector 27 is vividh_quiz, with its engine in textToSpeech.
            case 27:
                vividh_quiz vividhQuiz = (vividh_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    int result = TextHelper.setLanguage("hi", "IN", vividhQuiz.textToSpeech);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        if (Preferences.isSpeechEnabled(vividhQuiz)) {
                            vividhQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = vividh_quiz.answerSubmitted;
                    Log.e("TTS", "Initialization failed");
                }
                return;
            // Every selector outside 0 to 27 lands here. An unassigned or mistyped value is
            // therefore treated as world_geo_one_quiz and throws ClassCastException unless quiz
            // really is that type. As the last branch, it needs no return.
            default:
                world_geo_one_quiz worldGeoOneQuiz = (world_geo_one_quiz) quiz;
                if (status == TextToSpeech.SUCCESS) {
                    // This screen's engine field is named tts, like selectors 0, 7, 13, 14 and 25.
                    int result = TextHelper.setLanguage("hi", "IN", worldGeoOneQuiz.tts);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Hindi language is not supported or missing data");
                    } else {
                        Log.d("TTS", "Hindi language initialized successfully");
                        // Speech waits for both a usable language result and the screen's speech
                        // setting, the same as in the numbered cases.
                        if (Preferences.isSpeechEnabled(worldGeoOneQuiz)) {
                            worldGeoOneQuiz.speakQuestion();
                        }
                    }
                } else {
                    int i1 = world_geo_one_quiz.answerLocked;
                    Log.e("TTS", "Initialization failed");
                }
        }
    }
}
