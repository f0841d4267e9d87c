package de.telvaro.smartwatch.mobile.squares.base;

/**
 * The watch face's module, registered with the app's component registry.
 */
public class MainModule {
	private final WatchApplication application;

	public MainModule ( final WatchApplication application ) {
		this.application = application;
	}
}
