// Stand-in for the phone's hardware keystore ("AndroidKeyStore"), which Robolectric lacks: AES keys kept in memory.
// Registered by the tests and by the start (Arranque), never by the app's own code.
package gt.skynet.dailystories.anfitrion

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AlmacenLlaves {
    private val llaves = HashMap<String, Key>()

    /** Registra el almacén; cada sandbox de Robolectric trae sus propias clases, así que reemplaza al anterior. */
    fun instalar() {
        llaves.clear()
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "Almacén de llaves en memoria") {
            init {
                put("KeyStore.AndroidKeyStore", Almacen::class.java.name)
                put("KeyGenerator.AES", Generador::class.java.name)
            }
        })
    }

    class Almacen : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineContainsAlias(alias: String) = alias in llaves
        override fun engineGetKey(alias: String, password: CharArray?) = llaves[alias]
        override fun engineDeleteEntry(alias: String) { llaves.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(llaves.keys)
        override fun engineSize() = llaves.size
        override fun engineIsKeyEntry(alias: String) = alias in llaves
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            llaves[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    }

    class Generador : KeyGeneratorSpi() {
        private var alias = ""
        private var bits = 256

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            bits = spec.keySize
        }
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize }
        override fun engineGenerateKey(): SecretKey {
            val llave = SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES")
            llaves[alias] = llave
            return llave
        }
    }
}
