/*
 * Casts the stored target to the quiz screen class that matches the index and starts one of its
 * two MediaPlayer fields, chosen by the boolean flag. A null player means nothing plays. Each
 * branch casts without checking, so the index must agree with the target's real class, or a
 * ClassCastException is thrown. Only index 0 wraps start in a try that logs failures, and in every
 * other branch an exception from start propagates to whatever runs this Runnable.
 */
package app.quiz;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.KeyEvent;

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

// Indices 0-28 play the first or second sound of the quiz screen; any other index does nothing
public final class SoundPlayRunnable
implements Runnable {
    /**
     * Chooses both the class the target is cast to and which pair of players is used: 0 is
     * ancient_quiz, and the other screens follow the case labels up to 28 for world_his_quiz.
     */
    public final int index;
    /**
     * True selects the first player read for a screen and false the second.
     */
    public final boolean correct;
    /**
     * Typed as KeyEvent.Callback, which every quiz screen (an Activity) implements.
     */
    public final KeyEvent.Callback target;

    /**
     * Arguments come as screen, player flag and index, and nothing here checks that the index
     * names the screen's own class.
     */
    public SoundPlayRunnable(KeyEvent.Callback callback, boolean bl, int n) {
        this.index = n;
        this.target = callback;
        this.correct = bl;
    }

    @Override
    public final void run() {
        // The target is held in an Object local so one variable can first be cast to the screen
        // class and then hold the chosen MediaPlayer for the shared start call.
        boolean bl = this.correct;
        Object object = this.target;
        switch (this.index) {
            // Indices outside 0-28 return at once without casting the target, so an out-of-range
            // index does nothing whatever screen was passed.
            default: {
                return;
            }
            // For example, index 28 with the flag true starts world_his_quiz.correctSound, and
            // with false it starts musicPlayer. Each screen names its second slot differently, so
            // every case lists its own fields.
            case 28: {
                if (bl) {
                    object = ((world_his_quiz)object).correctSound;
                    // A null player ends the run with no fallback to the other player, so a
                    // missing sound stays silent.
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((world_his_quiz)object).musicPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // world_geo_two_quiz uses the correctSound and wrongSound pair, the same fields as
            // index 0 but without its try and log.
            case 27: {
                if (bl) {
                    object = ((world_geo_two_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((world_geo_two_quiz)object).wrongSound;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // effectPlayer is the second slot here and also for indices 24, 23, 20, 15, 14, 13, 9,
            // 7, 6 and 5.
            case 26: {
                if (bl) {
                    object = ((world_geo_one_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((world_geo_one_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // vividh_quiz follows the plain correctSound and wrongSound layout.
            case 25: {
                if (bl) {
                    object = ((vividh_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((vividh_quiz)object).wrongSound;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // sports_quiz pairs correctSound with effectPlayer, so the flag false plays its effect
            // player.
            case 24: {
                if (bl) {
                    object = ((sports_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((sports_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // reasoning_quiz starts musicPlayer when the flag is true, while for index 28
            // musicPlayer is the second slot, so the same field name plays opposite roles on
            // different screens.
            case 23: {
                if (bl) {
                    object = ((reasoning_quiz)object).musicPlayer;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((reasoning_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // polity_two_quiz uses correctSound and wrongSound.
            case 22: {
                if (bl) {
                    object = ((polity_two_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((polity_two_quiz)object).wrongSound;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // polity_three_quiz's second player is secondaryPlayer, a name it shares only with
            // math_three_quiz at index 16.
            case 21: {
                if (bl) {
                    object = ((polity_three_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((polity_three_quiz)object).secondaryPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            case 20: {
                if (bl) {
                    object = ((polity_one_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((polity_one_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // Example: index 19 with the flag false casts the target to physics_quiz and starts
            // wrongSound. If the target is another screen class, the cast throws before any null
            // check.
            case 19: {
                if (bl) {
                    object = ((physics_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((physics_quiz)object).wrongSound;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // modern_quiz pairs backgroundMusicPlayer with effectsPlayer, a plural spelling used
            // only here, so renaming either field on that screen must be matched in this case.
            case 18: {
                if (bl) {
                    object = ((modern_quiz)object).backgroundMusicPlayer;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((modern_quiz)object).effectsPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            case 17: {
                if (bl) {
                    object = ((medieval_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((medieval_quiz)object).wrongSound;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // math_three_quiz starts correctSound for true and secondaryPlayer for false.
            case 16: {
                if (bl) {
                    object = ((math_three_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((math_three_quiz)object).secondaryPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            case 15: {
                if (bl) {
                    object = ((in_geo_two_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((in_geo_two_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            case 14: {
                if (bl) {
                    object = ((in_geo_one_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((in_geo_one_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            case 13: {
                if (bl) {
                    object = ((hindi_two_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((hindi_two_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // hindi_one_quiz is the one screen using firstMediaPlayer and secondMediaPlayer, so
            // neither of its slots is a correctSound field.
            case 12: {
                if (bl) {
                    object = ((hindi_one_quiz)object).firstMediaPlayer;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((hindi_one_quiz)object).secondMediaPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            case 11: {
                if (bl) {
                    object = ((env_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((env_quiz)object).wrongSound;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // english_quiz uses the correctSound and wrongSound pair.
            case 10: {
                if (bl) {
                    object = ((english_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((english_quiz)object).wrongSound;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            case 9: {
                if (bl) {
                    object = ((eco_two_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((eco_two_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // eco_one_quiz keeps its second sound in secondSoundPlayer, a name found on no other
            // screen here.
            case 8: {
                if (bl) {
                    object = ((eco_one_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((eco_one_quiz)object).secondSoundPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            case 7: {
                if (bl) {
                    object = ((culture_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((culture_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // computer_quiz, like reasoning_quiz, starts musicPlayer for true and effectPlayer for
            // false.
            case 6: {
                if (bl) {
                    object = ((computer_quiz)object).musicPlayer;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((computer_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // chemistry_two_quiz's first slot is backgroundPlayer, with effectPlayer as the
            // second.
            case 5: {
                if (bl) {
                    object = ((chemistry_two_quiz)object).backgroundPlayer;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((chemistry_two_quiz)object).effectPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // chemistry_one_quiz uses correctSound and wrongSound.
            case 4: {
                if (bl) {
                    object = ((chemistry_one_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((chemistry_one_quiz)object).wrongSound;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // bio_two_quiz's second slot is soundPlayer, while bio_one_quiz at index 2 uses a
            // field of that name as its first slot, so copying a case between the two would swap
            // which sound plays.
            case 3: {
                if (bl) {
                    object = ((bio_two_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((bio_two_quiz)object).soundPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // bio_one_quiz starts soundPlayer for true and extraSoundPlayer for false.
            case 2: {
                if (bl) {
                    object = ((bio_one_quiz)object).soundPlayer;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((bio_one_quiz)object).extraSoundPlayer;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // basic_geo_quiz pairs correctSound with soundPlayerTwo, and this is the last case
            // that starts a player with no catch around it.
            case 1: {
                if (bl) {
                    object = ((basic_geo_quiz)object).correctSound;
                    if (object == null) {
                        return;
                    }
                } else {
                    object = ((basic_geo_quiz)object).soundPlayerTwo;
                    if (object == null) {
                        return;
                    }
                }
                ((MediaPlayer)object).start();
                return;
            }
            // Index 0 has no body of its own and falls out of the switch into the ancient_quiz
            // handling below.
            case 0: 
        }
        // The next line casts the target to ancient_quiz and calls getClass. That throws
        // ClassCastException for another screen class or NullPointerException for a null target,
        // and both happen before the try, so neither is caught.
        int n = ancient_quiz.answered2;
        ((ancient_quiz)object).getClass();
        try {
            // Here the null checks sit inside the conditions, so a null chosen player falls past
            // both ifs to the plain return, and the flag true never falls back to wrongSound.
            if (bl && ((ancient_quiz)object).correctSound != null) {
                ((ancient_quiz)object).correctSound.start();
                return;
            }
            if (!bl && ((ancient_quiz)object).wrongSound != null) {
                ((ancient_quiz)object).wrongSound.start();
                return;
            }
            return;
        }
        catch (Exception exception) {
            // Any exception from start is logged with its message under the QuizApp tag, and the
            // run then ends without rethrowing.
            Log.e("QuizApp", "Error playing sound: " + exception.getMessage());
            return;
        }
    }
}
