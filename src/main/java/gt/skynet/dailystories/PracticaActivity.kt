package gt.skynet.dailystories

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import gt.skynet.dailystories.databinding.ActivityPracticaBinding

import org.json.JSONObject
import java.util.Locale

/** Práctica o conversación: un personaje en un lugar pregunta,
 *  el usuario responde escribiendo o dictando y el motor corrige. */
class PracticaActivity : AppCompatActivity(), TextToSpeech.OnInitListener {
    private lateinit var ui: ActivityPracticaBinding
    private lateinit var api: ApiClient
    private lateinit var sesion: Sesion
    private var funcionId = 0
    private var voz: TextToSpeech? = null
    private var vozLista = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sesion = Sesion(this)
        if (sesion.token.isNullOrBlank()) { finish(); return }
        funcionId = intent.getIntExtra("funcion_id", 0)
        api = ApiClient(sesion)
        ui = ActivityPracticaBinding.inflate(layoutInflater)
        setContentView(ui.root)
        voz = TextToSpeech(this, this)
        if (sesion.nombre.isNotBlank()) ui.saludo.text = "Hola, ${sesion.nombre}"
        ui.escuchar.setOnClickListener { decir(ui.pregunta.text.toString()) }
        ui.hablar.setOnClickListener { dictar() }
        ui.enviar.setOnClickListener {
            val respuesta = ui.respuesta.text.toString().trim()
            if (respuesta.isNotBlank()) practicar(respuesta)
        }
        ui.salir.setOnClickListener { finish() }
        practicar(null)
    }

    override fun onInit(status: Int) {
        val idioma = voz?.setLanguage(Locale.US)
        vozLista = status == TextToSpeech.SUCCESS && idioma != null &&
            idioma != TextToSpeech.LANG_MISSING_DATA && idioma != TextToSpeech.LANG_NOT_SUPPORTED
        voz?.setSpeechRate(0.92f)
        if (!vozLista) runOnUiThread { ui.correccion.text = getString(R.string.sin_ingles) }
    }

    /** Sin respuesta pide el paso actual; con ella, la corrección y el paso siguiente. */
    private fun practicar(respuesta: String?) {
        api.practicar(funcionId, respuesta) { data, error ->
            runOnUiThread {
                if (error != null || data == null) { ui.correccion.text = error ?: "Sin conexión"; return@runOnUiThread }
                mostrar(data)
            }
        }
    }

    private fun mostrar(data: JSONObject) {
        ui.titulo.text = data.optString("titulo")
        ui.lugar.text = data.optString("lugar")
        ui.pregunta.text = data.optString("pregunta")
        ui.pista.text = data.optString("pista")
        val palabras = data.optJSONArray("palabras")
        ui.palabras.text = (0 until (palabras?.length() ?: 0)).joinToString(" · ") { palabras!!.optString(it) }
        val paso = data.optInt("paso")
        val pasos = data.optInt("pasos")
        ui.progreso.text = getString(R.string.pasos, paso, pasos)
        ui.avance.max = pasos
        ui.avance.progress = paso
        ui.racha.text = "Racha: ${data.optInt("racha")} días"
        data.optJSONObject("licencia")?.let { lic ->
            ui.licencia.text = if (lic.optBoolean("activa")) lic.optString("plan") else "La licencia ya venció"
        }
        if (!data.has("correcta")) return
        val correcta = data.optBoolean("correcta")
        ui.correccion.text = data.optString("correccion")
        ui.correccion.setTextColor(ContextCompat.getColor(this, if (correcta) R.color.ok else R.color.mal))
        ui.modelo.text = data.optString("modelo")
        if (correcta) ui.respuesta.text?.clear()
    }

    private fun decir(linea: String) {
        val motor = voz
        if (!vozLista || motor == null || linea.isBlank()) return
        motor.speak(linea, TextToSpeech.QUEUE_FLUSH, null, "pregunta")
    }

    /** El dictado del teléfono, en inglés de EE. UU.; el primer resultado va a la respuesta. */
    private fun dictar() {
        val pedido = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
        try {
            startActivityForResult(pedido, DICTADO)
            ui.hablar.text = getString(R.string.escuchando)
        } catch (e: ActivityNotFoundException) {
            ui.correccion.text = getString(R.string.sin_voz)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != DICTADO) return
        ui.hablar.text = getString(R.string.hablar)
        val dicho = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (resultCode == RESULT_OK && dicho != null) ui.respuesta.setText(dicho)
    }

    override fun onDestroy() {
        voz?.stop(); voz?.shutdown()
        super.onDestroy()
    }

    private companion object {
        const val DICTADO = 1
    }
}
