package com.elravik.socialmediadownloader.ui.activites

import callbacks.WindowInsetsHelper

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.findNavController

import com.elravik.socialmediadownloader.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the splash is installed and before setContentView.
        enableEdgeToEdge()

        // From Android 12 the platform splash is used; older versions get the compat
        // implementation.
        val splashScreen = installSplashScreen()
        // The condition is always false, so the splash is dismissed as soon as the first frame is
        // ready.
        splashScreen.setKeepOnScreenCondition { false }
        setContentView(R.layout.activity_main)

        // Setup system UI colors and behavior for devices of different API levels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.navigationBarColor = getColor(R.color.homeColor)
        } else {
            window.navigationBarColor = getColor(R.color.homeColor)
        }

        // Navigation bar icons color adjustment for light backgrounds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            // The controller can be null. In that case the navigation icons keep their default
            // colour.
            if (controller != null) {
                WindowInsetsHelper.setLightAppearance(controller, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
            }
        } else {
            // The light-bar flag is OR-ed into the existing flags, so flags already set stay set.
            val decorView: View = window.decorView
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        window.statusBarColor = getColor(R.color.homeColor)

        // The compat controller picks the variant for the running Android version.
        val insetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)

        insetsControllerCompat.isAppearanceLightStatusBars = true

        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // Navigation setup
        findNavController(R.id.main_nav_host_fragment)

        // Pad the root view by the system bar and keyboard insets
        val root = findViewById<View>(R.id.main)!!
        // Bottom padding is the keyboard height while it shows (that inset already covers the bar
        // below it), else the bar height, which keeps content above the keyboard. The insets are
        // returned unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            v.setPadding(sysBars.left, sysBars.top, sysBars.right, maxOf(ime.bottom, sysBars.bottom))
            insets
        }

        // Immersive fullscreen mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.prepareFullscreen(window)
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                WindowInsetsHelper.applyBarsBehavior(controller)
            }
        } else {
            // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        }

    }


}
