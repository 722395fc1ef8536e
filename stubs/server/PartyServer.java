// Replacement for the party's web service, which can't be had here: a small working server on the
// JDK alone. It answers the six paths that SeltelorJsonParsing asks for with JSON, reading the
// tab-separated data files in stubs/data on each request, so that an edited file (say the stamps)
// shows at once. Start it by hand from the project's root: java stubs/server/PartyServer.java [port]
// (8080 by default, where Utilities.SERVER_URL points); the tests start it in-process on a free port.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PartyServer {
	static final int PAGE = 20;

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Party server on http://localhost:" + server.getAddress().getPort() + "/");
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", PartyServer::handle);
		server.start();
		return server;
	}

	static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
		}
		String body;
		switch (exchange.getRequestURI().getPath()) {
		case "/event/GetPartyEvents":
			body = array(page(rows("events", "partyId", query.get("partyId")), query.get("offset")));
			break;
		case "/TimeStamp/getTimeStamp":
			body = object(rows("stamps", null, null).get(0));
			break;
		case "/Candidate/CandidatesByParty1":
			body = array(rows("states", "partyname", query.get("partyname")));
			break;
		case "/Candidate/CandidatesByParty":
			body = array(rows("candidates", "partyId", query.get("partyId")));
			break;
		case "/Party/GetPartyMediaUrls":
			body = array(page(rows("videos", "partyId", query.get("partyId")), query.get("limit")));
			break;
		case "/Party/GetPartyDetails":
			List<Map<String, String>> party = rows("party", "partyId", query.get("partyId"));
			List<String> images = new ArrayList<>();
			for (Map<String, String> image : rows("images", "partyId", query.get("partyId"))) {
				images.add(quote(image.get("imageUrl")));
			}
			body = party.isEmpty() ? null : object(party.get(0));
			if (body != null) {
				body = body.substring(0, body.length() - 1) + ",\"images\":[" + String.join(",", images) + "]}";
			}
			break;
		default:
			body = null;
		}
		byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The rows of stubs/data/NAME.tsv, whose first line names the columns, where column equals value. */
	static List<Map<String, String>> rows(String name, String column, String value) throws IOException {
		List<String> lines = Files.readAllLines(Paths.get("stubs", "data", name + ".tsv"));
		String[] columns = lines.get(0).split("\t");
		List<Map<String, String>> rows = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			String[] cells = line.split("\t", -1);
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < columns.length; i++) {
				row.put(columns[i], cells[i]);
			}
			if (column == null || row.get(column).equals(value)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** At most PAGE rows from the offset; an empty page past the end. */
	static List<Map<String, String>> page(List<Map<String, String>> rows, String offset) {
		int from = Math.min(Integer.parseInt(offset == null ? "0" : offset), rows.size());
		return rows.subList(from, Math.min(from + PAGE, rows.size()));
	}

	static String array(List<Map<String, String>> rows) {
		List<String> objects = new ArrayList<>();
		for (Map<String, String> row : rows) {
			objects.add(object(row));
		}
		return "[" + String.join(",", objects) + "]";
	}

	static String object(Map<String, String> row) {
		List<String> fields = new ArrayList<>();
		for (Map.Entry<String, String> field : row.entrySet()) {
			fields.add(quote(field.getKey()) + ":" + quote(field.getValue()));
		}
		return "{" + String.join(",", fields) + "}";
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
