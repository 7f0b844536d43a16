/*
 * Runs the login and account-creation screen, and skips straight to the home screen when the
 * session already holds a token. Otherwise it asks the server for a challenge token through
 * ApiClient.acceso. The user must drag a SeekBar to at least 95 within the minimum time margins
 * the server sends. The credentials then go to entrar or registrar along with the challenge and
 * the measured slide time. prepararReto, the SeekBar listener and reiniciarDesliz share the
 * challenge and gesture fields, and every change ends in actualizarBoton, which recomputes whether
 * the submit button is enabled.
 */
package gt.skynet.dailystories

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import gt.skynet.dailystories.databinding.ActivityLoginBinding
import org.json.JSONObject
import kotlin.math.max

class LoginActivity : AppCompatActivity() {

    private lateinit var ui: ActivityLoginBinding
    private lateinit var sesion: Sesion

    /**
     * True while the screen is in account-creation mode, which shows the name and confirmation
     * fields and routes submission to registrar.
     */
    private var creando = false
    /**
     * Challenge token from the server; null blocks the submit button. retoEn is the
     * elapsed-realtime moment it arrived, or 0 if none has arrived yet.
     */
    private var reto: String? = null
    private var retoEn = 0L

    // Estado del gesto de deslizar y márgenes mínimos (en ms) que debe
    // cumplir antes de darse por completado.
    private var inicioSlide = 0L
    private var deslizado = false
    /**
     * Time in ms sent to the server with the credentials, never below minSlide once the gesture is
     * confirmed.
     */
    private var slideMs = 0
    private var minSlide = 400
    private var minPagina = 800

    /**
     * Runs either at once or after a postDelayed wait. It rechecks progress, reto and inicioSlide
     * because during the wait the bar may have been released short, a new challenge requested or
     * the gesture reset. The ui check covers the path where onCreate returned before inflating the
     * layout.
     */
    private val confirmarDesliz = Runnable {
        if (!::ui.isInitialized) return@Runnable
        if (ui.deslizar.progress >= 95 && reto != null && inicioSlide != 0L) {
            deslizado = true
            slideMs = (SystemClock.elapsedRealtime() - inicioSlide)
                .toInt().coerceAtLeast(minSlide)
            ui.deslizaTexto.text = getString(R.string.desliza_listo)
            actualizarBoton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sesion = Sesion(this)
        // Returning here leaves ui uninitialized, which is why the Runnable above checks it.
        if (!sesion.token.isNullOrBlank()) {
            abrirInicio()
            return
        }
        ui = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(ui.root)

        if (sesion.correo.isNotBlank()) ui.correo.setText(sesion.correo)
        ui.motor.setText(sesion.motor)

        ui.verClave.setOnClickListener { alternarClave() }

        // Tapping the server label shows or hides the field for editing the server address.
        ui.servidor.setOnClickListener {
            ui.motor.visibility =
                if (ui.motor.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        ui.deslizar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(b: SeekBar?, p: Int, fromUser: Boolean) {
                // La cuenta arranca con el primer avance hecho por el usuario.
                if (fromUser && inicioSlide == 0L && p > 0) {
                    inicioSlide = SystemClock.elapsedRealtime()
                }
            }

            override fun onStartTrackingTouch(b: SeekBar?) {
                if (inicioSlide == 0L) inicioSlide = SystemClock.elapsedRealtime()
            }

            override fun onStopTrackingTouch(b: SeekBar?) {
                val barra = b ?: return
                // Drops any pending confirmation from an earlier release so that only this release
                // decides the outcome.
                barra.removeCallbacks(confirmarDesliz)
                if (barra.progress >= 95 && reto != null) {
                    // Si no se registró el inicio del gesto, se toma el momento actual.
                    if (inicioSlide == 0L) inicioSlide = SystemClock.elapsedRealtime()
                    val ahoraMs = SystemClock.elapsedRealtime()
                    val medido = (ahoraMs - inicioSlide).toInt().coerceAtLeast(1)
                    // Time since the challenge arrived; with no arrival time recorded it counts as
                    // 0, so the full minPagina must still pass.
                    val pagina = if (retoEn == 0L) 0 else (ahoraMs - retoEn).toInt()
                    // Example: minSlide 400, minPagina 800, a 300 ms gesture and 600 ms since the
                    // challenge give max(100, 200) = 200 ms to wait.
                    val falta = max(max(0, minSlide - medido), max(0, minPagina - pagina))
                    if (falta > 0) {
                        // Demasiado rápido: se confirma solo al cumplirse el margen.
                        deslizado = false
                        ui.deslizaTexto.text = getString(R.string.desliza_manten)
                        barra.postDelayed(confirmarDesliz, falta.toLong())
                    } else {
                        confirmarDesliz.run()
                    }
                } else {
                    // Releasing short of 95, or without a challenge, sends the bar back to zero
                    // and clears the gesture.
                    reiniciarDesliz()
                }
                actualizarBoton()
            }
        })

        // Each text edit recomputes the button state.
        ui.correo.doAfterTextChanged { actualizarBoton() }
        ui.clave.doAfterTextChanged { actualizarBoton() }
        ui.nombre.doAfterTextChanged { actualizarBoton() }
        ui.confirmar.doAfterTextChanged { actualizarBoton() }

        // Al salir del campo del motor se valida y se pide un reto nuevo.
        ui.motor.setOnFocusChangeListener { _, tieneFoco ->
            if (!tieneFoco) prepararReto()
        }

        // Switching mode clears both password fields and requests a fresh challenge, which also
        // resets the slider.
        ui.cambiarModo.setOnClickListener {
            creando = !creando
            ui.clave.text?.clear()
            ui.confirmar.text?.clear()
            aplicarModo()
            prepararReto()
        }

        ui.entrar.setOnClickListener { entrar() }

        aplicarModo()
        prepararReto()
    }

    private fun alternarClave() {
        // ocultar is true when the password is currently masked, so the click reveals it. Both
        // password fields always share the same method.
        val ocultar = ui.clave.transformationMethod is PasswordTransformationMethod
        val metodo: TransformationMethod = if (ocultar) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
        ui.clave.transformationMethod = metodo
        ui.confirmar.transformationMethod = metodo
        ui.verClave.text = getString(if (ocultar) R.string.ocultar_clave else R.string.ver_clave)
        // Puts the cursor at the end of the password after the display method changes.
        ui.clave.setSelection(ui.clave.text?.length ?: 0)
    }

    private fun aplicarModo() {
        val v = if (creando) View.VISIBLE else View.GONE
        ui.nombreEtiqueta.visibility = v
        ui.nombre.visibility = v
        ui.confirmarEtiqueta.visibility = v
        ui.confirmar.visibility = v
        ui.entrar.text = getString(if (creando) R.string.crear_cuenta else R.string.entrar)
        ui.cambiarModo.text = getString(if (creando) R.string.ir_ingreso else R.string.ir_registro)
    }

    /**
     * Validates the server address with Sesion.motorAceptado. On rejection it clears the challenge
     * and shows an error that differs between debug and release builds. On acceptance it stores
     * the accepted form, resets the slider and requests a new challenge.
     */
    private fun prepararReto() {
        val motorValido = Sesion.motorAceptado(ui.motor.text.toString())
        if (motorValido == null) {
            reto = null
            ui.error.text = if (BuildConfig.DEBUG) {
                getString(R.string.solo_red_local)
            } else {
                getString(R.string.solo_https)
            }
            actualizarBoton()
            return
        }
        sesion.motor = motorValido
        ui.motor.setText(motorValido)
        reiniciarDesliz()
        ui.error.text = ""
        // The callback is switched to the UI thread before touching views. A blank or missing
        // token counts as failure. Missing margins default to 400 and 800 ms, and negative ones
        // are raised to 0.
        ApiClient(sesion).acceso { data, error ->
            runOnUiThread {
                if (error == null && data != null) {
                    reto = data.optString("token").ifBlank { null }
                    // Los márgenes mínimos los fija el servidor.
                    minSlide = data.optInt("min_slide_ms", 400).coerceAtLeast(0)
                    minPagina = data.optInt("min_pagina_ms", 800).coerceAtLeast(0)
                    retoEn = SystemClock.elapsedRealtime()
                    if (reto == null) ui.error.text = "No se pudo preparar el ingreso"
                } else {
                    reto = null
                    ui.error.text = error ?: "No se pudo preparar el ingreso"
                }
                actualizarBoton()
            }
        }
    }

    /**
     * Clears any pending confirmation and all gesture state so the next gesture is timed from
     * scratch.
     */
    private fun reiniciarDesliz() {
        if (::ui.isInitialized) ui.deslizar.removeCallbacks(confirmarDesliz)
        deslizado = false
        inicioSlide = 0L
        slideMs = 0
        ui.deslizar.progress = 0
        ui.deslizaTexto.text = getString(R.string.desliza)
    }

    /**
     * The confirmation field is required only in creation mode.
     */
    private fun actualizarBoton() {
        ui.entrar.isEnabled = deslizado &&
            reto != null &&
            ui.correo.text.toString().isNotBlank() &&
            ui.clave.text.toString().isNotBlank() &&
            (!creando || ui.confirmar.text.toString().isNotBlank()) &&
            Sesion.motorAceptado(ui.motor.text.toString()) != null
    }

    /**
     * Repeats the button's checks, then rejects mismatched passwords locally in creation mode
     * before any request is sent.
     */
    private fun entrar() {
        val correo = ui.correo.text.toString().trim()
        val clave = ui.clave.text.toString()
        val motor = Sesion.motorAceptado(ui.motor.text.toString())
        val tokenReto = reto
        val confirmar = ui.confirmar.text.toString()
        if (motor == null || tokenReto == null || !deslizado || correo.isBlank() || clave.isBlank()) {
            ui.error.text = "Completa el correo, la clave y desliza hasta el final."
            return
        }
        if (creando && clave != confirmar) {
            ui.error.text = "Las dos claves no coinciden"
            return
        }

        sesion.motor = motor
        // Disabled while the request is in flight so a second tap cannot resubmit.
        ui.entrar.isEnabled = false
        ui.error.text = ""

        // Shared callback for login and registration. It always clears the password fields. On
        // success it stores email, name and token and leaves the screen. On failure it requests a
        // new challenge first, because prepararReto blanks the error text, and only then shows the
        // error.
        val accion: (JSONObject?, String?) -> Unit = { data, error ->
            runOnUiThread {
                ui.clave.text?.clear()
                ui.confirmar.text?.clear()
                if (error == null && data != null) {
                    sesion.correo = correo
                    sesion.nombre = data.optString("nombre")
                    sesion.token = data.getString("token")
                    abrirInicio()
                } else {
                    prepararReto()
                    ui.error.text = error ?: "No se pudo entrar"
                }
            }
        }
        val api = ApiClient(sesion)
        if (creando) {
            api.registrar(
                ui.nombre.text.toString(),
                correo,
                clave,
                confirmar,
                tokenReto,
                slideMs,
                accion,
            )
        } else {
            api.entrar(correo, clave, tokenReto, slideMs, accion)
        }
    }

    private fun abrirInicio() {
        startActivity(Intent(this, InicioActivity::class.java))
        // Finishing removes the login screen, so Back from the home screen does not return to it.
        finish()
    }
}
