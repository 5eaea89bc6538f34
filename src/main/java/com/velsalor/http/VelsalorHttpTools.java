package com.velsalor.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class VelsalorHttpTools {
	/**
	 * 5000 ms, used for both connecting and reading. A longer stall throws SocketTimeoutException.
	 */
	private static final int TIMEOUT = 5000;

	/** Opens the connection to url with the given request method and connect and read time-outs. */
	public static HttpURLConnection getClientConnection(String url, String method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}
}
