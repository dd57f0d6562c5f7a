// Stand-in for the weather service that WeatherService asks for a city's weather: a small
// working replacement that answers from the data file beside it (cities.txt).
// Run: java stubs/weather-server/WeatherServer.java <port> [data file]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
	/** City id to its line: id|name|type|curr|high|low|type,high,low (one per later day)... */
	private static final Map<String, String[]> cities = new HashMap<>();

	public static void main(String[] args) throws Exception {
		Path data = args.length > 1 ? Path.of(args[1])
				: Path.of(WeatherServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
						.resolveSibling("cities.txt");
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] f = line.trim().split("\\|");
				cities.put(f[0], f);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/weather", WeatherServer::answer);
		server.start();
		System.out.println("Weather server on port " + args[0] + ", " + cities.size() + " cities from " + data);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String id = query != null && query.startsWith("city=") ? query.substring(5) : "";
		String[] f = cities.get(id);
		if (f == null) {
			send(exchange, 404, "unknown city: " + id);
			return;
		}
		// Day 0 is today (the line's type, high and low); the following days come after it.
		LocalDate day = LocalDate.now();
		StringBuilder forecast = new StringBuilder(day(day, f[2], f[4], f[5]));
		for (int i = 6; i < f.length; i++) {
			String[] d = f[i].split(",");
			day = day.plusDays(1);
			forecast.append(',').append(day(day, d[0], d[1], d[2]));
		}
		send(exchange, 200, String.format(
				"{\"id\":\"%s\",\"name\":\"%s\",\"type\":%s,\"curr\":%s,\"high\":%s,\"low\":%s,\"forecast\":[%s]}",
				f[0], f[1], f[2], f[3], f[4], f[5], forecast));
	}

	private static String day(LocalDate date, String type, String high, String low) {
		String week = date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
		return String.format("{\"week\":\"%s\",\"type\":%s,\"high\":%s,\"low\":%s}", week, type, high, low);
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
