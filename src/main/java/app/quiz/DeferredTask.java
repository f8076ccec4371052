package app.quiz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;

import androidx.activity.i_2;
import androidx.activity.j_2;
import androidx.activity.k_2;
import androidx.emoji2.text.q_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.v_2;

import com.miberix.lucentobjective.R;
import com.miberix.lucentobjective.home;
import com.miberix.lucentobjective.splash;
import com.miberix.lucentobjective.sports_quiz;
import com.miberix.lucentobjective.vividh_quiz;
import com.miberix.lucentobjective.world_geo_one_quiz;
import com.miberix.lucentobjective.world_geo_two_quiz;
import com.miberix.lucentobjective.world_his_quiz;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.ws.RealWebSocket;

import common.EmojiMetadata;
import common.Preferences;
import files.FileHelper;
import fontrequest.FontResult;
import recreation.ActivityRestarter;
import recreation.RecreateCallbacks;
import share.AppShareHelper;
import tasks.PairTask;
import tracing.TraceHelper;
import typeface.TypefaceHelper;

// Runnable that performs one of several deferred tasks on its target, chosen by kind
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each kind casts target to its own type, so a task built with a target of the wrong type
     * throws ClassCastException when run.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int flag = splash.launchFlag;
                // Leave the splash screen for the home screen
                splash splashActivity = (splash) this.target;
                splashActivity.startActivity(new Intent(splashActivity, home.class));
                // Finishing removes the splash screen from the back stack, so pressing back on
                // home does not return to it.
                splashActivity.finish();
                return;
            }
            // Kinds 1 to 5 create their players only while the field is null, so repeat runs reuse
            // them. MediaPlayer.create returns null on failure. The next call then throws and the
            // catch logs it, the field stays null so a later run retries, and any player after it
            // is not attempted.
            case 1: {
                int submitted = sports_quiz.answerSubmitted;
                sports_quiz quiz = (sports_quiz) this.target;
                try {
                    Context applicationContext = quiz.getApplicationContext();
                    if (quiz.correctSound == null) {
                        quiz.correctSound = MediaPlayer.create(applicationContext, R.raw.corect);
                        // STREAM_MUSIC makes the effects follow the media volume.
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
            case 6:
                ((j_2) this.target).invalidateOptionsMenu();
                return;
            case 7: {
                i_2 holder = (i_2) this.target;
                // The stored runnable runs at most once because it is cleared after running. If it
                // throws, it is not cleared.
                Runnable runnable = holder.d;
                if (runnable != null) {
                    runnable.run();
                    holder.d = null;
                    return;
                }
                return;
            }
            case 8:
                k_2.a((k_2) this.target);
                return;
            case 9: {
                q_2 loader = (q_2) this.target;
                // With no callback there is no one to report to, so loading is skipped.
                synchronized (loader.g) {
                    if (loader.o == null) {
                        return;
                    }
                }
                try {
                    FontResult font = loader.c();
                    int result = font.resultCode;
                    if (result == 2) {
                        synchronized (loader.g) {
                        }
                    }
                    // Any result other than 0 is thrown and caught below, so it reaches onFailed
                    // like any other error.
                    if (result != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        int traceLevel = TraceHelper.level;
                        // Every beginSection is closed exactly once. On success, the inner and
                        // outer endSection close them. On error, each level that has begun closes
                        // its own in its catch before rethrowing.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.c;
                        FontResult[] fonts = {font};
                        Typeface typeface = TypefaceHelper.impl.buildTypeface(context, fonts, 0);
                        MappedByteBuffer buffer = FileHelper.mapFile(loader.c, font.uri);
                        // A missing buffer or typeface counts as failure and goes to onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, Preferences.readMetadata(buffer));
                        } catch (Throwable e) {
                            int level = TraceHelper.level;
                            Trace.endSection();
                            throw e;
                        }
                        Trace.endSection();
                    } catch (Throwable e) {
                        int level = TraceHelper.level;
                        Trace.endSection();
                        throw e;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock rather than reused from the first
                    // check, and it is called while the lock is held.
                    synchronized (loader.g) {
                        AppShareHelper callback = loader.o;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // loader.a() follows the callback on both the success and the failure path.
                    loader.a();
                } catch (Throwable th) {
                    synchronized (loader.g) {
                        AppShareHelper callback = loader.o;
                        if (callback != null) {
                            callback.onFailed(th);
                        }
                    }
                    loader.a();
                }
                return;
            }
            case 10: {
                I_2 owner = (I_2) this.target;
                int count = owner.d;
                v_2 registry = owner.j;
                // ON_STOP needs c at zero and f set. This block sets f only together with
                // dispatching ON_PAUSE, when d is zero.
                if (count == 0) {
                    owner.f = true;
                    registry.e(m_2.ON_PAUSE);
                }
                if (owner.c == 0 && owner.f) {
                    registry.e(m_2.ON_STOP);
                    owner.g_2 = true;
                    return;
                }
                return;
            }
            case 11:
                CarouselLayoutManager.d((CarouselLayoutManager) this.target);
                return;
            case 12:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 13:
                RealConnectionPool.a((RealConnectionPool) this.target);
                return;
            case 14:
                RealWebSocket.a((RealWebSocket) this.target);
                return;
            default: {
                Activity activity = (Activity) this.target;
                // An activity that is already finishing is not recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 on, plain recreate is used with no reflection.
                if (sdk >= 28) {
                    Class threadClass = ActivityRestarter.activityThreadClass;
                    activity.recreate();
                    return;
                }
                Class threadClass = ActivityRestarter.activityThreadClass;
                boolean relaunchApi = sdk == 26 || sdk == 27;
                Method relaunch = ActivityRestarter.requestRelaunchMethod;
                // Below 28, the reflective path needs a perform-stop method in either form, and on
                // 26 and 27 the relaunch method as well. Otherwise plain recreate is used.
                if ((!relaunchApi || relaunch != null)
                        && (ActivityRestarter.performStopMethod != null || ActivityRestarter.performStopMethodLegacy != null)) {
                    try {
                        // A null token or main thread falls through to plain recreate.
                        Object token = ActivityRestarter.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRestarter.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                // The callbacks are registered before the recreate starts.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = ActivityRestarter.mainHandler;
                                // Both tasks go to the same handler, so the token task is queued
                                // ahead of the callbacks task. The second one is posted in
                                // finally, so it is queued even when the relaunch throws.
                                handler.post(new PairTask(callbacks, 8, token, false));
                                try {
                                    if (!relaunchApi) {
                                        activity.recreate();
                                    } else {
                                        // This list must match the parameters of the reflected
                                        // method in count and order.
                                        Object[] args = new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE};
                                        relaunch.invoke(activityThread, args);
                                    }
                                } finally {
                                    handler.post(new PairTask(application, 9, callbacks, false));
                                }
                                return;
                            }
                        }
                    } catch (Throwable e) {
                        // Fall back to a plain recreate below
                    }
                }
                // A throw from the relaunch itself also ends here, after the second task has been
                // posted.
                activity.recreate();
                return;
            }
        }
    }
}
