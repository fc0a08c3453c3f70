// Stand-in for the Bukkit API: only what the plug-in calls; see README.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(EventHandler annotation, Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	/** Registers every method of the listener marked with @EventHandler. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(method.getAnnotation(EventHandler.class), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
	}

	/** Calls each handler whose parameter takes the event, in priority order. */
	public void callEvent(PlayerEvent event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (ReflectiveOperationException e) {
					// A throwing handler stops the call here; Bukkit logs it and calls the rest.
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
				}
			}
		}
	}
}
