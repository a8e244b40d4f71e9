// Stand-in for the host's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }

    // RightClickBlock is posted first; only a click it did not cancel reaches the held item.
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos));
        if (event.isCanceled()) return event.getCancellationResult();
        // The clicked block itself is never used here, unlike Minecraft.
        ItemStack stack = getItemInHand(InteractionHand.MAIN_HAND);
        return stack.isEmpty() ? InteractionResult.PASS
                : stack.getItem().useOn(new UseOnContext(this, InteractionHand.MAIN_HAND, pos, face));
    }
}
