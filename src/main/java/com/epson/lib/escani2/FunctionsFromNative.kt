package com.epson.lib.escani2

import java.io.IOException

/** This class indicate function for native code.
 */
class FunctionsFromNative {

    /**  We can do socket creation by calling this method.
     * @param domain  assigns socket domain
     * @param type    assigns socket type
     * @param protocol  assigns socket protocol
     * @return socket id, or an error code
     */
    fun epsmpSocket(domain: Int, type: Int, protocol: Int): Int {

        return TlsConnection.createSocket(domain, type, protocol)
    }

    /**  We can do closing sockets by calling this method.
     * @param sockfd target socket
     * @return Socket closing operation was successful
     */
    @Throws(IOException::class)
    fun epsmpClose(sockfd: Int): Int {
        return TlsConnection.closeSocket(sockfd)
    }

    /**  We can do the connection processing by calling this method.
     * @param sockfd target socket
     * @param remoteHost target hostname
     * @param remotePort target port number
     * @return Socket connection operation was successful
     */
    fun epsmpConnect(sockfd: Int, remoteHost: String, remotePort: Int): Int {
        return TlsConnection.connectSocket(sockfd, remoteHost, remotePort)
    }

    /**  We can do the flash processing by calling this method.
     * @param sockfd target socket
     * @param type   shutdown types [send, receive, both]
     * @return Socket shutdown operation was successful
     */
    fun epsmpShutdown(sockfd: Int, type: Int): Int {
        return TlsConnection.shutdownSocket(sockfd, type)
    }

    /**  We can do send data by calling this method.
     * @param sockfd target socket
     * @param msg    send data
     * @param len    length of the send data
     * @param timeout  timeout (not used)
     * @return number of bytes sent, or an error code
     */
    fun epsmpSend(sockfd: Int, msg: ByteArray, len: Int, timeout: Int): Int {
        val sendData = msg.toList()
        return TlsConnection.sendSocket(sockfd, sendData, len, timeout)
    }

    /**  We can do receive data by calling this method.
     * @param sockfd target socket
     * @param buf    receive buffer
     * @param len    length of the receive data
     * @param timeout  timeout (not used)
     * @return number of bytes received, or an error code
     */
    fun epsmpReceive(sockfd: Int, buf: ByteArray, len: Int, timeout: Int): Int {

        val recvData: MutableList<Byte> = mutableListOf()
        var returnValue = TlsConnection.receiveSocket(sockfd, recvData, len, timeout)

        if (len < recvData.count()) {
            returnValue = TlsConnection.ConstantCode.ESCAN_SOCKET_ERROR.code
        } else {
            val recvs = recvData.toByteArray()
            recvs.copyInto(buf)

        }
        return returnValue
    }
}
