/*
 * Retrofit declaration of the current-weather endpoint, with coordinates sent as lat and lon query
 * parameters.
 */
package co.caldevo.library.mobile.weather;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface OpenWeatherMapService {

	/**
	 * Blocking variant, returning the parsed response on the calling thread.
	 */
	@GET("/data/2.5/weather")
	WeatherResponse getWeather (
			@Query("lat") double latitude,
			@Query("lon") double longitude
			);

	/**
	 * Asynchronous variant: returns nothing and delivers the response or error to the callback.
	 */
	@GET("/data/2.5/weather")
	void getWeather (
			@Query("lat") double latitude,
			@Query("lon") double longitude,
			Callback<WeatherResponse> callback
			);

}
