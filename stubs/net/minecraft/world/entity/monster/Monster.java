// Stand-in for the host's Monster.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class Monster extends Mob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createMonsterAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    // Monsters never spawn on peaceful.
    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level,
                                                 MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The game also requires darkness and a valid block below, but only difficulty is checked
        // here.
        return level.getLevel().getDifficulty() != Difficulty.PEACEFUL;
    }
}
