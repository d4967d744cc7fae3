/*
 * Serializes one named NBT tag tree to a stream in binary form, optionally gzip-compressed. write
 * emits the root's type byte, then (unless the root is an end tag) its name and payload.
 * writePayload recurses through lists and compounds. The compressed flag, fixed at construction,
 * decides whether each call wraps the output in gzip.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Writes binary NBT, gzip-compressed or not, in the form NbtReader reads. The stream is finished
 * but not closed.
 */
public class NbtWriter implements StreamSerializer<NamedTag> {

    private final boolean compressed;

    public NbtWriter(boolean compressed) {
        this.compressed = compressed;
    }

    @Override
    public void write(NamedTag value, OutputStream out) throws IOException {
        // A new gzip wrapper is made on every call, so each write produces its own complete gzip
        // stream on out.
        GZIPOutputStream gzip = compressed ? new GZIPOutputStream(out) : null;
        DataOutputStream data = new DataOutputStream(gzip != null ? gzip : out);
        AbstractTypedKey tag = value.getTag();
        data.writeByte(tag.getTypeCode());
        // An END root has neither name nor payload, so only its type byte is written.
        if (tag.getType() != NbtTagType.END) {
            data.writeUTF(value.getName());
            writePayload(data, tag);
        }
        // flush passes everything on, then finish writes the gzip trailer without closing out,
        // leaving the stream open for the caller.
        data.flush();
        if (gzip != null) {
            gzip.finish();
        }
    }

    /**
     * Writes the payload only; the caller writes the type byte and name. List elements are written
     * as bare payloads with neither.
     */
    private static void writePayload(DataOutputStream data, AbstractTypedKey tag) throws IOException {
        switch (tag.getType()) {
            case END:
                break;
            case BYTE:
                data.writeByte(((NbtByteTag) tag).getValue());
                break;
            case SHORT:
                data.writeShort(((ShortTag) tag).shortValue());
                break;
            case INT:
                data.writeInt(((IntTag) tag).primitive());
                break;
            case LONG:
                data.writeLong(((LongTag) tag).primitive());
                break;
            case FLOAT:
                data.writeFloat(((NbtFloatTag) tag).primitive());
                break;
            case DOUBLE:
                data.writeDouble(((NbtDoubleTag) tag).getDouble());
                break;
            case BYTE_ARRAY: {
                byte[] bytes = ((ByteArrayTag) tag).getBytes();
                // The int length prefix comes first, so an empty array writes just 0.
                data.writeInt(bytes.length);
                data.write(bytes);
                break;
            }
            case STRING:
                // writeUTF uses a two-byte length prefix, so a string longer than 65535 encoded
                // bytes throws UTFDataFormatException.
                data.writeUTF(((StringTag) tag).getValue());
                break;
            case LIST: {
                NbtListTag<?> list = (NbtListTag<?>) tag;
                // For a list of three ints this writes the INT type id, then 3, then three 4-byte
                // values.
                data.writeByte(list.getElementType().getId());
                data.writeInt(list.size());
                for (Object element : list) {
                    writePayload(data, (AbstractTypedKey) element);
                }
                break;
            }
            case COMPOUND:
                for (Map.Entry<String, AbstractTypedKey> entry : ((CompoundTag) tag).getMap().entrySet()) {
                    AbstractTypedKey child = entry.getValue();
                    if (child.getType() == NbtTagType.END) {
                        // An end tag inside a compound would close it early.
                        continue;
                    }
                    data.writeByte(child.getTypeCode());
                    data.writeUTF(entry.getKey());
                    writePayload(data, child);
                }
                // The END id closes the compound, so an empty compound is this single byte.
                data.writeByte(NbtTagType.END.getId());
                break;
            case INT_ARRAY: {
                int[] values = ((IntArrayTag) tag).getValue();
                data.writeInt(values.length);
                for (int value : values) {
                    data.writeInt(value);
                }
                break;
            }
            case LONG_ARRAY: {
                long[] values = ((LongArrayTag) tag).getValues();
                data.writeInt(values.length);
                for (long value : values) {
                    data.writeLong(value);
                }
                break;
            }
            default:
                throw new IOException("unknown NBT tag type " + tag.getType());
        }
    }

}
