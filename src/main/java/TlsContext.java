import java.io.IOException;
import java.net.Socket;

/**
 * A TLS connection to a web service: the socket whose streams carry the protocol's records.
 */
public class TlsContext {
   final Socket tlsClientProtocol;

   TlsContext(Socket tlsClientProtocol) {
      this.tlsClientProtocol = tlsClientProtocol;
   }

   /**
    * Throws when the connection is not open.
    */
   void verify() {
      if (!this.tlsClientProtocol.isConnected() || this.tlsClientProtocol.isClosed()) {
         throw new IllegalStateException();
      }
   }

   /**
    * Closes the connection; a failure to close is ignored.
    */
   void reset() {
      try {
         this.tlsClientProtocol.close();
      } catch (IOException e) {
      }
   }
}
