// Stand-in of the host: Minecraft's NbtIo (gzipped binary NBT), with only the members this project calls.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.*;

public class NbtIo {
    public static void m_128944_(CompoundTag tag, File f) throws IOException {
        try (DataOutputStream o = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(f))))) {
            o.writeByte(10);
            o.writeUTF("");
            write(tag, o);
        }
    }

    public static CompoundTag m_128937_(File f) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(f))))) {
            if (in.readByte() != 10) throw new IOException("Root tag is not a compound");
            in.readUTF();
            return (CompoundTag) read(10, in);
        }
    }

    private static void write(Tag t, DataOutput o) throws IOException {
        if (t instanceof ByteTag b) o.writeByte(b.v());
        else if (t instanceof IntTag i) o.writeInt(i.v());
        else if (t instanceof LongTag l) o.writeLong(l.v());
        else if (t instanceof DoubleTag d) o.writeDouble(d.v());
        else if (t instanceof StringTag s) o.writeUTF(s.v());
        else if (t instanceof ListTag l) {
            o.writeByte(l.m_7264_());
            o.writeInt(l.size());
            for (Tag e : l) write(e, o);
        } else if (t instanceof CompoundTag c) {
            for (var e : c.tags.entrySet()) {
                o.writeByte(e.getValue().m_7060_());
                o.writeUTF(e.getKey());
                write(e.getValue(), o);
            }
            o.writeByte(0);
        } else throw new IOException("Unsupported tag type " + t.m_7060_());
    }

    /**
     * Minecraft also reads short, float and array tags and rejects nesting deeper than 512. This
     * stub reads only these seven types and sets no depth limit.
     */
    private static Tag read(int type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> new ByteTag(in.readByte());
            case 3 -> new IntTag(in.readInt());
            case 4 -> new LongTag(in.readLong());
            case 6 -> new DoubleTag(in.readDouble());
            case 8 -> new StringTag(in.readUTF());
            case 9 -> {
                byte et = in.readByte();
                ListTag l = new ListTag();
                for (int n = in.readInt(); n > 0; n--) l.add(read(et, in));
                yield l;
            }
            case 10 -> {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) c.tags.put(in.readUTF(), read(t, in));
                yield c;
            }
            default -> throw new IOException("Unsupported tag type " + type);
        };
    }
}
