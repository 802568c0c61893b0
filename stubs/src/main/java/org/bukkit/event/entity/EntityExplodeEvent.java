// Stand-in for Bukkit's EntityExplodeEvent: only the type of what exploded is kept.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
	private final EntityType entityType;

	public EntityExplodeEvent(EntityType entityType) {
		this.entityType = entityType;
	}

	public EntityType getEntityType() {
		return entityType;
	}
}
