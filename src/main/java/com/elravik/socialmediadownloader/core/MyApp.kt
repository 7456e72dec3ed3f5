package com.elravik.socialmediadownloader.core

import app.api.AppOpenAdManager
import app.api.AppWarmUp

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listens to both per-activity callbacks and process lifecycle events, so it knows which activity
 * to show the app-open ad over when the app returns to the foreground.
 */
class MyApp : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private var currentActivity: Activity? = null

    private lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate() {
        super.onCreate()
        // Forces the light theme for every activity, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        registerActivityLifecycleCallbacks(this)
        // The warm-up runs on the IO dispatcher, so it does not block the main thread during
        // startup.
        CoroutineScope(Dispatchers.IO).launch(block = AppWarmUp(this@MyApp))


        // Observe the entire app process for lifecycle events
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Initialize the AppOpenAdManager
        appOpenAdManager = AppOpenAdManager()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * The reference is not cleared on stop, so it points at the last activity that started until
     * that activity is destroyed.
     */
    override fun onActivityStarted(activity: Activity) {
        // Track current activity
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * A process-level ON_START fires when the app as a whole becomes visible, not on each activity
     * switch. If no activity has started yet, nothing is shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground
        currentActivity?.let { act ->
            appOpenAdManager.showAdIfAvailable(act)
        }
    }
}
