/*
 * Provides HMAC-SHA256 hashing, P-256 key generation, ECDH key agreement and AES-CBC encryption
 * and decryption without padding, with every failure returned as an empty array instead of an
 * exception. generatePairKey stores a new key pair in mKeyPair and returns its public point as 64
 * bytes (x then y, 32 bytes each, written by putBuffer). generateShareSecretKey reads the private
 * key and curve parameters from that same pair, so generatePairKey must be called first; otherwise
 * the lateinit access throws, the exception is caught, and the result is empty.
 */
package com.epson.enaclib

import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class FunctionsFromNative {
    fun sample(arg: Int): Int {
        return arg * 12
    }

    /**
     * With no padding, CBC input must be a whole number of 16-byte blocks. Any other length makes
     * doFinal throw IllegalBlockSizeException, which both AES methods turn into an empty array.
     */
    private val TRANSFORMATION = "AES/CBC/NoPadding"
    /**
     * Each createKeyPairByte call replaces this pair, so a later shared secret always uses the
     * most recently exported public key.
     */
    private lateinit var mKeyPair: KeyPair
    /**
     * Byte length of one P-256 coordinate, so the exported public key is 2 * 32 = 64 bytes.
     */
    val DATA_LENGTH = 32

    fun calcHash(password: ByteArray, data: ByteArray?): ByteArray {
        // An empty password is rejected here because SecretKeySpec throws IllegalArgumentException
        // for an empty key.
        if (password.isEmpty()) return ByteArray(0)
        val inputKey: Key = SecretKeySpec(password, "HmacSHA256")
        try {
            val mac: Mac = Mac.getInstance("HmacSHA256")
            mac.init(inputKey)
            // Add data to the HMAC
            return mac.doFinal(data)
        } catch (ignored: NoSuchAlgorithmException) {
        } catch (ignored: InvalidKeyException) {
        } catch (ignored: Exception) {
        }
        return ByteArray(0)
    }

    fun generatePairKey(): ByteArray {
        try {
            val keyPairGen: KeyPairGenerator = KeyPairGenerator.getInstance("EC")
            val genSpec: ECGenParameterSpec = ECGenParameterSpec("secp256r1")
            // Any exception thrown inside the loop, including putBuffer's "key data error", ends
            // generation through the catches below with an empty result.
            while (true) {
                val ret = createKeyPairByte(keyPairGen, genSpec)
                if (!ret.isEmpty()) {
                    return ret
                }
            }
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: InvalidAlgorithmParameterException) {
        } catch (e: IllegalStateException) {

        } catch (e: Exception) {

        }
        return ByteArray(0)
    }

    /**
     * Reinitializes the generator on every call and overwrites mKeyPair as a side effect.
     */
    private fun createKeyPairByte(keyPairGen: KeyPairGenerator, genSpec: ECGenParameterSpec): ByteArray {
        keyPairGen.initialize(genSpec)
        mKeyPair = keyPairGen.generateKeyPair()
        val ecPublicKey = mKeyPair.public as ECPublicKey
        val point = ecPublicKey.w
        // BigInteger.toByteArray is signed big-endian, so a coordinate can be 33 bytes with a
        // leading 0x00 sign byte, or shorter than 32 when its high bytes are zero. putBuffer
        // brings either form to exactly 32 bytes.
        val x = point.affineX.toByteArray()
        val y = point.affineY.toByteArray()
        val byteBuffer = ByteBuffer.allocate(DATA_LENGTH * 2)
        putBuffer(byteBuffer, x, DATA_LENGTH)
        putBuffer(byteBuffer, y, DATA_LENGTH)
        return byteBuffer.array()
    }

    // Writes binData as a fixed-size field: left-pads with zeros when shorter,
    // strips leading zero bytes when longer.
    fun putBuffer(byteBuffer: ByteBuffer, binData: ByteArray, dataLength: Int) {
        var offset = 0
        var targetLength = binData.size

        // Example for dataLength 32: a 31-byte value writes one 0x00 and then all 31 bytes. A
        // 33-byte value gives offset 1 and writes bytes 1 to 32, provided byte 0 is zero.
        if (binData.size - dataLength < 0) {
            for (i in 0..-(binData.size - dataLength)-1) {
                byteBuffer.put(0x00.toByte())
            }
            targetLength = binData.size
        } else if (binData.size - dataLength > 0) {
            offset = binData.size - dataLength
            targetLength = dataLength
            for (i in 0..offset-1) {
                if (binData[i] != 0x00.toByte()) {
                    // Stripping a non-zero byte would change the number, so the value is refused
                    // instead of being cut.
                    throw RuntimeException("key data error")
                }
            }
        }
        byteBuffer.put(binData, offset, targetLength)
    }

    fun generateShareSecretKey(bytePublicKey: ByteArray): ByteArray {
        try {
            // The input is split in half and each half is read as unsigned (signum 1). A 64-byte
            // key gives x from bytes 0–31 and y from bytes 32–63. With an odd length, the last
            // byte is ignored.
            val x_len = (bytePublicKey.size / 2)
            val x = BigInteger(1, bytePublicKey.copyOfRange(0, x_len))
            val y = BigInteger(1, bytePublicKey.copyOfRange(x_len, x_len*2))

            val point: ECPoint = ECPoint(x, y)
            // The curve parameters come from this object's own key pair, so the peer's point is
            // taken to lie on P-256.
            val params: ECParameterSpec = (mKeyPair.public as ECPublicKey).getParams()
            val ecPublicKey: ECPublicKeySpec  = ECPublicKeySpec(point, params)

            val keyFactory: KeyFactory = KeyFactory.getInstance("EC")
            val applSkey: ECPublicKey  = keyFactory.generatePublic(ecPublicKey) as ECPublicKey

            val sharedSecret: KeyAgreement  = KeyAgreement.getInstance("ECDH")
            sharedSecret.init(mKeyPair.private)
            sharedSecret.doPhase(applSkey, true)

            // For P-256, ECDH gives the shared point's x-coordinate, 32 bytes.
            return sharedSecret.generateSecret() ?: return ByteArray(0)

        } catch (e: NoSuchAlgorithmException) {
        } catch (e: InvalidKeySpecException) {
        } catch (e: InvalidKeyException) {
        } catch (e: Exception) {

        }
        return ByteArray(0)
    }

    fun encryptWithAes128(key: ByteArray, orig_data: ByteArray): ByteArray {
        // Only AES-128 keys are accepted. Any other length returns empty before a cipher is
        // created.
        if (key.size != 16) {
            return ByteArray(0)
        }

        try {
            val k = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // No IV is supplied, so the provider creates one for encryption. It is read back
            // afterwards and put in front of the output. Example: 32 bytes of plaintext give 16 IV
            // bytes plus 32 ciphertext bytes, 48 in all.
            cipher.init(Cipher.ENCRYPT_MODE, k)
            val crypted = cipher.doFinal(orig_data)
            val iv = cipher.iv
            val bb = ByteBuffer.allocate(iv.size + crypted.size)
            // Output layout: IV followed by ciphertext
            bb.put(iv).put(crypted)
            return bb.array()
        } catch (ignored: NoSuchAlgorithmException) {
        } catch (ignored: NoSuchPaddingException) {
        } catch (ignored: InvalidKeyException) {
        } catch (ignored: IllegalBlockSizeException) {
        } catch (ignored: BadPaddingException) {
        } catch (ignored: Exception) {
        }
        return ByteArray(0)
    }

    /**
     * Takes the IV separately, so the caller must split the 16-byte prefix from encryptWithAes128
     * output. Key length is not checked here. A null or empty key makes SecretKeySpec throw, and
     * the result is empty.
     */
    fun decryptWithAes128(key: ByteArray?, orig_data: ByteArray?, initVector: ByteArray?): ByteArray {
        try {
            val k = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, k, IvParameterSpec(initVector))
            val crypted = cipher.doFinal(orig_data)
            return crypted
        } catch (ignored: NoSuchAlgorithmException) {
        } catch (ignored: NoSuchPaddingException) {
        } catch (ignored: InvalidKeyException) {
        } catch (ignored: IllegalBlockSizeException) {
        } catch (ignored: BadPaddingException) {
        } catch (ignored: InvalidAlgorithmParameterException) {
        } catch (ignored: Exception) {
        }
        // A failure gives the same empty array as decrypting empty input, so callers cannot tell
        // the two apart.
        return ByteArray(0)
    }

}
