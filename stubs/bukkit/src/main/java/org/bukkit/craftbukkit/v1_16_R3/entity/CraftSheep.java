// Stand-in server (not the real CraftBukkit): a sheep, adult or a lamb, sheared or not.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;

public class CraftSheep extends CraftEntity implements Sheep {
    private final boolean adult;
    private final boolean sheared;

    public CraftSheep(CraftServer server, boolean adult, boolean sheared) {
        super(server, EntityType.SHEEP, UUID.randomUUID(), "Sheep");
        this.adult = adult;
        this.sheared = sheared;
    }

    @Override
    public boolean isAdult() {
        return adult;
    }

    @Override
    public boolean isSheared() {
        return sheared;
    }
}
