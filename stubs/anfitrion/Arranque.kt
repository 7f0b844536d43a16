// The host's part of the start: runs the app in Robolectric, as a phone would, against the server stand-in
// (stubs/motor.py), and writes what the screen shows to target/arranque.png. Not part of the test run:
// README's start command runs it.
package gt.skynet.dailystories.anfitrion

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import gt.skynet.dailystories.Sesion
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Arranque {
    @Test
    fun arrancar() {
        AlmacenLlaves.instalar()
        val app = RuntimeEnvironment.getApplication()
        Sesion(app).motor = System.getProperty("motor", "http://127.0.0.1:8095")
        val lanzar = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val clase = Class.forName(lanzar.component!!.className) as Class<Activity>
        val pantalla = Robolectric.buildActivity(clase, lanzar).setup().get()
        // Lets the first answer of the server arrive.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val vista = pantalla.window.decorView
        val imagen = Bitmap.createBitmap(vista.width, vista.height, Bitmap.Config.ARGB_8888)
        vista.draw(Canvas(imagen))
        File("target/arranque.png").outputStream().use { imagen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${clase.simpleName} -> target/arranque.png")
    }
}
