// Stand-in for the host's EntityType.
package net.minecraft.world.entity;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(EntityFactory<T> factory, MobCategory category, float width, float height) {
    public static final EntityType<Player> PLAYER = new EntityType<>((type, level) -> new ServerPlayer((ServerLevel) level), MobCategory.MISC, 0.6F, 1.8F);
    public T create(Level level) { return factory.create(this, level); }
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    // Tracking range, update interval and fire immunity play no part in the stand-in.
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        /**
         * These stay 0 unless sized is called, whereas the game's builder starts at 0.6 by 1.8.
         */
        private float width, height;
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> clientTrackingRange(int range) { return this; }
        public Builder<T> updateInterval(int interval) { return this; }
        public Builder<T> fireImmune() { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }
}
