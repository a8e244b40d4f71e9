package dev.raptors.nexora;

import dev.raptors.nexora.example.Example;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.Block;

/** The shared start of the tests: the mod loaded once through the example, and a fresh server. */
final class Host {
    static MinecraftServer server() {
        // Every server is built after the mod is loaded, and loading happens only once however
        // many servers the tests make.
        Example.load();
        return new MinecraftServer();
    }

    static ServerLevel nexorian(MinecraftServer server) {
        return server.getLevel(NexoraPortal.DIMENSION);
    }

    /**
     * The position is set before the player is added, so the level sees it there from the start.
     */
    static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    static boolean is(ServerLevel level, int x, int y, int z, Block block) {
        return level.getBlockState(new BlockPos(x, y, z)).is(block);
    }

    /** A ring of the block around a width by height opening whose bottom-left block is bottom. */
    static void ring(ServerLevel level, BlockPos bottom, Direction right, int width, int height, Block block) {
        // For example, width 2 and height 3 give x -1 to 2 and y -1 to 3: 20 positions less the 6
        // of the opening, so 14 blocks.
        for (int x = -1; x <= width; x++) for (int y = -1; y <= height; y++)
            if (x == -1 || x == width || y == -1 || y == height) level.setBlockAndUpdate(bottom.relative(right, x).above(y), block.defaultBlockState());
    }

    private Host() {}
}
