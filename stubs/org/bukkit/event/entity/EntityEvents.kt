// Stand-ins for Bukkit's types of these names.
package org.bukkit.event.entity

import org.bukkit.entity.Entity
import org.bukkit.event.Event

open class EntityDamageEvent(val entity: Entity, val cause: DamageCause) : Event() {
	/**
	 * Only two causes exist here; Bukkit's DamageCause has many more.
	 */
	enum class DamageCause { FALL, ENTITY_ATTACK }
}

class EntityDamageByEntityEvent(val damager: Entity, entity: Entity) : EntityDamageEvent(entity, DamageCause.ENTITY_ATTACK)

class FoodLevelChangeEvent : Event()
