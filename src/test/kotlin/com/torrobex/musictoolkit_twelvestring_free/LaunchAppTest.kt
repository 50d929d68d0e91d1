/*
 * Launches the app through its manifest launcher entry and waits for the main menu's rows to get
 * their pictures. It then checks each row's caption against the MenuOptions array and writes a PNG
 * of the whole window under target/screenshots. Native graphics mode makes drawing into the bitmap
 * produce real pixels.
 */
package com.torrobex.musictoolkit_twelvestring_free

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start: launches the app as the launcher does and saves its first screen to target/screenshots. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchAppTest {
    @Test
    fun mainMenuShowsPicturesAndNames() {
        val main = startApp().get()
        val menu = main.findViewById<RecyclerView>(R.id.recyclerViewMain)
        val shown = (0 until menu.childCount).map { menu.getChildAt(it) }
        // Glide loads the pictures on its own threads
        for (i in 0 until 200) {
            // Polls at most 200 times, 10 ms apart with the looper idled each time, about two
            // seconds in all. If a picture never arrives, the check below still fails.
            if (shown.all { it.findViewById<ImageView>(R.id.mainIView).drawable != null }) break
            Thread.sleep(10)
            idle()
        }
        // Only rows laid out on screen are compared, so the expected captions are the first
        // shown.size entries of MenuOptions.
        assertEquals(main.resources.getStringArray(R.array.MenuOptions).take(shown.size),
            shown.map { it.findViewById<TextView>(R.id.mainCardTView).text.toString() })
        shown.forEach { assertEquals(true, it.findViewById<ImageView>(R.id.mainIView).drawable != null) }

        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/main-menu.png")
        // Creates target/screenshots relative to the working directory.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main menu screenshot: ${file.absolutePath}")
    }
}
