package com.raldaren.pirates.chat.bus;

import com.raldaren.pirates.assets2.Action2;

/**
 * Task that passes the posted event to bus.post. EventBus.post queues it for the render thread.
 */
final class UnregisterTask extends Action2
{
    final Object target;

    UnregisterTask(Object event)
    {
      this.target = event;
    }

    @Override
    public void run()
    {
      EventBus.bus.post(this.target);
    }
  }
