package gt.skynet.dailystories

import android.content.Context
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IngresoTest : PruebaConMotor() {

    private fun abrir() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.escribir(id: Int, texto: String) = vista<EditText>(id).setText(texto)

    /** El gesto del usuario sobre la barra, soltada en [hasta]. */
    private fun LoginActivity.soltarEn(hasta: Int) {
        val barra = vista<SeekBar>(R.id.deslizar)
        val oyente = shadowOf(barra).onSeekBarChangeListener
        oyente.onStartTrackingTouch(barra)
        barra.progress = hasta
        oyente.onProgressChanged(barra, hasta, true)
        oyente.onStopTrackingTouch(barra)
    }

    /** Desliza hasta el final en cuanto llega el reto y espera los márgenes del motor. */
    private fun LoginActivity.deslizar() {
        esperar { soltarEn(100); texto(R.id.deslizaTexto) == getString(R.string.desliza_manten) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun LoginActivity.entrarHabilitado() = vista<View>(R.id.entrar).isEnabled

    @Test
    fun arrancaEnElIngreso() {
        val lanzar = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, lanzar.component!!.className)
        val a = Robolectric.buildActivity(LoginActivity::class.java, lanzar).setup().get()
        assertEquals(View.VISIBLE, a.vista<View>(R.id.correo).visibility)
        assertEquals(View.GONE, a.vista<View>(R.id.nombre).visibility)
        assertFalse(a.entrarHabilitado())
        esperar { pedidosA("/api/acceso").isNotEmpty() }
    }

    @Test
    fun conSesionGuardadaVaDirectoAlInicio() {
        sesion.token = "t1"
        val a = abrir()
        assertEquals(InicioActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun pasaLaSesionEnClaroAlAlmacenCifradoUnaVez() {
        val viejas = app.getSharedPreferences("dailystories", Context.MODE_PRIVATE)
        viejas.edit().putString("token", "viejo").putString("motor", "http://127.0.0.1:1")
            .putBoolean("migrado", false).commit()
        val migrada = Sesion(app)
        assertEquals("viejo", migrada.token)
        assertEquals("http://127.0.0.1:1", migrada.motor)
        assertNull(viejas.getString("token", null))
        migrada.token = "nuevo"
        viejas.edit().putString("token", "otro").commit()
        assertEquals("nuevo", Sesion(app).token)
    }

    @Test
    fun entrarGuardaElTokenYAbreElInicio() {
        responder("/api/entrar", """{"token":"t9","nombre":"Ana"}""")
        val a = abrir()
        a.escribir(R.id.correo, " ana@x.gt ")
        a.escribir(R.id.clave, "secreta")
        a.deslizar()
        a.vista<View>(R.id.entrar).performClick()
        esperar { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(InicioActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals("t9", sesion.token)
        assertEquals("Ana", sesion.nombre)
        assertEquals("ana@x.gt", sesion.correo)
        val cuerpo = JSONObject(pedidosA("/api/entrar").single().substringAfter("/api/entrar "))
        assertEquals("ana@x.gt", cuerpo.getString("correo"))
        assertEquals("secreta", cuerpo.getString("clave"))
        assertEquals("r1", cuerpo.getString("reto"))
        assertTrue(cuerpo.getInt("slide_ms") >= 400)
    }

    @Test
    fun unIngresoRechazadoMuestraElErrorYPideOtroReto() {
        responder("/api/entrar", """{"error":"Correo o clave incorrectos"}""", 401)
        val a = abrir()
        a.escribir(R.id.correo, "ana@x.gt")
        a.escribir(R.id.clave, "mala")
        a.deslizar()
        a.vista<View>(R.id.entrar).performClick()
        esperar { a.texto(R.id.error) == "Correo o clave incorrectos" }
        assertEquals("", a.texto(R.id.clave))
        assertNull(sesion.token)
        esperar { pedidosA("/api/acceso").size == 2 }
        assertFalse(a.entrarHabilitado())
    }

    @Test
    fun crearCuentaRechazaClavesDistintasSinPedirYLuegoRegistra() {
        responder("/api/registrar", """{"token":"t2","nombre":"Beto"}""")
        val a = abrir()
        a.vista<View>(R.id.cambiarModo).performClick()
        assertEquals(View.VISIBLE, a.vista<View>(R.id.confirmar).visibility)
        assertEquals(a.getString(R.string.crear_cuenta), a.texto(R.id.entrar))
        a.escribir(R.id.nombre, "Beto")
        a.escribir(R.id.correo, "beto@x.gt")
        a.escribir(R.id.clave, "uno")
        a.escribir(R.id.confirmar, "dos")
        a.deslizar()
        a.vista<View>(R.id.entrar).performClick()
        assertEquals("Las dos claves no coinciden", a.texto(R.id.error))
        a.escribir(R.id.confirmar, "uno")
        a.vista<View>(R.id.entrar).performClick()
        esperar { shadowOf(a).peekNextStartedActivity() != null }
        val registros = pedidosA("/api/registrar")
        assertEquals(1, registros.size)
        val cuerpo = JSONObject(registros[0].substringAfter("/api/registrar "))
        assertEquals("Beto", cuerpo.getString("nombre"))
        assertEquals("uno", cuerpo.getString("confirmar"))
        assertEquals("t2", sesion.token)
    }

    @Test
    fun servidorMuestraElCampoYValidaLaDireccion() {
        val a = abrir()
        val campo = a.vista<EditText>(R.id.motor)
        a.vista<View>(R.id.servidor).performClick()
        assertEquals(View.VISIBLE, campo.visibility)
        a.vista<View>(R.id.servidor).performClick()
        assertEquals(View.GONE, campo.visibility)

        a.escribir(R.id.correo, "ana@x.gt")
        a.escribir(R.id.clave, "secreta")
        a.deslizar()
        assertTrue(a.entrarHabilitado())
        campo.setText("ftp://x")
        campo.onFocusChangeListener.onFocusChange(campo, false)
        assertEquals(a.getString(R.string.solo_red_local), a.texto(R.id.error))
        assertFalse(a.entrarHabilitado())
        a.soltarEn(100)
        assertEquals(a.getString(R.string.desliza), a.texto(R.id.deslizaTexto))
        assertFalse(a.entrarHabilitado())

        // La barra final de la dirección se quita antes de guardarla y de pedir.
        campo.setText("$direccion/")
        campo.onFocusChangeListener.onFocusChange(campo, false)
        assertEquals(direccion, campo.text.toString())
        assertEquals("", a.texto(R.id.error))
        esperar { pedidosA("/api/acceso").size == 2 }
    }

    @Test
    fun deslizarConfirmaSoloConRetoCamposYTiempo() {
        val a = abrir()
        a.escribir(R.id.correo, "ana@x.gt")
        a.escribir(R.id.clave, "secreta")
        assertFalse(a.entrarHabilitado())
        esperar { a.soltarEn(100); a.texto(R.id.deslizaTexto) == a.getString(R.string.desliza_manten) }
        val reloj = shadowOf(Looper.getMainLooper())
        reloj.idleFor(Duration.ofMillis(500))
        assertEquals(a.getString(R.string.desliza_manten), a.texto(R.id.deslizaTexto))
        assertFalse(a.entrarHabilitado())
        reloj.idleFor(Duration.ofMillis(400))
        assertEquals(a.getString(R.string.desliza_listo), a.texto(R.id.deslizaTexto))
        assertTrue(a.entrarHabilitado())
        a.escribir(R.id.clave, "")
        assertFalse(a.entrarHabilitado())
        a.escribir(R.id.clave, "secreta")
        a.soltarEn(60)
        assertEquals(a.getString(R.string.desliza), a.texto(R.id.deslizaTexto))
        assertEquals(0, a.vista<SeekBar>(R.id.deslizar).progress)
        assertFalse(a.entrarHabilitado())
    }

    @Test
    fun verClaveMuestraYOcultaLasDosClaves() {
        val a = abrir()
        val clave = a.vista<EditText>(R.id.clave)
        val confirmar = a.vista<EditText>(R.id.confirmar)
        assertTrue(clave.transformationMethod is PasswordTransformationMethod)
        a.vista<View>(R.id.verClave).performClick()
        assertTrue(clave.transformationMethod is HideReturnsTransformationMethod)
        assertTrue(confirmar.transformationMethod is HideReturnsTransformationMethod)
        assertEquals(a.getString(R.string.ocultar_clave), a.texto(R.id.verClave))
        a.vista<View>(R.id.verClave).performClick()
        assertTrue(clave.transformationMethod is PasswordTransformationMethod)
        assertTrue(confirmar.transformationMethod is PasswordTransformationMethod)
        assertEquals(a.getString(R.string.ver_clave), a.texto(R.id.verClave))
    }
}
