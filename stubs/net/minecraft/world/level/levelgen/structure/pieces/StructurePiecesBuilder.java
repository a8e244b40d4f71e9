// Stand-in for the host's StructurePiecesBuilder.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public record StructurePiecesBuilder(List<StructurePiece> pieces) {
    public void addPiece(StructurePiece piece) { pieces.add(piece); }
}
