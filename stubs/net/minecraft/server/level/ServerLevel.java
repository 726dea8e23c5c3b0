// Stand-in for Minecraft 1.21.11: one open, flat level of a server, holding its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level {

    private final MinecraftServer server;

    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
        server.addLevel(this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public boolean addFreshEntity(Entity entity) {
        // The same entity added twice is listed twice here; the game refuses a duplicate UUID.
        entities.add(entity);
        return true;
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** The live entities of the class whose boxes meet the area, in the order they were added. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream()
                .filter(entity -> type.isInstance(entity) && entity.isAlive() && entity.getBoundingBox().intersects(area))
                .map(type::cast)
                .toList();
    }

    /** One game tick: every entity ticks, the removed ones leave, then LevelTickEvent.Post is posted. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }
}
