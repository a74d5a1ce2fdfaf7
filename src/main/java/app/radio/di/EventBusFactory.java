package app.radio.di;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;

public final class EventBusFactory implements Provider {
  public final AppModule module;

  public EventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    EventBusBuilder builder = EventBus.builder();
    builder.b = false;
    builder.d = false;
    // Install the configured bus as the default instance
    synchronized (EventBus.class) {
      if (EventBus.defaultInstance != null) {
        throw new EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
      }
      EventBus.defaultInstance = new EventBus(builder);
      EventBus installed = EventBus.defaultInstance;
    }
    EventBus eventBus = EventBus.getDefault();
    t42.p(eventBus, "Cannot return null from a non-@Nullable @Provides method");
    return eventBus;
  }
}
