// Stand-in for the host's DimensionTransition.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record DimensionTransition(ServerLevel newLevel, Vec3 pos, Vec3 speed, float yRot, float xRot,
                                  PostDimensionTransition postDimensionTransition) {
    // Sounds and chunk loading are not modelled.
    public static final PostDimensionTransition PLAY_PORTAL_SOUND = entity -> {};
    public static final PostDimensionTransition PLACE_PORTAL_TICKET = entity -> {};

    public interface PostDimensionTransition {
        void onTransition(Entity entity);

        default PostDimensionTransition then(PostDimensionTransition next) {
            return entity -> { onTransition(entity); next.onTransition(entity); };
        }
    }
}
