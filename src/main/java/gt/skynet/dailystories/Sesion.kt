/*
 * Holds the session values in encrypted shared preferences that are opened when the object is
 * built. Each property reads or writes its key directly, and writes go through apply without
 * waiting. The first time, the token and server address are copied from the older plain
 * preferences. cerrar clears only the token and name, so the email and server stay. motorAceptado
 * checks a server address before it is used.
 */
package gt.skynet.dailystories

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * La sesión del usuario: su token y sus datos. Va cifrada en el almacén
 * seguro del teléfono.
 */
class Sesion(context: Context) {
    private val app = context.applicationContext
    /**
     * Because abrir runs during construction, every new Sesion builds the master key and repeats
     * the migration check.
     */
    private val seguras: SharedPreferences = abrir()

    var token: String?
        get() = seguras.getString("token", null)
        set(v) = seguras.edit().putString("token", v).apply()

    var correo: String
        get() = seguras.getString("correo", "") ?: ""
        set(v) = seguras.edit().putString("correo", v.trim()).apply()

    var nombre: String
        get() = seguras.getString("nombre", "") ?: ""
        set(v) = seguras.edit().putString("nombre", v.trim()).apply()

    var motor: String
        get() = seguras.getString("motor", null) ?: BuildConfig.API_BASE_URL
        set(v) = seguras.edit().putString("motor", v.trim().trimEnd('/')).apply()

    /** Borra el token y el nombre guardados. */
    fun cerrar() = seguras.edit().remove("token").remove("nombre").apply()

    private fun abrir(): SharedPreferences {
        val llave = MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val segura = EncryptedSharedPreferences.create(
            app, "dailystories_segura", llave,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
        // Una sola vez: pasa lo que quedó en el almacén en claro.
        val viejas = app.getSharedPreferences("dailystories", Context.MODE_PRIVATE)
        // The flag lives in the old file; once it is set, later openings skip the copy.
        if (!viejas.getBoolean("migrado", false)) {
            viejas.getString("token", null)?.let { segura.edit().putString("token", it).apply() }
            viejas.getString("motor", null)?.let { segura.edit().putString("motor", it).apply() }
            // Only the token is removed from the plain file, and the flag is set even when nothing
            // was copied.
            viejas.edit().remove("token").putBoolean("migrado", true).apply()
        }
        return segura
    }

    companion object {
        /** Devuelve la dirección del motor si se acepta, o null; http solo en depuración. */
        fun motorAceptado(raw: String): String? {
            val limpio = raw.trim().trimEnd('/')
            val uri = Uri.parse(limpio)
            val esquema = uri.scheme?.lowercase() ?: return null
            val host = uri.host?.lowercase() ?: return null
            // Addresses that carry user info are refused.
            if (uri.userInfo?.isNotBlank() == true) return null
            // https is accepted for any host that parsed.
            if (esquema == "https") return limpio
            // Plain http is considered only in debug builds, and takeIf returns null when the host
            // checks fail.
            if (esquema == "http" && BuildConfig.DEBUG) return limpio.takeIf {
                host == "localhost" || host == "10.0.2.2" || host == ""
                    || host.startsWith("") || host.startsWith("10.")
                    || host.matches(Regex(""))
            }
            return null
        }
    }
}
