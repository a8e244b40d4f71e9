/*
 * Tests the Nexora portal on a server from Host: each test rings an opening whose first bottom
 * cell is BOTTOM, has a fresh player use a new lighter on the block beneath it, then ticks the
 * server and checks block states and which level each player is in. The light and use helpers
 * return the lighter's damage after the click, so 1 means the opening filled with portal and 0
 * means nothing happened.
 */
package dev.raptors.nexora;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.Test;

class PortalTest {
    /**
     * With the default ring the opening covers x 0 to 1 and y 64 to 66 at z 0, and the frame
     * blocks the tests remove lie at x -1 or 2 and y 63 or 67.
     */
    private static final BlockPos BOTTOM = new BlockPos(0, 64, 0);
    private final MinecraftServer server = Host.server();
    private final ServerLevel overworld = server.overworld(), nexorian = Host.nexorian(server);

    // Rings an opening at BOTTOM and uses a new lighter on its bottom edge; returns the lighter's damage.
    private int light(ServerLevel level, Direction right, int width, int height, Block frame) {
        Host.ring(level, BOTTOM, right, width, height, frame);
        return use(level);
    }

    private int light(ServerLevel level) {
        return light(level, Direction.EAST, 2, 3, Nexora.NEXORA_BLOCK.get());
    }

    /**
     * The player stands at (0.5, 70, -5.5), clear of the opening, and clicks the top of the block
     * under BOTTOM.
     */
    private int use(ServerLevel level) {
        ServerPlayer player = Host.player(level, 0.5, 70, -5.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Nexora.LIGHTER.get()));
        player.useItemOn(BOTTOM.below(), Direction.UP);
        return player.getItemInHand(InteractionHand.MAIN_HAND).getDamageValue();
    }

    /**
     * x 1.0 is the line between the default opening's two columns, so this player starts inside
     * the overworld portal.
     */
    private ServerPlayer inPortal() {
        return Host.player(overworld, 1.0, 64, 0.5);
    }

    private static boolean portal(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).is(Nexora.PORTAL.get());
    }

    @Test
    void theLighterFillsTheOpeningWithPortalAndWearsOnePoint() {
        assertEquals(1, light(overworld));
        // EAST runs along X, so all six cells report AXIS X.
        for (int x = 0; x < 2; x++) for (int y = 0; y < 3; y++)
            assertEquals(Direction.Axis.X, overworld.getBlockState(BOTTOM.offset(x, y, 0)).getValue(NexoraPortal.AXIS));
        assertEquals(128, new ItemStack(Nexora.LIGHTER.get()).getMaxDamage());
        Host.tick(server, 45);
        assertTrue(portal(overworld, BOTTOM.offset(1, 2, 0)));
        // SOUTH runs along Z: the 3x4 opening spans z 0 to 2 and y 64 to 67, so (0, 3, 2) is the
        // top cell of its last column.
        assertEquals(1, light(nexorian, Direction.SOUTH, 3, 4, Nexora.NEXORA_BLOCK.get()));
        assertEquals(Direction.Axis.Z, nexorian.getBlockState(BOTTOM.offset(0, 3, 2)).getValue(NexoraPortal.AXIS));
    }

    @Test
    void aBadFrameOrAnotherDimensionLightsNothingAndWearsNothing() {
        ServerLevel nether = new ServerLevel(server, ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether")));
        // Damage cannot be negative, so a zero sum means both attempts failed.
        assertEquals(0, light(nether) + light(nexorian, Direction.EAST, 2, 3, Blocks.STONE));
        Host.ring(overworld, BOTTOM, Direction.EAST, 2, 3, Nexora.NEXORA_BLOCK.get());
        // Losing only the top corner (2, 67, 0) makes the lighter fail.
        overworld.removeBlock(BOTTOM.offset(2, 3, 0), false);
        assertEquals(0, use(overworld));
        for (ServerLevel level : new ServerLevel[]{nether, nexorian, overworld}) assertFalse(portal(level, BOTTOM));
        // The opening must be 2 to 21 wide and 3 to 21 tall.
        for (int[] size : new int[][]{{21, 21, 1}, {22, 3, 0}, {1, 3, 0}, {2, 2, 0}, {2, 22, 0}})
            assertEquals(size[2], light(Host.server().overworld(), Direction.EAST, size[0], size[1], Nexora.NEXORA_BLOCK.get()));
    }

    @Test
    void aSurvivalPlayerCrossesAfter80TicksAndComesBackThroughTheExit() {
        light(overworld);
        ServerPlayer player = inPortal();
        Host.tick(server, 79);
        assertSame(overworld, player.level());
        // The 80th tick in the portal moves the player.
        server.tick();
        assertSame(nexorian, player.level());
        // An empty column gets a 2x3 exit on a stone pad, with the player 1.5 blocks on +Z of it.
        BlockPos exit = new BlockPos(1, -54, 0);
        assertTrue(portal(nexorian, exit) && portal(nexorian, exit.offset(1, 2, 0)) && Host.is(nexorian, -2, -56, 3, Nexora.STONE.get()));
        // z 2.0 is the exit plane's centre z 0.5 plus 1.5.
        assertTrue(player.getX() == 1.5 && player.getZ() == 2.0);
        // Standing in the exit only renews the cooldown; after stepping out, 80 ticks in it lead back.
        player.setPos(2.0, -54, 0.5);
        Host.tick(server, 100);
        // Twenty ticks outside the exit are enough here for the next 80 inside to count.
        player.setPos(2.0, -54, 5.5);
        Host.tick(server, 20);
        assertSame(nexorian, player.level());
        player.setPos(2.0, -54, 0.5);
        Host.tick(server, 80);
        // Taking back the 1.5-block Z offset lands on a portal cell in the overworld.
        assertTrue(portal(overworld, BlockPos.containing(player.getX(), player.getY(), player.getZ() - 1.5)));
        // Another player from the same portal finds that exit instead of building one.
        ServerPlayer other = inPortal();
        Host.tick(server, 80);
        assertEquals(exit, BlockPos.containing(other.getX(), other.getY(), other.getZ() - 1.5));
        // Six portal blocks are one 2x3 exit, so no second exit was built.
        assertEquals(6, nexorian.blocks().values().stream().filter(state -> state.is(Nexora.PORTAL.get())).count());
    }

    @Test
    void creativePlayersCrossAtOnceButRidersAndBrokenStaysDoNot() {
        light(overworld);
        // A Z-axis portal already stands at BOTTOM in the nexorian level for crossing players to
        // arrive at.
        light(nexorian, Direction.SOUTH, 2, 3, Nexora.NEXORA_BLOCK.get());
        ServerPlayer creative = inPortal(), walker = inPortal();
        ServerPlayer rider = inPortal(), mount = inPortal();
        creative.setGameMode(GameType.CREATIVE);
        rider.startRiding(mount);
        server.tick();
        assertSame(nexorian, creative.level());
        // A Z-axis exit lands the player on +X of it, outside its plane.
        assertTrue(creative.getX() == 2.0 && creative.getZ() == 0.5);
        // The walker leaves after 1 + 49 = 50 ticks inside for one tick, then needs 79 + 1 more,
        // so leaving resets its count.
        Host.tick(server, 49);
        walker.setPos(1.0, 64, 5.5);
        server.tick();
        walker.setPos(1.0, 64, 0.5);
        Host.tick(server, 79);
        assertSame(overworld, walker.level());
        server.tick();
        assertSame(nexorian, walker.level());
        // After 1 + 49 + 1 + 79 + 1 = 131 ticks in the portal, neither rider nor mount has
        // crossed.
        assertTrue(rider.level() == overworld && mount.level() == overworld);
    }

    @Test
    void aBrokenFrameClearsItsPortal() {
        light(overworld);
        // (-1, 65, 0) is a side block next to portal cell (0, 65, 0); its removal clears all six
        // cells with no tick.
        overworld.removeBlock(BOTTOM.offset(-1, 1, 0), false);
        for (int x = 0; x < 2; x++) for (int y = 0; y < 3; y++) assertFalse(portal(overworld, BOTTOM.offset(x, y, 0)));
        // A corner touches no portal block, so the 20-tick recheck finds it.
        light(nexorian);
        nexorian.removeBlock(BOTTOM.offset(-1, -1, 0), false);
        assertTrue(portal(nexorian, BOTTOM));
        Host.tick(server, 20);
        assertFalse(portal(nexorian, BOTTOM) || portal(nexorian, BOTTOM.offset(1, 2, 0)));
    }
}
