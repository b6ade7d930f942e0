// Stand-in of the host: Minecraft's BlockPosArgument: three coordinates, each a number, ~ or ~N (relative to the source).
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates> {
    private static final SimpleCommandExceptionType ERROR_NOT_COMPLETE =
            new SimpleCommandExceptionType(new LiteralMessage("Incomplete (expected 3 coordinates)"));

    /** The typed values, and which of them are relative. */
    public record Coordinates(int[] values, boolean[] relative) {
        BlockPos resolve(BlockPos origin) {
            int[] o = {origin.x(), origin.y(), origin.z()};
            for (int i = 0; i < 3; i++) if (relative[i]) o[i] += values[i]; else o[i] = values[i];
            return new BlockPos(o[0], o[1], o[2]);
        }
    }

    public static BlockPosArgument m_118239_() { return new BlockPosArgument(); }

    public static BlockPos m_264582_(CommandContext<CommandSourceStack> ctx, String name) {
        return ctx.getArgument(name, Coordinates.class).resolve(ctx.getSource().position());
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int[] values = new int[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') throw ERROR_NOT_COMPLETE.createWithContext(reader);
                reader.skip();
            }
            // Minecraft also accepts local ^ coordinates and decimal offsets after ~, but this
            // stub reads only ~ and whole numbers.
            relative[i] = reader.canRead() && reader.peek() == '~';
            if (relative[i]) reader.skip();
            if (!relative[i] || (reader.canRead() && reader.peek() != ' ')) values[i] = reader.readInt();
        }
        return new Coordinates(values, relative);
    }
}
