/*
 * Checks that DishInviteShareModule.share opens a system chooser around a plain-text ACTION_SEND.
 * The text is the message and link joined by a newline, the title goes in EXTRA_TITLE, and the app
 * icon is attached as a content URI. The test also checks that share rejects when no activity is
 * in the foreground. Each module is built fresh through DishInviteSharePackage, on a context that
 * resumes the given activity, or none for null.
 */
package com.welsalor.personalrecipe

import android.app.Activity
import android.content.Intent

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DishInviteShareModuleTest {
  private fun module(activity: Activity?) =
    DishInviteSharePackage().createNativeModules(reactContext(activity)).single() as DishInviteShareModule

  @Test
  fun shareOpensTheChooserWithTheLinkAndTheIconPreview() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    // null means share resolved without a value, rather than staying "pending" or rejecting.
    assertEquals(null, call { module(activity).share("Join me", "https://example.org/dish/1", "Dinner", it) })

    val chooser = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    @Suppress("DEPRECATION")
    val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SEND, send.action)
    assertEquals("text/plain", send.type)
    assertEquals("Join me\nhttps://example.org/dish/1", send.getStringExtra(Intent.EXTRA_TEXT))
    assertEquals("Dinner", send.getStringExtra(Intent.EXTRA_TITLE))
    // The preview is the first ClipData item, served by the invite-share provider.
    val icon = send.clipData!!.getItemAt(0).uri
    assertEquals("content://com.welsalor.personalrecipe.invite-share/invite_share/app-icon.png", icon.toString())
    val png = activity.contentResolver.openInputStream(icon)!!.use { it.readBytes() }
    // These are the PNG signature's first four bytes; 0x89 is -119 as a signed byte.
    assertArrayEquals(byteArrayOf(-119, 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))
  }

  @Test
  fun shareWithoutAForegroundActivityRejects() {
    // module(null) builds a context with no resumed activity.
    assertEquals("INVITE_SHARE_FAILED", rejectionCode { module(null).share("Join me", "https://example.org/dish/1", "Dinner", it) })
  }
}
