// Stand-in for the host's Player.
package net.minecraft.world.entity.player;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    public int sleepCounter;
    public Component lastMessage;
    private GameType gameMode = GameType.SURVIVAL;
    private ItemStack mainHand = ItemStack.EMPTY;
    private BlockPos sleepingPos;
    protected Player(Level level) { super(EntityType.PLAYER, level); }
    public void setGameMode(GameType mode) { gameMode = mode; }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
    /**
     * The off hand always reads as empty and setting it is ignored, whereas the game keeps a
     * second stack there.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.EMPTY; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) mainHand = stack; }
    public boolean isSleeping() { return sleepingPos != null; }
    public Optional<BlockPos> getSleepingPos() { return Optional.ofNullable(sleepingPos); }

    public void startSleeping(BlockPos pos) {
        setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
        setBedOccupied(pos, true);
        sleepingPos = pos;
        sleepCounter = 0;
    }

    public void stopSleepInBed(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
        if (sleepingPos != null) setBedOccupied(sleepingPos, false);
        sleepingPos = null;
        sleepCounter = wakeImmediately ? 0 : 100;
    }

    private void setBedOccupied(BlockPos pos, boolean occupied) {
        BlockState state = level().getBlockState(pos);
        if (state.getBlock() instanceof BedBlock) level().setBlock(pos, state.setValue(BedBlock.OCCUPIED, occupied), 3);
    }

    public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; }
    /**
     * Creative and spectator players take no damage at all, even from sources the game lets
     * through, such as the void.
     */
    public boolean hurt(DamageSource source, float amount) { return !isCreative() && !isSpectator() && super.hurt(source, amount); }
    public int getDimensionChangingDelay() { return 10; }

    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        if (isSleeping() && sleepCounter < 100) sleepCounter++;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
