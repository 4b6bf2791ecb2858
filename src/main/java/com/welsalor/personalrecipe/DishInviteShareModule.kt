/*
 * Shares an invite text through the system chooser, with the app icon as a preview. share runs on
 * the UI thread and renders the launcher icon into a 192×192 PNG in the cache. It exposes that
 * file through the "<package>.invite-share" FileProvider and attaches it as clip data to both the
 * send intent and the chooser.
 */
package com.welsalor.personalrecipe

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri

import androidx.core.content.FileProvider

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

import java.io.File
import java.io.FileOutputStream

class DishInviteShareModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
  override fun getName(): String = "DishInviteShare"

  @ReactMethod
  fun share(message: String, url: String, title: String, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      try {
        val activity = context.currentActivity ?: throw IllegalStateException("No foreground activity for sharing")
        // The same file is overwritten on every share, so this directory holds at most one icon.
        val iconDirectory = File(context.cacheDir, "invite-share").also { it.mkdirs() }
        val iconFile = File(iconDirectory, "app-icon.png")
        val drawable = context.packageManager.getApplicationIcon(context.applicationInfo)
        val bitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888)
        try {
          drawable.setBounds(0, 0, bitmap.width, bitmap.height)
          drawable.draw(Canvas(bitmap))
          FileOutputStream(iconFile).use { output ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
          }
        } finally {
          // Recycling in finally frees the bitmap even when drawing or compression throws.
          bitmap.recycle()
        }

        val iconUri: Uri = FileProvider.getUriForFile(
          context,
          "${context.packageName}.invite-share",
          iconFile,
        )
        // The app icon is attached as clip data so the share sheet can show it as a preview.
        val iconClip = ClipData.newUri(context.contentResolver, title, iconUri)

        val intent = Intent(Intent.ACTION_SEND).apply {
          type = "text/plain"
          putExtra(Intent.EXTRA_TEXT, if (message.isEmpty()) url else "$message\n$url")
          putExtra(Intent.EXTRA_TITLE, title)
          clipData = iconClip
          addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        activity.startActivity(
          Intent.createChooser(intent, null).apply {
            clipData = iconClip
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          },
        )
        // Resolves once the chooser is started, not when the user picks a target.
        promise.resolve(null)
      } catch (error: Exception) {
        promise.reject("INVITE_SHARE_FAILED", error.message, error)
      }
    }
  }
}
