/*
 * Runs one deferred job on the target, with the kind fixed at construction choosing both the job
 * and the class the target is cast to. Kind 0 starts the home activity from the splash activity
 * and finishes the splash. Kinds 1 to 5 prepare the correct-answer and wrong-answer sound players
 * of the sports, vividh, world_geo_one, world_geo_two and world_his quizzes. A kind outside 0 to 5
 * does nothing. For kinds 1 to 5, run can be repeated: once both players exist, a repeat creates
 * nothing.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.home;
import com.miberix.lucentobjective.splash;
import com.miberix.lucentobjective.sports_quiz;
import com.miberix.lucentobjective.vividh_quiz;
import com.miberix.lucentobjective.world_geo_one_quiz;
import com.miberix.lucentobjective.world_geo_two_quiz;
import com.miberix.lucentobjective.world_his_quiz;

// Runnable that performs one of several deferred tasks on its target, chosen by kind
public final class DeferredTask implements Runnable {
    public final int kind;
    /**
     * Must be an instance of the class that matches kind. The cast comes before any try block, so
     * a mismatch throws ClassCastException out of run.
     */
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int flag = splash.DEFAULT_CODE;
                // Leave the splash screen for the home screen
                splash splashActivity = (splash) this.target;
                splashActivity.startActivity(new Intent(splashActivity, home.class));
                splashActivity.finish();
                return;
            }
            case 1: {
                int submitted = sports_quiz.answerSubmitted;
                sports_quiz quiz = (sports_quiz) this.target;
                try {
                    // The players are created on the application context, so they are not tied to
                    // this activity instance.
                    Context applicationContext = quiz.getApplicationContext();
                    // Each player is created only while its field is null, so repeated runs keep
                    // existing players. MediaPlayer.create prepares the sound on the calling
                    // thread.
                    if (quiz.correctSound == null) {
                        quiz.correctSound = MediaPlayer.create(applicationContext, R.raw.corect);
                        // MediaPlayer.create returns null when it fails, and this call then
                        // throws. The catch logs it, the field stays null and a later run tries
                        // again.
                        quiz.correctSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    if (quiz.effectPlayer == null) {
                        quiz.effectPlayer = MediaPlayer.create(applicationContext, R.raw.wrong);
                        quiz.effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    return;
                } catch (Exception e) {
                    Log.e("MediaPlayerError", "Error initializing MediaPlayer", e);
                    return;
                }
            }
            case 2: {
                int submitted = vividh_quiz.answerSubmitted;
                vividh_quiz quiz = (vividh_quiz) this.target;
                try {
                    Context applicationContext = quiz.getApplicationContext();
                    if (quiz.correctSound == null) {
                        quiz.correctSound = MediaPlayer.create(applicationContext, R.raw.corect);
                        quiz.correctSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    // Same steps as kind 1, but here the wrong-answer player is kept in
                    // wrongSound.
                    if (quiz.wrongSound == null) {
                        quiz.wrongSound = MediaPlayer.create(applicationContext, R.raw.wrong);
                        quiz.wrongSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    return;
                } catch (Exception e) {
                    Log.e("MediaPlayerError", "Error initializing MediaPlayer", e);
                    return;
                }
            }
            case 3: {
                int locked = world_geo_one_quiz.answerLocked;
                world_geo_one_quiz quiz = (world_geo_one_quiz) this.target;
                try {
                    Context applicationContext = quiz.getApplicationContext();
                    if (quiz.correctSound == null) {
                        quiz.correctSound = MediaPlayer.create(applicationContext, R.raw.corect);
                        quiz.correctSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    // As in kind 1, effectPlayer holds the wrong-answer sound for this quiz.
                    if (quiz.effectPlayer == null) {
                        quiz.effectPlayer = MediaPlayer.create(applicationContext, R.raw.wrong);
                        quiz.effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    return;
                } catch (Exception e) {
                    Log.e("MediaPlayerError", "Error initializing MediaPlayer", e);
                    return;
                }
            }
            case 4: {
                int submitted = world_geo_two_quiz.answerSubmitted;
                world_geo_two_quiz quiz = (world_geo_two_quiz) this.target;
                try {
                    Context applicationContext = quiz.getApplicationContext();
                    if (quiz.correctSound == null) {
                        quiz.correctSound = MediaPlayer.create(applicationContext, R.raw.corect);
                        quiz.correctSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    if (quiz.wrongSound == null) {
                        quiz.wrongSound = MediaPlayer.create(applicationContext, R.raw.wrong);
                        quiz.wrongSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    return;
                } catch (Exception e) {
                    Log.e("MediaPlayerError", "Error initializing MediaPlayer", e);
                    return;
                }
            }
            case 5: {
                int locked = world_his_quiz.answerLocked;
                world_his_quiz quiz = (world_his_quiz) this.target;
                try {
                    Context applicationContext = quiz.getApplicationContext();
                    if (quiz.correctSound == null) {
                        quiz.correctSound = MediaPlayer.create(applicationContext, R.raw.corect);
                        quiz.correctSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    // In this quiz, musicPlayer holds the wrong-answer sound.
                    if (quiz.musicPlayer == null) {
                        quiz.musicPlayer = MediaPlayer.create(applicationContext, R.raw.wrong);
                        quiz.musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    return;
                } catch (Exception e) {
                    Log.e("MediaPlayerError", "Error initializing MediaPlayer", e);
                    return;
                }
            }
        }
    }
}
