package gt.skynet.dailystories

import android.speech.tts.TextToSpeech
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class InicioTest : PruebaConMotor() {

    private val funciones = """{"nombre":"Ana","licencia":{"plan":"Plus","activa":true,"hasta":"2026-03-05"},
        "funciones":[{"id":7,"tipo":"vocabulario","titulo":"En el café","tipo_texto":"Vocabulario","avance":""},
        {"id":8,"tipo":"practica","titulo":"Pedir","tipo_texto":"Práctica","avance":"1 de 3"},
        {"id":9,"tipo":"conversacion","titulo":"Aeropuerto","tipo_texto":"Conversación"},
        {"id":10,"tipo":"lectura","titulo":"Historias","tipo_texto":"Lectura"}]}"""

    @Before
    fun conSesion() {
        sesion.token = "t1"
    }

    private fun abrir() = Robolectric.buildActivity(InicioActivity::class.java).setup().get()

    private fun InicioActivity.tarjetas(cuantas: Int): ViewGroup {
        val lista = vista<ViewGroup>(R.id.lista)
        esperar { lista.childCount == cuantas }
        return lista
    }

    @Test
    fun muestraSaludoLicenciaYUnaTarjetaPorFuncion() {
        // La barra final de la dirección se quita al guardarla.
        sesion.motor = "$direccion/"
        responder("/api/funciones", funciones)
        val a = abrir()
        val lista = a.tarjetas(4)
        assertEquals("Hola, Ana", a.texto(R.id.saludo))
        assertEquals("Plus · hasta 5 mar 2026", a.texto(R.id.licencia))
        assertEquals("2", lista.getChildAt(1).findViewById<TextView>(R.id.indice)!!.text)
        assertEquals("Pedir", lista.getChildAt(1).findViewById<TextView>(R.id.titulo)!!.text)
        assertEquals("Práctica · 1 de 3", lista.getChildAt(1).findViewById<TextView>(R.id.meta)!!.text)
        assertEquals("Vocabulario", lista.getChildAt(0).findViewById<TextView>(R.id.meta)!!.text)
        assertEquals("Bearer t1", autorizaciones[0])
    }

    @Test
    fun abreCadaTarjetaSegunSuTipo() {
        responder("/api/funciones", funciones)
        val a = abrir()
        val lista = a.tarjetas(4)
        val abiertas = (0..2).map {
            lista.getChildAt(it).performClick()
            shadowOf(a).nextStartedActivity
        }
        assertEquals(VocabularioActivity::class.java.name, abiertas[0].component!!.className)
        assertEquals(7, abiertas[0].getIntExtra("funcion_id", 0))
        assertEquals(PracticaActivity::class.java.name, abiertas[1].component!!.className)
        assertEquals(8, abiertas[1].getIntExtra("funcion_id", 0))
        assertEquals(PracticaActivity::class.java.name, abiertas[2].component!!.className)
        assertEquals(9, abiertas[2].getIntExtra("funcion_id", 0))
        lista.getChildAt(3).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(a.getString(R.string.funcion_nueva), a.texto(R.id.error))
    }

    @Test
    fun licenciaVencidaYSinFunciones() {
        responder("/api/funciones", """{"licencia":{"plan":"Plus","activa":false,"hasta":"2026-03-05"},"funciones":[]}""")
        val a = abrir()
        esperar { a.texto(R.id.licencia) == "La licencia ya venció" }
        assertEquals(a.getString(R.string.sin_funciones), a.texto(R.id.error))
    }

    @Test
    fun conLaSesionVencidaVuelveAlIngreso() {
        responder("/api/funciones", "{}", 401)
        val a = abrir()
        esperar { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertNull(sesion.token)
    }

    @Test
    fun sinMotorMuestraSinConexion() {
        sesion.motor = "http://127.0.0.1:1"
        val a = abrir()
        esperar { a.texto(R.id.error) == "Sin conexión" }
    }

    @Test
    fun salirBorraElTokenYVuelveAlIngreso() {
        responder("/api/funciones", funciones)
        val a = abrir()
        a.vista<TextView>(R.id.salir).performClick()
        assertNull(sesion.token)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun elVocabularioListaLasPalabrasYDiceLaTocada() {
        responder("/api/funciones", funciones)
        responder("/api/funciones/7", """{"titulo":"En el café","palabras":[{"en":"coffee","es":"café"},{"en":"milk","es":"leche"}]}""")
        val inicio = abrir()
        inicio.tarjetas(4).getChildAt(0).performClick()
        val a = Robolectric.buildActivity(VocabularioActivity::class.java, shadowOf(inicio).nextStartedActivity).setup().get()
        val lista = a.vista<ViewGroup>(R.id.lista)
        esperar { lista.childCount == 2 }
        assertEquals("En el café", a.texto(R.id.titulo))
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val voz = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        voz.onInitListener.onInit(TextToSpeech.SUCCESS)
        lista.getChildAt(1).performClick()
        assertEquals("milk", voz.lastSpokenText)
    }
}
