package com.welsalor.personalrecipe

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper

import androidx.core.content.FileProvider

import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.WritableMap

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

// React Native's part, with its own classes: the context that it makes on the application, the foreground
// activity that it resumes, and a PromiseImpl for each call from JavaScript.

data class Rejection(val code: String?, val message: String?)

fun reactContext(activity: Activity?, base: Context = RuntimeEnvironment.getApplication()): BridgeReactContext {
  // Robolectric gives each test new app folders in the same class loader: FileProvider's static cache of
  // their paths starts empty, as in a new app process.
  ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
  return BridgeReactContext(base).apply { activity?.let { onHostResume(it) } }
}

// PromiseImpl hands a rejection to JavaScript in a WritableNativeMap, which needs React Native's device
// libraries; here the code and message are handed on as they are.
fun promise(settle: (Any?) -> Unit): Promise =
  object : PromiseImpl(Callback { settle(it.firstOrNull()) }, null) {
    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) =
      settle(Rejection(code, message))
  }

// Calls a module's method as the bridge does and runs the UI thread's queue; "pending" until it settles.
fun call(method: (Promise) -> Unit): Any? {
  var outcome: Any? = "pending"
  method(promise { outcome = it })
  shadowOf(Looper.getMainLooper()).idle()
  return outcome
}

fun rejectionCode(method: (Promise) -> Unit): String? = (call(method) as Rejection).code

// The device's package installer: an activity of installerPackage that views an APK by content URI.
fun registerInstaller(installerPackage: String) {
  val installer = ComponentName(installerPackage, "$installerPackage.InstallStart")
  val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
  packageManager.addActivityIfNotPresent(installer)
  packageManager.addIntentFilterForActivity(
    installer,
    IntentFilter(Intent.ACTION_VIEW).apply {
      addCategory(Intent.CATEGORY_DEFAULT)
      addDataScheme("content")
      addDataType("application/vnd.android.package-archive")
    },
  )
}
