// Stand-in for the host's BossEvent.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected BossBarColor color;
    protected float progress = 1.0F;

    // The name and overlay are drawn by the client only.
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.color = color; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public BossBarColor getColor() { return color; }
    public void setColor(BossBarColor color) { this.color = color; }

    public enum BossBarColor { BLUE, PURPLE }

    public enum BossBarOverlay { PROGRESS }
}
