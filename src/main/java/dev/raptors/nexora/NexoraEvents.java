/*
 * Turns beds in the Nexora dimension into traps. A right-click on a bed there is cancelled on both
 * sides, so normal bed use does not run; the server puts the player to sleep directly, stores the
 * game time in persistent data and shows a warning. Each following tick keeps the sleep counter at
 * 0, and after 200 ticks the player is woken, both bed halves are removed and an explosion goes
 * off. Leaving the dimension or waking up clears the timestamp.
 */
package dev.raptors.nexora;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class NexoraEvents {
    @SubscribeEvent
    public void useBed(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockState state = level.getBlockState(event.getPos());
        if (!level.dimension().equals(NexoraPortal.DIMENSION) || !(state.getBlock() instanceof BedBlock)) return;
        event.setCanceled(true);
        // sidedSuccess gives success on the client, so the arm swings, and consume on the server.
        event.setCancellationResult(InteractionResult.sidedSuccess(level.isClientSide));
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.isSleeping()) return;

        // A click on the foot half is moved one block along FACING to reach the head.
        BlockPos head = state.getValue(BedBlock.PART) == BedPart.HEAD
                ? event.getPos() : event.getPos().relative(state.getValue(BedBlock.FACING));
        // A missing or occupied head stops here, but the interaction stays cancelled.
        if (!(level.getBlockState(head).getBlock() instanceof BedBlock) || level.getBlockState(head).getValue(BedBlock.OCCUPIED))
            return;

        // Sleeping here never sets a respawn point; the bed blows up after a delay.
        player.startSleeping(head);
        player.getPersistentData().putLong("nexora_bed_start", level.getGameTime());
        level.playSound(null, head, Nexora.WARNING.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        player.displayClientMessage(Component.translatable("message.nexora.bed_warning"), true);
    }

    @SubscribeEvent
    public void sleeping(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        CompoundTag data = player.getPersistentData();
        // Clearing here means the 200-tick count starts again for any later sleep.
        if (!player.level().dimension().equals(NexoraPortal.DIMENSION) || !player.isSleeping()) {
            data.remove("nexora_bed_start");
            return;
        }
        // Keeping the counter at 0 means the player is never counted as having slept long enough.
        player.sleepCounter = 0;
        // Backup start time for sleep that did not come through useBed.
        if (!data.contains("nexora_bed_start")) {
            data.putLong("nexora_bed_start", player.level().getGameTime());
            return;
        }
        // 200 ticks is 10 seconds at 20 ticks per second.
        if (player.level().getGameTime() - data.getLong("nexora_bed_start") < 200) return;

        BlockPos head = player.getSleepingPos().orElse(player.blockPosition());
        // The state is read before waking the player, while the bed is still known to be there.
        BlockState state = player.level().getBlockState(head);
        player.stopSleepInBed(true, true);
        data.remove("nexora_bed_start");
        if (!(state.getBlock() instanceof BedBlock)) return;

        // The foot lies opposite FACING from the head.
        BlockPos foot = head.relative(state.getValue(BedBlock.FACING).getOpposite());
        player.level().removeBlock(head, false);
        if (player.level().getBlockState(foot).getBlock() instanceof BedBlock)
            player.level().removeBlock(foot, false);
        Vec3 center = Vec3.atCenterOf(head);
        // Power 5 explosion with fire at the former head block, breaking blocks, using the
        // bad-respawn-point damage source.
        player.level().explode(null, player.level().damageSources().badRespawnPointExplosion(center), null,
                center.x, center.y, center.z, 5.0F, true, Level.ExplosionInteraction.BLOCK);
    }
}
