/*
 * Holds a static reference to the application object, set in its constructor, and in onCreate
 * builds a MainModule and registers it with the inherited component registry.
 */
package de.telvaro.smartwatch.mobile.squares.base;

import co.caldevo.library.mobile.AppComponent;

public class WatchApplication extends AppComponent
{
	private static WatchApplication instance;

	private MainModule mainModule;
	
	public WatchApplication()
	{
		super();
		
		instance = this;
	}
	
	public static WatchApplication getInstance()
	{
		return instance;
	}
	
	public MainModule getMainModule()
	{
		// Returns null until onCreate has run, since the module is only built there.
		return mainModule;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		mainModule = new MainModule(this);
		// hand the module to the base application's registry
		getComponentRegistry().register(mainModule); 
	}
}
