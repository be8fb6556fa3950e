// Stand-in server (not the real CraftBukkit): an item lying in the world.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;

public class CraftItem extends CraftEntity implements Item {
    public CraftItem(CraftServer server) {
        super(server, EntityType.DROPPED_ITEM, UUID.randomUUID(), "Item");
    }
}
