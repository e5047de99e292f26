package com.epson.lib.escani2

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/** Socket operations over TLS, used by [FunctionsFromNative].
 */
object TlsConnection {

    private lateinit var socketArray: MutableMap<Int, Socket>
    private lateinit var sslContext: SSLContext
    private lateinit var sslSocketFactory: SSLSocketFactory
    private const val SOTIMEOUT = 2000

    enum class ConstantCode(var code: Int) {
        ESCAN_INVALID_SOCKET(-1),
        ESCAN_SOCKET_SUCCESS(0),
        ESCAN_SOCKET_ERROR(-1),
        ESCAN_SOCKET_TIMEOUT(-2),

        ESCAN_AF_INET(1),
        ESCAN_AF_INET6(2),
        ESCAN_SOCK_STREAM(1),
        ESCAN_SOCK_DGRAM(2),
        ESCAN_PROTOCOL_TCP(1),
        ESCAN_PROTOCOL_UDP(2),
        ESCAN_SHUTDOWN_SEND(1),
        ESCAN_SHUTDOWN_RECV(2),
        ESCAN_SHUTDOWN_BOTH(3),
        ESCAN_USER_CONTINUE(1),
        ESCAN_USER_CANCEL(2),

        EPS_SOCKET_UNSUPPOTED_TLS(-3)
    }

    /** Implementation of the X509TrustManager interface to trust every server.
     */
    init {
        try {
            val trustAllCerts = arrayOf<TrustManager>(
            object : X509TrustManager {
                override fun checkClientTrusted(
                    certs: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun checkServerTrusted(
                    certs: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate>? {
                    return null
                }
            }
            )

            // Get an SSLSocketFactory that trusts all servers
            sslContext = SSLContext.getInstance("TLS")

            // Initialize the SSLContext with the trustAllCerts instance and a secure random source.
            sslContext.init(null, trustAllCerts, SecureRandom())
            sslSocketFactory = sslContext.socketFactory
            socketArray = mutableMapOf()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**  We can do socket creation by calling this method.
     * @param domain  assigns socket domain
     * @param type    assigns socket type
     * @param protocol  assigns socket protocol
     * @return
     *      socket id, or ESCAN_INVALID_SOCKET on failure
     * */
    fun createSocket(domain: Int, type: Int, protocol: Int): Int {

        val returnValue: Int
        try {
            val mSocket = sslSocketFactory.createSocket()
            mSocket.soTimeout = SOTIMEOUT
            returnValue = System.identityHashCode(mSocket)
            this.socketArray.put(returnValue, mSocket)
        } catch (e: Exception) {
            e.printStackTrace()
            return ConstantCode.ESCAN_INVALID_SOCKET.code
        }
        return returnValue
    }

    /**  We can do closing sockets by calling this method.
     * @param sockfd target socket
     * @return  Socket closing operation was successful
     */
    @Throws(IOException::class)
    fun closeSocket(sockfd: Int): Int {
        if (!this.socketArray.containsKey(sockfd) || socketArray.get(sockfd) == null) {
            return ConstantCode.ESCAN_SOCKET_ERROR.code
        }
        this.socketArray.get(sockfd)?.close()
        this.socketArray.remove(sockfd)
        return ConstantCode.ESCAN_SOCKET_SUCCESS.code
    }

    /**  We can do the connection processing by calling this method.
     * @param sockfd target socket
     * @param remoteHost target hostname
     * @param remotePort target port number
     * @param timeout   connect timeout in milliseconds
     * @return  Socket connection operation was successful
     */
    @JvmOverloads
    fun connectSocket(sockfd: Int, remoteHost: String, remotePort: Int, timeout: Int = 30000): Int {
        if (!this.socketArray.containsKey(sockfd) || socketArray.get(sockfd) == null) {
            return ConstantCode.ESCAN_SOCKET_ERROR.code
        }

        val address = InetSocketAddress(remoteHost, remotePort)

        try {
            socketArray.get(sockfd)?.connect(address, timeout)
            if (socketArray.get(sockfd) !is SSLSocket) {
                throw IllegalArgumentException()
            }
            (socketArray.get(sockfd) as SSLSocket).startHandshake()

        } catch (e: IOException) {
            return ConstantCode.EPS_SOCKET_UNSUPPOTED_TLS.code

        } catch (e: Exception) {
            e.printStackTrace()
            return ConstantCode.ESCAN_SOCKET_ERROR.code
        }
        return ConstantCode.ESCAN_SOCKET_SUCCESS.code
    }

    /**  We can do the flash processing by calling this method.
     * @param sockfd target socket
     * @param type   shutdown types [send, receive, both]
     * @return Socket shutdown operation was successful
     */
    fun shutdownSocket(sockfd: Int, type: Int): Int {
        if (!this.socketArray.containsKey(sockfd) || socketArray.get(sockfd) == null) {
            return ConstantCode.ESCAN_SOCKET_ERROR.code
        }
        try {
            if (type == ConstantCode.ESCAN_SHUTDOWN_SEND.code) {
                socketArray.get(sockfd)?.outputStream?.close()
            } else if (type == ConstantCode.ESCAN_SHUTDOWN_RECV.code) {
                socketArray.get(sockfd)?.inputStream?.close()
            } else if (type == ConstantCode.ESCAN_SHUTDOWN_BOTH.code) {
                socketArray.get(sockfd)?.inputStream?.close()
                socketArray.get(sockfd)?.outputStream?.close()
            }
        } catch (e: Exception) {
            return ConstantCode.ESCAN_SOCKET_ERROR.code
        }
        return ConstantCode.ESCAN_SOCKET_SUCCESS.code
    }

    /**  We can do send data by calling this method.
     * @param sockfd target socket
     * @param sendData    send data
     * @param len    length of the send data
     * @param timeout  timeout (not used)
     * @return number of bytes sent, or an error code
     */
    fun sendSocket(sockfd: Int, sendData: List<Byte>, len: Int, timeout: Int): Int {
        if (this.socketArray.containsKey(sockfd) == false) {
            return ConstantCode.ESCAN_SOCKET_ERROR.code
        }
        try {
            if (socketArray.get(sockfd) != null) {
                socketArray.get(sockfd)?.outputStream?.write(sendData.toByteArray())
                socketArray.get(sockfd)?.outputStream?.flush()
            }
        } catch (e: Exception) {
            return ConstantCode.ESCAN_SOCKET_ERROR.code
        }
        return sendData.count()
    }

    /**  We can do receive data by calling this method.
     * @param sockfd target socket
     * @param recvData    receive buffer
     * @param bufSize    length of the receive data
     * @param timeout  timeout (not used)
     * @return number of bytes received, or an error code
     */
    fun receiveSocket(sockfd: Int, recvData: MutableList<Byte>, bufSize: Int, timeout: Int): Int {
        if (!this.socketArray.containsKey(sockfd) || socketArray.get(sockfd) == null) {
            return ConstantCode.ESCAN_SOCKET_ERROR.code
        }
        var readCount = 0
        try {
            val inputStream = socketArray.get(sockfd)?.inputStream
            recvData.clear()

            var tmpRead = 0
            var tmpBuf = ByteArray(bufSize-readCount)
            // Read until the buffer is full, the stream ends or the read times out
            while (readCount < bufSize) {
                try {
                    tmpRead = inputStream?.read(tmpBuf, 0, bufSize-readCount) ?:0
                    if (tmpRead > 0) {
                        recvData.addAll(tmpBuf.copyOf(tmpRead).toList())
                        readCount += tmpRead
                    } else break
                } catch (e: SocketTimeoutException) {
                    break
                }
            }

        } catch (e: SocketTimeoutException) {
            // do nothing.
        } catch (e: Exception) {
            e.printStackTrace()
            return ConstantCode.ESCAN_SOCKET_ERROR.code
        }

        if (recvData.isEmpty()) {
            return ConstantCode.ESCAN_SOCKET_TIMEOUT.code
        }
        return readCount
    }
}
