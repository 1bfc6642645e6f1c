/*
 * Sets ALPN protocols on BouncyCastle JSSE sockets and reads back the one that was negotiated. The
 * companion factory reports support only when BouncyCastle is available and the socket is a
 * BCSSLSocket, and its create returns a new adapter each time.
 */
package tls.platform

import http.Protocol
import tls.BouncyCastleSupport
import tls.PlatformRegistry
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean {
    return socket is BCSSLSocket
  }

  override fun isPlatformSupported(): Boolean {
    return BouncyCastleSupport.isAvailable
  }

  override fun configureProtocols(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Sockets from other providers are left unchanged.
    if (isSupported(socket)) {
      val bcSocket = socket as BCSSLSocket

      // Enable ALPN
      val sslParams = bcSocket.parameters
      val protocolNames = PlatformRegistry.toProtocolStrings(protocols)
      sslParams.applicationProtocols = protocolNames.toTypedArray()
      // The edited parameters are written back through the setter so that the protocol list takes
      // effect on the socket.
      bcSocket.parameters = sslParams
    }
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // The cast is unchecked, so this method expects a BCSSLSocket.
    val bcSocket = socket as BCSSLSocket
    val protocol: String? = bcSocket.applicationProtocol

    return if (protocol == null || protocol == "") null else protocol
  }

  companion object {
    @JvmField val factory: SocketAdapterFactory.Factory = object : SocketAdapterFactory.Factory {
      override fun isSupported(socket: SSLSocket): Boolean {
        return BouncyCastleSupport.isAvailable && socket is BCSSLSocket
      }

      override fun create(socket: SSLSocket): SocketAdapter {
        return BouncyCastleSocketAdapter()
      }
    }
  }
}
