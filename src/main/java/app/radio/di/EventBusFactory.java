/*
 * Configures EventBus to neither log nor post anything when an event has no subscriber, installs
 * it as the default bus and returns it. installDefaultEventBus throws if a default bus already
 * exists, so this must run before any EventBus.getDefault call, such as the one in
 * PurchaseRestoreTask.
 */
package app.radio.di;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public final class EventBusFactory implements Provider {
  public final AppModule module;

  public EventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    EventBusBuilder builder = EventBus.builder();
    builder.logNoSubscriberMessages(false);
    builder.sendNoSubscriberEvent(false);
    // Install the configured bus as the default instance
    builder.installDefaultEventBus();
    EventBus eventBus = EventBus.getDefault();
    t42.p(eventBus, "Cannot return null from a non-@Nullable @Provides method");
    return eventBus;
  }
}
