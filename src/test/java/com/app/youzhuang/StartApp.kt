/*
 * Opens the activity at a fixed 360x640dp xhdpi size with real drawing and waits for three
 * articles and a laid-out window. It then draws the decor view into a bitmap and saves it under
 * target.
 */
package com.app.youzhuang

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The README's start command: the app on the shop API stand-in, with a PNG of what it shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {
    @Test
    fun start() {
        val activity = open()
        waitFor { (activity.find(R.id.rvArticle) as RecyclerView).adapter!!.itemCount == 3 }
        // Width stays zero until the first layout, and createBitmap rejects a zero size.
        waitFor { activity.window.decorView.width > 0 }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target", "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote app/target/screen.png")
    }
}
