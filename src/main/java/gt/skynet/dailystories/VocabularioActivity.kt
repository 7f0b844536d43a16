/*
 * Shows the vocabulary of one function fetched from the server, with each row speaking its English
 * word aloud when tapped. onCreate needs a session token and a nonzero "funcion_id" extra, then
 * starts the TextToSpeech engine and requests the data. onInit sets vozLista only once a US
 * English voice is usable, and decir ignores taps until then. onDestroy stops and releases the
 * engine.
 */
package gt.skynet.dailystories

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import gt.skynet.dailystories.databinding.ActivityVocabularioBinding

import java.util.Locale

/** Vocabulario de la función: inglés + español, cada palabra pronunciable con
 *  Text-to-Speech (toque = escuchar). */
class VocabularioActivity : AppCompatActivity(), TextToSpeech.OnInitListener {
    private lateinit var ui: ActivityVocabularioBinding
    private lateinit var api: ApiClient
    private lateinit var sesion: Sesion
    private var funcionId = 0
    private var voz: TextToSpeech? = null
    /** El motor TTS ya arrancó y trae voz en inglés — recién entonces el toque dice. */
    private var vozLista = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sesion = Sesion(this)
        funcionId = intent.getIntExtra("funcion_id", 0)
        // Leaving here skips creating ui, api and voz, so onDestroy must cope with voz still being
        // null.
        if (sesion.token.isNullOrBlank() || funcionId == 0) { finish(); return }
        api = ApiClient(sesion)
        ui = ActivityVocabularioBinding.inflate(layoutInflater)
        setContentView(ui.root)
        voz = TextToSpeech(this, this) // el engine se prepara por adelantado: el click nunca lo espera
        ui.volver.setOnClickListener { finish() }
        cargar()
    }

    override fun onInit(status: Int) {
        // True only if the engine started and neither setLanguage result reports missing data or
        // an unsupported language.
        vozLista = status == TextToSpeech.SUCCESS &&
            voz?.setLanguage(Locale.US) != TextToSpeech.LANG_MISSING_DATA &&
            voz?.setLanguage(Locale.US) != TextToSpeech.LANG_NOT_SUPPORTED
        voz?.setSpeechRate(0.92f)
        if (!vozLista) runOnUiThread { ui.error.text = getString(R.string.sin_ingles) }
    }

    private fun cargar() {
        api.abrirFuncion(funcionId) { data, error ->
            runOnUiThread {
                // When both error and data are null, the fixed "Sin conexión" text is shown.
                if (error != null || data == null) { ui.error.text = error ?: "Sin conexión"; return@runOnUiThread }
                ui.titulo.text = data.optString("titulo")
                ui.detalle.text = data.optString("detalle")
                // Clearing first means the list holds only rows built from this response.
                ui.lista.removeAllViews()
                // With no "palabras" array, the title and detail still show but the list stays
                // empty.
                val palabras = data.optJSONArray("palabras") ?: return@runOnUiThread
                for (i in 0 until palabras.length()) {
                    val p = palabras.getJSONObject(i)
                    // optString gives an empty string for a missing key, and decir then ignores
                    // taps on that row.
                    val en = p.optString("en")
                    val es = p.optString("es")
                    val fila = TextView(this).apply {
                        text = "▶  $en   ·   $es"
                        setTextColor(ContextCompat.getColor(context, R.color.texto))
                        textSize = 18f
                        setPadding(dp(16), dp(16), dp(16), dp(16))
                        setBackgroundResource(R.drawable.bg_chip)
                        setOnClickListener { decir(en) }
                    }
                    ui.lista.addView(fila, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = dp(12) })
                }
            }
        }
    }

    /**
     * At density 2.625, dp(12) is 31.5, and toInt truncates it to 31 pixels.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    /** El toque habla la PALABRA sola: nunca antes de que el motor haya arrancado
     *  (y aprendido su voz). */
    private fun decir(linea: String) {
        val motor = voz
        if (!vozLista || motor == null || linea.isBlank()) return
        // QUEUE_FLUSH drops any word still playing, so quick taps speak only the latest one.
        motor.speak(linea, TextToSpeech.QUEUE_FLUSH, null, "palabra")
    }

    override fun onDestroy() {
        // The null-safe calls cover the early finish in onCreate, where voz was never created.
        voz?.stop(); voz?.shutdown()
        super.onDestroy()
    }
}
