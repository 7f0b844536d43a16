/*
 * Shows the user's home screen, built from a list of functions that the API client fetches with
 * the stored session. onCreate sends the user back to login when no token is stored; otherwise it
 * creates the API client and the view binding. Each onResume calls cargar, which requests the data
 * and switches to the UI thread. Errors that look like an expired session clear the session and go
 * to login, and other errors are shown on screen. pintar then refreshes the greeting and the
 * licence line and rebuilds one card per function, and tapping a card opens a screen chosen by its
 * "tipo".
 */
package gt.skynet.dailystories

import android.content.Intent
import android.os.Bundle
import android.view.View
import gt.skynet.dailystories.databinding.ActivityInicioBinding
import gt.skynet.dailystories.databinding.ItemFuncionBinding
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/**
 * Pantalla principal: la lista de funciones del usuario. Se la pide al
 * motor con su token.
 */
class InicioActivity : AppCompatActivity() {

    private lateinit var sesion: Sesion
    private lateinit var api: ApiClient
    private lateinit var ui: ActivityInicioBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sesion = Sesion(this)
        // Without a token, api and ui are never initialised, so the method must return right after
        // leaving.
        if (sesion.token.isNullOrBlank()) {
            volverAlIngreso()
            return
        }
        api = ApiClient(sesion)
        ui = ActivityInicioBinding.inflate(layoutInflater)
        setContentView(ui.root)

        if (sesion.nombre.isNotBlank()) ui.saludo.text = "Hola, ${sesion.nombre}"
        ui.salir.setOnClickListener { sesion.cerrar(); volverAlIngreso() }
    }

    override fun onResume() {
        super.onResume()
        // This guard is what keeps onResume from touching the uninitialised api and ui when
        // onCreate bailed out.
        if (sesion.token.isNullOrBlank()) return
        cargar()
    }

    private fun cargar() {
        // Clears the previous message so that an old error does not stay up after a reload that
        // succeeds.
        ui.error.text = ""
        api.funciones { data, error ->
            runOnUiThread {
                // A null data with a null error also lands here and shows "Sin conexión", because
                // sesionVencida(null) is false.
                if (error != null || data == null) {
                    // Con la sesión vencida se vuelve a la pantalla de ingreso.
                    if (error.sesionVencida()) {
                        sesion.cerrar()
                        volverAlIngreso()
                    } else {
                        ui.error.text = error ?: "Sin conexión"
                    }
                    return@runOnUiThread
                }
                pintar(data)
            }
        }
    }

    private fun pintar(data: JSONObject) {
        // The name from the server wins and is saved; a blank one falls back to the stored name.
        val nombre = data.optString("nombre").ifBlank { sesion.nombre }
        if (nombre.isNotBlank()) {
            sesion.nombre = nombre
            ui.saludo.text = "Hola, $nombre"
        }

        // When the response has no "licencia" object, the licence text keeps whatever it showed
        // before.
        data.optJSONObject("licencia")?.let { lic ->
            val hasta = lic.optString("hasta").fechaCorta()
            val plan = lic.optString("plan").ifBlank { "Licencia" }
            ui.licencia.text = if (lic.optBoolean("activa")) "$plan · hasta $hasta"
                else "La licencia ya venció"
        }

        // Old cards are removed before the emptiness check, so an empty reply leaves no stale
        // cards behind.
        ui.lista.removeAllViews()
        val funciones = data.optJSONArray("funciones")
        if (funciones == null || funciones.length() == 0) {
            ui.error.text = getString(R.string.sin_funciones)
            return
        }
        for (i in 0 until funciones.length()) {
            val f = funciones.getJSONObject(i)
            val tarjeta = ItemFuncionBinding.inflate(layoutInflater, ui.lista, false)
            // The numbering is 1-based, so the first card shows "1".
            tarjeta.indice.text = (i + 1).toString()
            tarjeta.titulo.text = f.optString("titulo")
            tarjeta.detalle.text = f.optString("detalle")
            // Blank parts are dropped, so "Práctica" with an empty "avance" yields just
            // "Práctica"; if both are blank, the line is hidden.
            val meta = listOf(f.optString("tipo_texto"), f.optString("avance"))
                .filter { it.isNotBlank() }.joinToString(" · ")
            tarjeta.meta.text = meta
            tarjeta.meta.visibility = if (meta.isBlank()) View.GONE else View.VISIBLE
            tarjeta.tarjeta.setOnClickListener { abrir(f) }
            ui.lista.addView(tarjeta.root)
        }
    }

    /** Abre la pantalla de la función según su tipo. */
    private fun abrir(f: JSONObject) {
        // optInt gives 0 when "id" is missing.
        val id = f.optInt("id")
        when (f.optString("tipo")) {
            "practica", "conversacion" -> startActivity(
                Intent(this, PracticaActivity::class.java).putExtra("funcion_id", id))
            "vocabulario" -> startActivity(
                Intent(this, VocabularioActivity::class.java).putExtra("funcion_id", id))
            else -> ui.error.text = getString(R.string.funcion_nueva)
        }
    }

    private fun String.fechaCorta(): String {  // "aaaa-mm-dd" -> "d mes aaaa"
        val p = split("-")
        if (p.size != 3) return this
        val meses = listOf("ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep",
            "oct", "nov", "dic")
        // A month that is not a number, or is outside 1..12, returns the text unchanged; month 3
        // maps to "mar".
        val mes = meses.getOrNull((p[1].toIntOrNull() ?: return this) - 1) ?: return this
        return "${p[2].toIntOrNull() ?: return this} $mes ${p[0]}"
    }

    /** Indica si el error del motor es de sesión vencida. */
    private fun String?.sesionVencida(): Boolean =
        this == "Entra de nuevo" || this?.contains("sesión", ignoreCase = true) == true

    /**
     * finish removes this screen, so Back does not return to it after leaving.
     */
    private fun volverAlIngreso() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
