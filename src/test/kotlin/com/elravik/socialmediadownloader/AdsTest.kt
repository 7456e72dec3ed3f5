/*
 * Robolectric tests of the ads: a native ad row in the downloads list, and the app-open ad that
 * loads on the first start and shows when the app returns to the foreground. The second test
 * reaches MyApp's private appOpenAdManager by reflection. It first resets androidx.startup and
 * ProcessLifecycleOwner, because both are process-wide and earlier tests in the same JVM leave
 * them set.
 */
package com.elravik.socialmediadownloader

import adapter.NativeAdViewHolder
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.api.AppOpenAdManager
import app.api.AppOpenFullScreenCallback
import com.elravik.socialmediadownloader.TestSupport.app
import com.elravik.socialmediadownloader.TestSupport.shown
import com.elravik.socialmediadownloader.TestSupport.waitFor
import com.elravik.socialmediadownloader.core.MyApp
import com.elravik.socialmediadownloader.ui.fragments.home.HomeFragment
import com.elravik.socialmediadownloader.ui.fragments.videos.videos.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun downloadsListShowsANativeAdRowAfterFifteenVideos() {
        // Fifteen playlist files in Downloads give fifteen video rows, so the ad is expected as
        // the sixteenth item.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        repeat(15) { File(downloads, "clip$it.m3u8").writeText("#EXTM3U\n") }
        val activity = AppStart.launch().get()
        (shown(activity) as HomeFragment).binding.video.performClick()
        AppStart.idle()
        val list = (shown(activity) as VideosFragment).binding!!.recyclerView
        // An itemCount of 16 means 15 videos plus one ad; waitFor polls because paging fills the
        // list asynchronously.
        waitFor("the ad row") { list.adapter!!.itemCount == 16 }
        // The row must be scrolled into view and laid out before findViewHolderForAdapterPosition
        // returns its holder.
        list.scrollToPosition(15)
        AppStart.idle()
        val ad = (list.findViewHolderForAdapterPosition(15) as NativeAdViewHolder).binding
        assertEquals("Ad", ad.adHeadline.text.toString())
        for (empty in listOf(ad.adMedia, ad.adIcon, ad.adStore, ad.layoutYellow, ad.adCallToAction, ad.shimmer))
            assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun appOpenAdLoadsOnFirstForegroundAndShowsOnTheNext() {
        // This must run before launch so that the new app instance starts from a fresh process
        // lifecycle.
        freshProcess()
        val controller = AppStart.launch()
        val manager = MyApp::class.java.getDeclaredField("appOpenAdManager")
            .apply { isAccessible = true }.get(app) as AppOpenAdManager
        val first = manager.appOpenAd
        assertNotNull("loaded on the first start", first)
        // Sending the app to the background and bringing it back is what triggers the loaded ad to
        // show.
        toBackgroundAndBack(controller)
        // The stand-in ad is dismissed as soon as it is shown: a fresh one is then requested.
        assertTrue(first!!.fullScreenContentCallback is AppOpenFullScreenCallback)
        assertFalse(manager.isShowing)
        assertNotNull(manager.appOpenAd)
        // A different instance shows that a new load was requested after the first ad was
        // dismissed.
        assertNotSame(first, manager.appOpenAd)
    }

    private fun toBackgroundAndBack(controller: ActivityController<*>) {
        controller.pause().stop()
        // ProcessLifecycleOwner sends its stop only after a short delay, so the clock is moved
        // forward a second before checking that the state fell to CREATED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        controller.start().resume()
        AppStart.idle()
    }

    /**
     * All tests share one JVM, where androidx.startup keeps the first test's initialisation and ProcessLifecycleOwner
     * its counts: reset both so launch() attaches the process lifecycle to this test's app, as at a process start.
     */
    private fun freshProcess() {
        // Clearing the singleton makes InitializationProvider run its initializers again for this
        // test's application.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        // These values describe a process whose activities have all stopped: none started or
        // resumed, and pause and stop already sent.
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        (owner.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
