// Stand-in for the host's RenderType.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    /**
     * A new equal value each call; the host returns a shared constant.
     */
    public static RenderType solid() { return new RenderType("solid"); }
    public static RenderType cutout() { return new RenderType("cutout"); }
    public static RenderType translucent() { return new RenderType("translucent"); }
}
