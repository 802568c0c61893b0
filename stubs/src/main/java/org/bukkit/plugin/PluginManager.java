// Stand-in for Bukkit's PluginManager: loads plugin jars, and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	private final Server server;
	private final List<Handler> handlers = new ArrayList<>();
	public final List<JavaPlugin> plugins = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Loads a plugin jar, or a folder of classes, by its plugin.yml, and enables it. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, loader);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null) {
				handlers.add(new Handler(annotation.priority(), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	/** Hands the event to each handler that takes it, in priority order, and reports the outcome. */
	public <T extends Event> T callEvent(T event) {
		String name = event.getClass().getSimpleName();
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					server.logger.log(Level.SEVERE, "Could not pass event " + name, e.getCause());
				}
			}
		}
		server.print(name + (event.isCancelled() ? " was cancelled" : " went ahead"));
		return event;
	}

	/** The plugin.yml default of a permission node; an undeclared node is for operators. */
	public String permissionDefault(String node) {
		for (JavaPlugin plugin : plugins) {
			Map<String, Object> permission = plugin.getDescription().get("permissions").get(node);
			if (permission != null && permission.get("default") != null) {
				return permission.get("default").toString();
			}
		}
		return "op";
	}
}
