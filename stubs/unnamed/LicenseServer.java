// Stand-in for the maker's licence (registration) server, a network service no one serves any
// more: it runs on this machine and refuses every registration it is asked for.
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class LicenseServer extends Thread
{
   public ServerSocket serverSocket;

   public LicenseServer(ServerSocket serverSocket)
   {
      super("LicenseServer");
      this.serverSocket = serverSocket;
      setDaemon(true);
   }

   /**
    * Starts the stand-in on this machine's loopback port, unless something listens there already.
    */
   public static synchronized void start(int port)
   {
      try
      {
         new LicenseServer(new ServerSocket(port, 5, InetAddress.getByName(null))).start();
      }
      catch (IOException portInUse)
      {
      }
   }

   /**
    * Reads one request line per connection and answers "REFUSED" with the reason.
    */
   public void run()
   {
      while (true)
      {
         try
         {
            Socket socket = serverSocket.accept();
            new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
            socket.getOutputStream().write("REFUSED No licence can be issued for this copy.\n".getBytes());
            socket.close();
         }
         catch (IOException e)
         {
            return;
         }
      }
   }
}
