package trackserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's track server, on the JDK's HTTP server at this machine's given port.
 * A POST to /get_track with {"id": "…"} answers that album from stubs/albums.json, or
 * {"status":"0"} for an id it does not hold; a GET serves the album photos and tracks under
 * stubs/files at the paths that the albums give. Anything else is 404.
 */
public class TrackServer {

	private final HttpServer server;

	public TrackServer(int port) throws IOException {
		final File root = new File("stubs");
		final JSONObject albums = json(Files.readAllBytes(new File(root, "albums.json").toPath()));
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				File file = new File(root, "files" + path);
				byte[] body = new byte[0];
				int status = 404;
				if ("POST".equals(exchange.getRequestMethod()) && path.equals("/get_track")) {
					JSONObject album = albums.optJSONObject(json(exchange.getRequestBody().readAllBytes()).optString("id"));
					body = (album == null ? "{\"status\":\"0\"}" : album.toString()).getBytes(StandardCharsets.UTF_8);
					status = 200;
				} else if ("GET".equals(exchange.getRequestMethod()) && !path.contains("..") && file.isFile()) {
					body = Files.readAllBytes(file.toPath());
					status = 200;
				}
				exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	private static JSONObject json(byte[] text) throws IOException {
		try {
			return new JSONObject(new String(text, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
