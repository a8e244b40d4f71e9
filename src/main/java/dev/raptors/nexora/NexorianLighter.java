package dev.raptors.nexora;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Lights a Nexorian portal inside a ring of Nexora blocks, the way flint and steel lights fire.
 */
public class NexorianLighter extends Item {
    public NexorianLighter(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // The portal is lit in the block beside the clicked face, where flint and steel would put
        // its fire.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        // With no portal to light, there is no sound and no durability cost.
        if (!NexoraPortal.ignite(level, pos)) return InteractionResult.FAIL;
        level.playSound(context.getPlayer(), pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS, 1.0F, 1.0F);
        // Only a lit portal costs durability, one point each time.
        context.getItemInHand().hurtAndBreak(1, context.getPlayer(), LivingEntity.getSlotForHand(context.getHand()));
        // SUCCESS on the client, so the hand swings, and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
