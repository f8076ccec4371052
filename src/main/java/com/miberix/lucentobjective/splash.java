package com.miberix.lucentobjective;

import settings.Preferences;

import app.quiz.DeferredTask;
import app.quiz.RunnableTask;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class splash extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public Handler handler;
    public RunnableTask task;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Apply the theme BEFORE the super call
        Preferences.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Hide the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Create an instance for the Handler and Runnable
        handler = new Handler();
        task = new RunnableTask(this, DEFAULT_CODE);
        Handler handler2 = new Handler();
        Runnable task2 = new DeferredTask(this, DEFAULT_CODE);
        // This 2000 ms task is on a separate handler that onPause never clears, so it fires after
        // 2 seconds even if the screen is paused.
        handler2.postDelayed(task2, 2000);
    }

    @Override
    public final void onPause() {
        // Remove the Runnable callbacks set in the Handler.
        super.onPause();
        // removeCallbacks only drops a post that has not run yet.
        handler.removeCallbacks(task);
    }

//Called when the activity is resumed or after a new activity closes
    @Override
    public final void onResume() {
        super.onResume();
        // Post the Runnable in the handler, i.e place its callback method on the Schedule for the handler (UI thread).
        handler.post(task);
    }
}
