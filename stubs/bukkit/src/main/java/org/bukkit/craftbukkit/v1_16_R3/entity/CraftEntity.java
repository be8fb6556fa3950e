// Stand-in server (not the real CraftBukkit): every entity stands at (0, 64, 0) of the one world.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Unless a subclass overrides them, hasPermission answers false and isOnGround true, where Bukkit
 * answers from the entity's permissions and state.
 */
public abstract class CraftEntity implements Entity {
    protected final CraftServer server;
    private final EntityType type;
    private final UUID uniqueId;
    private final String name;

    protected CraftEntity(CraftServer server, EntityType type, UUID uniqueId, String name) {
        this.server = server;
        this.type = type;
        this.uniqueId = uniqueId;
        this.name = name;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public World getWorld() {
        return server.getWorld();
    }

    @Override
    public Location getLocation() {
        return new Location(getWorld(), 0, 64, 0);
    }

    @Override
    public boolean isOnGround() {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        server.print("to " + name + ": " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return false;
    }
}
