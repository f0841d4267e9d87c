package co.caldevo.library.mobile.events;

/**
 * Posted on the app's event bus when the watch reports that it is awake.
 */
public class WatchAwakeEvent {
}
