/*
 * Checks the extension helpers against fixed inputs: image heights on a screen of known size, date
 * parsing and formatting, and file paths turned into Uris and back through the app.
 */
package com.app.youzhuang

import android.net.Uri
import com.app.youzhuang.extensions.*
import com.app.youzhuang.models.ImageSizes
import java.io.File
import java.util.Locale
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The screen is 720dp wide at mdpi, so it is 720 px wide, and the expected heights below hold only
 * for this size.
 */
@Config(qualifiers = "w720dp-h1280dp-mdpi")
class HelpersTest : AppTest() {
    @Test
    fun heightsFitTheTallestImageToTheScreenWidth() {
        val activity = open()
        val wide = arrayListOf(ImageSizes(500, 300), ImageSizes(1080, 400))
        assertEquals(266, wide.getHeight(activity))
        assertEquals(600, arrayListOf(ImageSizes(360, 400), ImageSizes(720, 400)).getHeight(activity as android.content.Context))
        assertEquals(0, null.getHeight(activity))
    }

    @Test
    fun datesConvert() {
        // The US locale makes month names such as Mar parse the same way on any machine.
        Locale.setDefault(Locale.US)
        assertEquals(1990, "1990-05-17".toDateBirthday("yyyy"))
        assertEquals(0, "May 17".toDateBirthday("yyyy"))
        assertEquals("17.05.1990", "1990-05-17".formatDate("dd.MM.yyyy"))
        assertEquals("", "".formatDate("dd.MM.yyyy"))
        assertEquals("2021-03-25", "Mar 25, 2021".formatServer())
        // The Z marks UTC. Midnight on 2021-03-25 is 18711 days after the epoch, and 18711 ×
        // 86,400,000 ms gives 1616630400000.
        assertEquals(1616630400000, "2021-03-25T00:00:00Z".toDate().time)
        assertEquals("2021.03.25", "2021-03-25 08:00:00".getDateFromString())
        assertEquals("", "2021-03-25".getDateFromString())
        val now = System.currentTimeMillis()
        // toMillisecond keeps only whole seconds, so now is cut to them: 1616630400123 gives
        // 1616630400000.
        assertEquals(now / 1000 * 1000, java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now).toMillisecond())
        assertTrue(isToday(now) && isYesterday(now - 86_400_000) && isToMorrow(now + 86_400_000) && !isToday(now - 86_400_000))
    }

    @Test
    fun pathsAndUrisConvert() {
        val file = File(app.filesDir, "photo.jpg").apply { writeText("jpeg") }
        assertEquals(file.path, app.getFilePath(Uri.fromFile(file)))
        val shared = app.UriFromPath(file.path, BuildConfig.APPLICATION_ID)
        // The content Uri is the provider's authority, then root, then the file's absolute path.
        // Reading it back must reach the same bytes.
        assertEquals("content://com.app.fuyouquan.fileprovider/root" + file.path, shared.toString())
        assertEquals("jpeg", File(app.getFilePath(shared)).readText())
    }
}
