/*
 * A plain Gson target for the weather server's JSON. main maps by field name, the "weather" array
 * maps to conditions and "name" maps to locationName. Any key missing from the JSON leaves its
 * field null, or 0.0 for temp.
 */
package co.caldevo.library.mobile.weather;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The weather server's answer, read by Retrofit's Gson converter.
 */
public class WeatherResponse {
	private Main main;
	@SerializedName("weather")
	private List<Condition> conditions;
	@SerializedName("name")
	private String locationName;

	public Main getMain () {
		return main;
	}

	public List<Condition> getConditions () {
		return conditions;
	}

	public String getLocationName () {
		return locationName;
	}

	/**
	 * Holds the JSON object "main"; only its temp value is read.
	 */
	public static class Main {
		private double temp;

		public double getTemp () {
			return temp;
		}
	}

	public static class Condition {
		private String icon;
		private String description;

		public String getIcon () {
			return icon;
		}

		public String getDescription () {
			return description;
		}
	}
}
