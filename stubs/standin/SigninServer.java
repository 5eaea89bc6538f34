/*
 * Stand-in for the sign-in server (an outside server that is not part of this project). It
 * answers GET /gameactivity/klkd_signin.php with today's date as yyyyMMdd, so that a claim of free
 * tickets succeeds once a day. The app reaches it through the JVM's http.proxyHost and
 * http.proxyPort settings pointed at this machine.
 * Run on its own: java standin.SigninServer PORT
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SigninServer {

	/** Starts the server on 127.0.0.1 at port (0 takes a free one). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/gameactivity/klkd_signin.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = new SimpleDateFormat("yyyyMMdd").format(new Date()).getBytes("UTF-8");
				int code = "GET".equals(exchange.getRequestMethod()) ? 200 : 405;
				exchange.sendResponseHeaders(code, code == 200 ? body.length : -1);
				if (code == 200) {
					OutputStream os = exchange.getResponseBody();
					os.write(body);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("sign-in server on 127.0.0.1:" + server.getAddress().getPort());
	}
}
