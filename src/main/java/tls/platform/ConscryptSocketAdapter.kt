/*
 * Drives Conscrypt sockets through the static org.conscrypt.Conscrypt helpers. configureProtocols
 * turns on session tickets and sets the ALPN list, and getSelectedProtocol reads the negotiated
 * protocol. Both methods first check that the socket belongs to Conscrypt, so other sockets are
 * left unchanged and yield null.
 */
package tls.platform

import http.Protocol
import tls.ConscryptSupport
import tls.PlatformRegistry
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean {
    return org.conscrypt.Conscrypt.isConscrypt(socket)
  }

  override fun isPlatformSupported(): Boolean {
    return ConscryptSupport.isAvailable
  }

  override fun configureProtocols(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (isSupported(socket)) {
      // Enable session tickets.
      org.conscrypt.Conscrypt.setUseSessionTickets(socket, true)
      // Enable ALPN.
      val protocolNames = PlatformRegistry.toProtocolStrings(protocols)
      org.conscrypt.Conscrypt.setApplicationProtocols(socket, protocolNames.toTypedArray())
    }
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    return if (isSupported(socket)) org.conscrypt.Conscrypt.getApplicationProtocol(socket) else null
  }

  companion object {
    /**
     * The factory reports support only when Conscrypt is available and the socket is a Conscrypt
     * socket; create needs no socket state and returns a new adapter.
     */
    @JvmField val factory: SocketAdapterFactory.Factory = object : SocketAdapterFactory.Factory {
      override fun isSupported(socket: SSLSocket): Boolean {
        return ConscryptSupport.isAvailable && org.conscrypt.Conscrypt.isConscrypt(socket)
      }

      override fun create(socket: SSLSocket): SocketAdapter {
        return ConscryptSocketAdapter()
      }
    }
  }
}
