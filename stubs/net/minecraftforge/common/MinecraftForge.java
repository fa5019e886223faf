// Stand-in for Forge's MinecraftForge and its event bus, only to build and run the mod here.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MinecraftForge
{
	public static final EventBus EVENT_BUS = new EventBus();

	public static final class EventBus
	{
		private final List<Method> subscribers = new ArrayList<>();

		public void register(Class<?> target)
		{
			for (Method method : target.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
					&& method.getParameterCount() == 1)
				{
					subscribers.add(method);
				}
			}
		}

		/**
		 * This stub's post returns nothing, unlike Forge's, which returns whether the event was
		 * cancelled.
		 */
		public void post(Event event)
		{
			for (Method method : subscribers)
			{
				if (method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(null, event);
					}
					catch (ReflectiveOperationException ex)
					{
						throw new IllegalStateException(ex);
					}
				}
			}
		}
	}
}
