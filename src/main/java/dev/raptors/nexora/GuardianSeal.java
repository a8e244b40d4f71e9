/*
 * A glowing block copied from bedrock whose block entity spawns the boss dragon at most once. On
 * the server the ticker checks once a second for a nearby living, non-spectator player and then
 * calls awaken, which spawns the dragon above the block and sets the awakened flag. The flag is
 * saved as "Awakened", so after a reload the ticker keeps returning early and no second dragon
 * appears. awaken returns whether a dragon was spawned.
 */
package dev.raptors.nexora;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class GuardianSeal extends BaseEntityBlock {
    public static final MapCodec<GuardianSeal> CODEC = simpleCodec(properties -> new GuardianSeal());

    public GuardianSeal() {
        // noLootTable means breaking the block drops nothing.
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.BEDROCK).lightLevel(state -> 12).noLootTable());
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new Heart(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client; createTickerHelper yields null unless the type is HEART.
        return level.isClientSide ? null : createTickerHelper(type, NexoraBoss.HEART.get(), Heart::tick);
    }

    public static class Heart extends BlockEntity {
        /**
         * False for a new block entity; only a successful awaken sets it to true.
         */
        private boolean awakened;

        public Heart(BlockPos pos, BlockState state) {
            super(NexoraBoss.HEART.get(), pos, state);
        }

        public boolean isAwakened() {
            return awakened;
        }

        public boolean awaken(ServerLevel level) {
            // Already awakened, Peaceful difficulty or any dimension other than the mod's leaves
            // the state unchanged and returns false.
            if (awakened || level.getDifficulty() == Difficulty.PEACEFUL || !level.dimension().equals(NexoraPortal.DIMENSION)) {
                return false;
            }
            NexoraDragon dragon = NexoraBoss.DRAGON.get().create(level);
            if (dragon == null) {
                return false;
            }
            // The home is 12 blocks above the seal and the dragon appears 5 above that, centred: a
            // seal at y 64 gives home y 76 and a spawn at y 81.5 after the half-block offset.
            BlockPos home = worldPosition.above(12);
            dragon.setHome(home);
            dragon.setPos(home.getX() + 0.5D, home.getY() + 5.0D, home.getZ() + 0.5D);
            if (!level.addFreshEntity(dragon)) {
                return false;
            }
            // The flag is set only after addFreshEntity succeeds, so a failed spawn leaves the
            // seal able to try again; setChanged marks the change for saving.
            awakened = true;
            setChanged();
            // Passing null as the player sends the growl to every player in hearing range.
            level.playSound(null, worldPosition, SoundEvents.ENDER_DRAGON_GROWL, SoundSource.HOSTILE, 2.0F, 0.7F);
            return true;
        }

        static void tick(Level level, BlockPos pos, BlockState state, Heart heart) {
            // Runs only every 20th game tick; the cheap checks return before any player scan.
            if (heart.awakened || level.getGameTime() % 20L != 0L || !(level instanceof ServerLevel server)) {
                return;
            }
            // Vertical distance must be under 22 blocks and horizontal distance under 28; the
            // player's own Y is used so height is ignored there. A player 20 blocks east and 20
            // north gives 800, above 784, so they do not count.
            boolean nearby = server.players().stream().anyMatch(player -> player.isAlive() && !player.isSpectator()
                    && Math.abs(player.getY() - pos.getY()) < 22.0D
                    && player.distanceToSqr(pos.getX() + 0.5D, player.getY(), pos.getZ() + 0.5D) < 28.0D * 28.0D);
            if (nearby) {
                // The result is ignored; a refused spawn is simply retried on the next check.
                heart.awaken(server);
            }
        }

        @Override
        protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
            super.saveAdditional(tag, registries);
            tag.putBoolean("Awakened", awakened);
        }

        @Override
        protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
            super.loadAdditional(tag, registries);
            // A tag without the key reads as false, so the seal starts unawakened.
            awakened = tag.getBoolean("Awakened");
        }
    }
}
