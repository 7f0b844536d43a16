package gt.skynet.dailystories

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PracticaTest : PruebaConMotor() {

    private fun paso(n: Int, pregunta: String, extra: String = "") = """{"titulo":"Pedir","lugar":"Un café",
        "racha":2,"paso":$n,"pasos":3,"pregunta":"$pregunta","pista":"Pide un café","palabras":["coffee","milk"],
        "licencia":{"plan":"Plus","activa":false}$extra}"""

    @Before
    fun conSesion() {
        sesion.token = "t1"
        sesion.nombre = "Ana"
        responder("/api/practica", paso(1, "What would you like?"))
    }

    private fun abrir() = Robolectric.buildActivity(PracticaActivity::class.java,
        Intent(app, PracticaActivity::class.java).putExtra("funcion_id", 8)).setup().get().also { a ->
            esperar { a.texto(R.id.pregunta).isNotEmpty() }
        }

    private fun cuerpo(i: Int) = JSONObject(pedidosA("/api/practica")[i].substringAfter("/api/practica "))

    private fun Activity.responderCon(texto: String) {
        vista<EditText>(R.id.respuesta).setText(texto)
        vista<TextView>(R.id.enviar).performClick()
    }

    @Test
    fun muestraElPasoYCorrigeLaRespuesta() {
        val a = abrir()
        assertEquals("Hola, Ana", a.texto(R.id.saludo))
        assertEquals("Paso 1 de 3", a.texto(R.id.progreso))
        assertEquals(1, a.vista<ProgressBar>(R.id.avance).progress)
        assertEquals("coffee · milk", a.texto(R.id.palabras))
        assertEquals("Racha: 2 días", a.texto(R.id.racha))
        assertEquals("La licencia ya venció", a.texto(R.id.licencia))
        assertFalse(cuerpo(0).has("respuesta"))

        a.responderCon("   ")
        assertEquals(1, pedidosA("/api/practica").size)

        responder("/api/practica", paso(2, "Something to eat?",
            ""","correcta":true,"correccion":"¡Correcto!","modelo":"A coffee with milk, please.""""))
        a.responderCon("Coffee with milk")
        esperar { a.texto(R.id.pregunta) == "Something to eat?" }
        assertEquals("Coffee with milk", cuerpo(1).getString("respuesta"))
        assertEquals(8, cuerpo(1).getInt("funcion_id"))
        assertEquals(a.getColor(R.color.ok), a.vista<TextView>(R.id.correccion).currentTextColor)
        assertEquals("A coffee with milk, please.", a.texto(R.id.modelo))
        assertEquals("", a.texto(R.id.respuesta))

        responder("/api/practica", paso(2, "Something to eat?", ""","correcta":false,"correccion":"Te faltó: bread""""))
        a.responderCon("Tea")
        esperar { a.texto(R.id.correccion) == "Te faltó: bread" }
        assertEquals(a.getColor(R.color.mal), a.vista<TextView>(R.id.correccion).currentTextColor)
        assertEquals("Paso 2 de 3", a.texto(R.id.progreso))
        assertEquals("Tea", a.texto(R.id.respuesta))
    }

    @Test
    fun escucharDiceLaPregunta() {
        val a = abrir()
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val voz = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        voz.onInitListener.onInit(TextToSpeech.SUCCESS)
        a.vista<TextView>(R.id.escuchar).performClick()
        assertEquals("What would you like?", voz.lastSpokenText)
    }

    @Test
    fun elDictadoLlenaLaRespuesta() {
        val a = abrir()
        a.vista<TextView>(R.id.hablar).performClick()
        assertEquals(a.getString(R.string.escuchando), a.texto(R.id.hablar))
        val pedido = shadowOf(a).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, pedido.intent.action)
        assertEquals("en-US", pedido.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        shadowOf(a).receiveResult(pedido.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("coffee with milk", "copy")))
        assertEquals("coffee with milk", a.texto(R.id.respuesta))
        assertEquals(a.getString(R.string.hablar), a.texto(R.id.hablar))

        shadowOf(app).checkActivities(true)
        a.vista<TextView>(R.id.hablar).performClick()
        assertEquals(a.getString(R.string.sin_voz), a.texto(R.id.correccion))
    }
}
