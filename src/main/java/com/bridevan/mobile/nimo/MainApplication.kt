/*
 * Builds the process-wide React Native host and starts it when the application is created. The
 * host is wrapped by the Expo wrapper and loads the JavaScript entry module "index" with Hermes,
 * no developer support and the old architecture. It registers the autolinked packages plus several
 * app packages. On creation, native libraries are initialised first, then the instance manager is
 * obtained and passed to Flipper, and finally Expo's lifecycle dispatcher is notified.
 */
package com.bridevan.mobile.nimo

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.webkit.WebView

import androidx.multidex.MultiDexApplication

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.flipper.ReactNativeFlipper
import com.facebook.soloader.SoLoader
import com.fullstory.FS

import com.bridevan.mobile.nimo.modules.RNAppInfoPackage
import com.bridevan.mobile.nimo.modules.RNLinkingPackage
import com.bridevan.mobile.nimo.modules.RNProximitySensorPackage
import com.bridevan.mobile.nimo.modules.RNSplashViewPackage
import com.bridevan.mobile.nimo.modules.callerId.CallerIDPackage
import com.rssignaturecapture.RSSignatureCapturePackage

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper

class MainApplication : MultiDexApplication(), ReactApplication {

    override val reactNativeHost: ReactNativeHost =
            ReactNativeHostWrapper(
                this,
                object : DefaultReactNativeHost(this) {
                    override fun getJSMainModuleName(): String = "index"

                    override fun getUseDeveloperSupport(): Boolean = false

                    override fun getPackages(): MutableList<ReactPackage> {

                        // PackageList returns the autolinked packages as a mutable list, so the
                        // following adds append to it.
                        val packages = PackageList(this).packages
                        // Packages that cannot be autolinked are added manually here.
                        packages.add(RNSplashViewPackage())
                        packages.add(RNAppInfoPackage())
                        packages.add(RNLinkingPackage())
                        packages.add(RNProximitySensorPackage())
                        packages.add(RSSignatureCapturePackage())
                        packages.add(CallerIDPackage())

                        return packages
                    }

                    override val isNewArchEnabled: Boolean = false

                    override val isHermesEnabled: Boolean = true
                })

    override val reactHost: ReactHost
        get() = DefaultReactHost.getDefaultReactHost(this.applicationContext, reactNativeHost)

    override fun onCreate() {
        super.onCreate()
        // Runs before getReactInstanceManager below, so native libraries can be loaded when the
        // React instance is built.
        SoLoader.init(this, false)

        // The flags field is a bitmask, so a nonzero result means the build is debuggable and only
        // then is WebView content inspectable.
        if (0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Obtaining the manager here creates it at app start rather than at the first activity.
        val reactInstanceManager = reactNativeHost.getReactInstanceManager()
        ReactNativeFlipper.initializeFlipper(this, reactInstanceManager)

        ApplicationLifecycleDispatcher.onApplicationCreate(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded after super so Expo modules also receive configuration changes.
        ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
    }

    override fun attachBaseContext(base: Context?) {

        // FS.init is called before super.attachBaseContext.
        FS.init(this, base) // Fullstory init
        super.attachBaseContext(base)
    }
}
