/*
 * Adapts Android's platform SSLSocket to SocketAdapter through android.net.ssl.SSLSockets: it
 * turns on session tickets, sets the ALPN protocol list, and reads back the negotiated protocol.
 * isPlatformSupported limits use to Android Q and later, which is why the NewApi lint warnings are
 * suppressed.
 */
package tls.platform

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import http.Protocol
import tls.PlatformRegistry
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean {
    return SSLSockets.isSupportedSocket(socket)
  }

  override fun isPlatformSupported(): Boolean {
    return (PlatformRegistry.isAndroid
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
  }

  @SuppressLint("NewApi")
  @Throws(IOException::class)
  override fun configureProtocols(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      SSLSockets.setUseSessionTickets(socket, true)

      val parameters = socket.sslParameters

      val protocolNames = PlatformRegistry.toProtocolStrings(protocols)

      parameters.applicationProtocols = protocolNames.toTypedArray()

      socket.sslParameters = parameters
    } catch (assertionError: IllegalArgumentException) {
      throw IOException("Android internal error", assertionError)
    }
  }

  /**
   * Returns the protocol negotiated via ALPN, or null when nothing was selected.
   */
  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    try {
      val protocol = socket.applicationProtocol
      // An empty string means the handshake finished without choosing a protocol, so both it and
      // null map to null.
      if (protocol == null || protocol == "") return null
      return protocol
    } catch (ignored: UnsupportedOperationException) {
      return null // Not supported on this platform despite the API being available.
    }
  }
}
