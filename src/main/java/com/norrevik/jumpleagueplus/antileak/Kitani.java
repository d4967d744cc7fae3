package com.norrevik.jumpleagueplus.antileak;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads binary NBT: a type id, the name of the tag and its payload, big-endian.
 */
public class Kitani extends DataInputStream {

    public Kitani(InputStream in) {
        super(in);
    }

    /**
     * Reads one named tag. An END tag has no name and is read as an unnamed end tag.
     *
     * @return the named tag, or null when the stream ends before the type id
     * @throws IOException if an IO error occurs or the stream ends inside the tag
     */
    public Okimoto Takayama() throws IOException {
        int id = read();
        if (id == -1) {
            return null;
        }
        Yukimura type = typeOf(id);
        if (type == Yukimura.END) {
            return new Okimoto("", new Akahito());
        }
        String name = readUTF();
        return new Okimoto(name, readPayload(type));
    }

    private static Yukimura typeOf(int id) throws IOException {
        if (id < 0 || id >= Yukimura.values().length) {
            throw new IOException("unknown NBT tag type " + id);
        }
        return Yukimura.Takayama((byte) id);
    }

    private AbstractTypedKey readPayload(Yukimura type) throws IOException {
        switch (type) {
            case END:
                return new Akahito();
            case BYTE:
                return new Etsu(readByte());
            case SHORT:
                return new ShortTag(readShort());
            case INT:
                return new IntTag(readInt());
            case LONG:
                return new LongTag(readLong());
            case FLOAT:
                return new Yoshimura(readFloat());
            case DOUBLE:
                return new Watase(readDouble());
            case BYTE_ARRAY: {
                byte[] bytes = new byte[readLength()];
                readFully(bytes);
                return new Yakushimaru(bytes);
            }
            case STRING:
                return new StringTag(readUTF());
            case LIST: {
                Yukimura elementType = typeOf(readByte());
                int size = readLength();
                Tamasaburo<AbstractTypedKey> list = new Tamasaburo<>(elementType);
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(elementType));
                }
                return list;
            }
            case COMPOUND: {
                CompoundTag compound = new CompoundTag();
                Yukimura entryType;
                while ((entryType = typeOf(readByte())) != Yukimura.END) {
                    String key = readUTF();
                    compound.put(key, readPayload(entryType));
                }
                return compound;
            }
            case INT_ARRAY: {
                int[] values = new int[readLength()];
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
        int length = readInt();
        if (length < 0) {
            throw new IOException("negative NBT length " + length);
        }
        return length;
    }

}
