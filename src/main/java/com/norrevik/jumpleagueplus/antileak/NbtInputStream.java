/*
 * Decodes binary NBT into tag objects. readNamedTag reads a type id and, for any type except END,
 * a modified-UTF-8 name. It then passes the type to readPayload, which recurses for lists and
 * compounds. typeOf checks each id before it is looked up. readLength checks each count before an
 * array is allocated or a list is filled.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads binary NBT: a type id, the name of the tag and its payload, big-endian.
 */
public class NbtInputStream extends DataInputStream {

    public NbtInputStream(InputStream in) {
        super(in);
    }

    /**
     * Reads one named tag. An END tag has no name and is read as an unnamed end tag.
     *
     * @return the named tag, or null when the stream ends before the type id
     * @throws IOException if an IO error occurs or the stream ends inside the tag
     */
    public NamedTag readNamedTag() throws IOException {
        // read returns -1 only at end of stream. That is the single case reported as null rather
        // than thrown.
        int id = read();
        if (id == -1) {
            return null;
        }
        NbtTagType type = typeOf(id);
        if (type == NbtTagType.END) {
            return new NamedTag("", new EndTag());
        }
        String name = readUTF();
        return new NamedTag(name, readPayload(type));
    }

    private static NbtTagType typeOf(int id) throws IOException {
        // The range is checked here because fromId indexes values() with no check, so an id of 13
        // would otherwise throw ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= NbtTagType.values().length) {
            throw new IOException("unknown NBT tag type " + id);
        }
        return NbtTagType.fromId((byte) id);
    }

    private AbstractTypedKey readPayload(NbtTagType type) throws IOException {
        switch (type) {
            case END:
                return new EndTag();
            case BYTE:
                return new NbtByteTag(readByte());
            case SHORT:
                return new ShortTag(readShort());
            case INT:
                return new IntTag(readInt());
            case LONG:
                return new LongTag(readLong());
            case FLOAT:
                return new NbtFloatTag(readFloat());
            case DOUBLE:
                return new NbtDoubleTag(readDouble());
            case BYTE_ARRAY: {
                // readLength runs before the allocation, so a negative length raises an
                // IOException instead of NegativeArraySizeException.
                byte[] bytes = new byte[readLength()];
                readFully(bytes);
                return new ByteArrayTag(bytes);
            }
            case STRING:
                return new StringTag(readUTF());
            case LIST: {
                // A list stores its element type once, followed by size payloads with no
                // per-element id or name. The byte is signed, so 0x80 arrives as -128 and is
                // rejected.
                NbtTagType elementType = typeOf(readByte());
                int size = readLength();
                NbtListTag<AbstractTypedKey> list = new NbtListTag<>(elementType);
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(elementType));
                }
                return list;
            }
            case COMPOUND: {
                CompoundTag compound = new CompoundTag();
                NbtTagType entryType;
                // Each compound entry carries its own type id and key. The loop stops at the END
                // id, which has no key, and a repeated key is passed to put again.
                while ((entryType = typeOf(readByte())) != NbtTagType.END) {
                    String key = readUTF();
                    compound.put(key, readPayload(entryType));
                }
                return compound;
            }
            case INT_ARRAY: {
                int[] values = new int[readLength()];
                // Each element is one four-byte big-endian int.
                for (int i = 0; i < values.length; i++) {
                    values[i] = readInt();
                }
                return new IntArrayTag(values);
            }
            case LONG_ARRAY: {
                long[] values = new long[readLength()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = readLong();
                }
                return new LongArrayTag(values);
            }
            default:
                throw new IOException("unknown NBT tag type " + type);
        }
    }

    private int readLength() throws IOException {
        // A length is a signed four-byte int, and 0 yields an empty array or list.
        int length = readInt();
        if (length < 0) {
            throw new IOException("negative NBT length " + length);
        }
        return length;
    }

}
