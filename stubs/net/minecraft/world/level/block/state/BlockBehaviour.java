// Stand-in for the host's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public Properties properties() { return properties; }
    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return MapCodec.of(factory); }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return new VoxelShape(0, 0, 0, 1, 1, 1);
    }

    protected BlockState updateShape(BlockState state, Direction direction, BlockState adjacent,
                                     LevelAccessor level, BlockPos pos, BlockPos neighbor) {
        return state;
    }

    protected boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { return true; }
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}
    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    public static class Properties implements Cloneable {
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public float destroyTime;
        public boolean hasCollision = true, noLootTable;
        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            try {
                return (Properties) block.properties.clone();
            } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
        }

        // Explosion resistance, occlusion, sounds and pistons play no part in the stand-in.
        public Properties strength(float destroyTime, float explosionResistance) { return strength(destroyTime); }
        public Properties strength(float strength) { destroyTime = strength; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        /**
         * Only clears collision; the host's noCollission also turns off occlusion.
         */
        public Properties noCollission() { hasCollision = false; return this; }
        public Properties noOcclusion() { return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
    }
}
