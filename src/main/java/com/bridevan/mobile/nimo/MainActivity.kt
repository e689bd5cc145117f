package com.bridevan.mobile.nimo

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

import expo.modules.ReactActivityDelegateWrapper

import java.util.UUID

/**
 * Activity that hosts the React root view and feeds incoming share intents back into it.
 */
class MainActivity : ReactActivity() {

    /**
     * State from an earlier instance is never restored, so every start begins from a fresh view
     * tree.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // The saved instance state is deliberately not passed on.
        super.onCreate(null)
    }

    override fun onNewIntent(intent: Intent) {
        val intentAction = intent.action

        // Intents without an action are dropped: they neither reach super nor replace the stored
        // intent.
        if (intentAction != null) {
            super.onNewIntent(intent)
            // Stored so that later reads of the activity's intent see this one rather than the
            // launch intent.
            setIntent(intent)

            if (intentAction == Intent.ACTION_SEND) {
                // A share rebuilds the activity so launch options are read again from the new
                // intent.
                recreate()
            }
        }
    }

    /** Returns the name of the main component registered from JavaScript. This is used to schedule rendering of the component. */
    override fun getMainComponentName(): String = "keap"

    /**
     * Returns the instance of the [ReactActivityDelegate]. There the RootView is created and you can specify the
     * renderer you wish to use - the new renderer (Fabric) or the old renderer (Paper).
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate =
        ReactActivityDelegateWrapper(
            this,
            false,
            MainActivityDelegate(this, mainComponentName))

    /** Delegate that hands the launching intent to JavaScript as launch options. */
    class MainActivityDelegate(private val activity: Activity?, mainComponentName: String?) :
        ReactActivityDelegate(activity, mainComponentName) {

        // The intent is nested under "intent" in the launch options.
        override fun getLaunchOptions(): Bundle {

            val bundle = Bundle()
            bundle.putBundle("intent", getIntentAsBundle())

            return bundle
        }

        // With no activity the bundle is empty; extras may be null.
        private fun getIntentAsBundle(): Bundle {
            val bundle = Bundle()

            if (activity != null) {
                val activityIntent = activity.intent

                // A new random id on every call lets each bundle be told apart even when the same
                // intent is read twice.
                bundle.putString("id", UUID.randomUUID().toString())
                bundle.putString("action", activityIntent.action)
                bundle.putString("type", activityIntent.type)
                bundle.putBundle("extras", activityIntent.extras)
            }

            return bundle
        }
    }
}
