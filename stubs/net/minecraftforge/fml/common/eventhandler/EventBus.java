// Stand-in for Forge 1.12.2: see README.md.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

	private final Class<? extends Annotation> marker;
	private final List<Object> listeners = new CopyOnWriteArrayList<>();

	public EventBus() {
		this(SubscribeEvent.class);
	}

	// a bus for the methods with that annotation instead, such as @Mod.EventHandler
	public EventBus(Class<? extends Annotation> marker) {
		this.marker = marker;
	}

	public void register(Object target) {
		listeners.add(target);
	}

	// calls each registered method with the bus's annotation whose parameter takes the event
	public void post(Object event) {
		// Forge's post returns whether the event was canceled, but this one returns nothing.
		for (Object target : listeners) {
			for (Method m : target.getClass().getMethods()) {
				if (m.isAnnotationPresent(marker) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(target, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
